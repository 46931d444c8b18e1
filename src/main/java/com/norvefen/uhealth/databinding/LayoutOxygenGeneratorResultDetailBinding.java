/*
 * Wraps one inflated result-detail layout and hands out typed references to the 29 child views it
 * declares, so callers don't have to look them up by ID. Callers use one of the two inflate
 * methods, which inflate the layout and then call bind, or call bind directly on a view they
 * already have. bind finds every child in a fixed order and fails fast on the first missing one.
 * The resulting object only holds references and keeps no other state.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.RingCustomNestedScrollView;
import com.norvefen.uhealth.widget.RingVerticalDottedLine;
import com.norvefen.uhealth.widget.SuperImageView;

/**
 * Immutable holder: every field is final and is set once by the private constructor, so the view
 * references never change after bind returns.
 */
public final class LayoutOxygenGeneratorResultDetailBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot so that the ViewBinding
   * contract returns it with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avgBload;

  @NonNull
  public final TextView avgHeartRate;

  @NonNull
  public final LineChart chartOxygen;

  @NonNull
  public final LineChart chartPulse;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final SuperImageView ivHeadIcon;

  @NonNull
  public final LinearLayout llOxygenText;

  @NonNull
  public final LinearLayout llPlusText;

  @NonNull
  public final TextView maxBload;

  @NonNull
  public final TextView minBload;

  /**
   * Custom scrolling container from the app's widget package; bind checks only that a view with
   * this ID exists and has this type, not how it scrolls.
   */
  @NonNull
  public final RingCustomNestedScrollView nestedScrollView;

  @NonNull
  public final TextView oxyCurrentTime;

  /**
   * The two indicator fields share the RingVerticalDottedLine type but are found under separate
   * IDs, so each one refers to its own view.
   */
  @NonNull
  public final RingVerticalDottedLine oxygenIndicator;

  @NonNull
  public final RingVerticalDottedLine pulseIndicator;

  @NonNull
  public final TextView reachBload;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOxyGenTarget;

  @NonNull
  public final TextView tvOxygenFlow;

  @NonNull
  public final TextView tvOxygenFlowLevel;

  @NonNull
  public final TextView tvOxygenValue;

  @NonNull
  public final TextView tvOxygenValueTop;

  @NonNull
  public final TextView tvPlus25;

  @NonNull
  public final TextView tvPluseCurrentTime;

  @NonNull
  public final TextView tvPulseValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final TextView tvtimeEnd;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * is non-null; the constructor does no checks of its own.
   */
  private LayoutOxygenGeneratorResultDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avgBload, @NonNull TextView avgHeartRate, @NonNull LineChart chartOxygen,
      @NonNull LineChart chartPulse, @NonNull ImageView ivFinish, @NonNull SuperImageView ivHeadIcon,
      @NonNull LinearLayout llOxygenText, @NonNull LinearLayout llPlusText,
      @NonNull TextView maxBload, @NonNull TextView minBload,
      @NonNull RingCustomNestedScrollView nestedScrollView, @NonNull TextView oxyCurrentTime,
      @NonNull RingVerticalDottedLine oxygenIndicator, @NonNull RingVerticalDottedLine pulseIndicator,
      @NonNull TextView reachBload, @NonNull TextView tvHour, @NonNull TextView tvMinute,
      @NonNull TextView tvNickName, @NonNull TextView tvOxyGenTarget,
      @NonNull TextView tvOxygenFlow, @NonNull TextView tvOxygenFlowLevel,
      @NonNull TextView tvOxygenValue, @NonNull TextView tvOxygenValueTop,
      @NonNull TextView tvPlus25, @NonNull TextView tvPluseCurrentTime,
      @NonNull TextView tvPulseValue, @NonNull TextView tvTime, @NonNull TextView tvTimeStart,
      @NonNull TextView tvtimeEnd) {
    this.rootView = rootView;
    this.avgBload = avgBload;
    this.avgHeartRate = avgHeartRate;
    this.chartOxygen = chartOxygen;
    this.chartPulse = chartPulse;
    this.ivFinish = ivFinish;
    this.ivHeadIcon = ivHeadIcon;
    this.llOxygenText = llOxygenText;
    this.llPlusText = llPlusText;
    this.maxBload = maxBload;
    this.minBload = minBload;
    this.nestedScrollView = nestedScrollView;
    this.oxyCurrentTime = oxyCurrentTime;
    this.oxygenIndicator = oxygenIndicator;
    this.pulseIndicator = pulseIndicator;
    this.reachBload = reachBload;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvNickName = tvNickName;
    this.tvOxyGenTarget = tvOxyGenTarget;
    this.tvOxygenFlow = tvOxygenFlow;
    this.tvOxygenFlowLevel = tvOxygenFlowLevel;
    this.tvOxygenValue = tvOxygenValue;
    this.tvOxygenValueTop = tvOxygenValueTop;
    this.tvPlus25 = tvPlus25;
    this.tvPluseCurrentTime = tvPluseCurrentTime;
    this.tvPulseValue = tvPulseValue;
    this.tvTime = tvTime;
    this.tvTimeStart = tvTimeStart;
    this.tvtimeEnd = tvtimeEnd;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which callers can then set as a content
   * view or add to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a detached view: with no parent and no attach, the root's layout
   * params from the XML are not resolved against any container.
   */
  @NonNull
  public static LayoutOxygenGeneratorResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it;
   * with false, parent may be null and only serves as the source of layout params.
   */
  @NonNull
  public static LayoutOxygenGeneratorResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so root is
    // the inflated layout itself and not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.layout_oxygen_generator_result_detail, parent, false);
    if (attachToParent) {
      // Adding happens before bind, so a bind failure after this line leaves the new view already
      // in parent.
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same lookup path as any view passed to bind
    // directly.
    return bind(root);
  }

  /**
   * Accepts a view whose tree must hold every required ID below it and whose own type must be
   * LinearLayout; otherwise it throws instead of returning a partial binding.
   */
  @NonNull
  public static LayoutOxygenGeneratorResultDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block to the error code below it, and only a
    // complete set of views reaches the return inside the block.
    missingId: {
      // id is assigned before each lookup, so when a break happens it still holds the ID that
      // failed; the error message after the block relies on this.
      id = R.id.avgBload;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // none has the ID, which is the single condition each check tests.
      TextView avgBload = ViewBindings.findChildViewById(rootView, id);
      if (avgBload == null) {
        break missingId;
      }

      id = R.id.avgHeartRate;
      TextView avgHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (avgHeartRate == null) {
        break missingId;
      }

      id = R.id.chartOxygen;
      LineChart chartOxygen = ViewBindings.findChildViewById(rootView, id);
      if (chartOxygen == null) {
        break missingId;
      }

      id = R.id.chartPulse;
      LineChart chartPulse = ViewBindings.findChildViewById(rootView, id);
      if (chartPulse == null) {
        break missingId;
      }

      // The resource names used from here on mix underscore and camelCase styles, while the Java
      // fields are all camelCase; the field name does not always match the ID name.
      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.ivHeadIcon;
      SuperImageView ivHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadIcon == null) {
        break missingId;
      }

      id = R.id.ll_oxygen_text;
      LinearLayout llOxygenText = ViewBindings.findChildViewById(rootView, id);
      if (llOxygenText == null) {
        break missingId;
      }

      id = R.id.ll_plus_text;
      LinearLayout llPlusText = ViewBindings.findChildViewById(rootView, id);
      if (llPlusText == null) {
        break missingId;
      }

      id = R.id.maxBload;
      TextView maxBload = ViewBindings.findChildViewById(rootView, id);
      if (maxBload == null) {
        break missingId;
      }

      id = R.id.minBload;
      TextView minBload = ViewBindings.findChildViewById(rootView, id);
      if (minBload == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      RingCustomNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.oxyCurrentTime;
      TextView oxyCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (oxyCurrentTime == null) {
        break missingId;
      }

      id = R.id.oxygenIndicator;
      RingVerticalDottedLine oxygenIndicator = ViewBindings.findChildViewById(rootView, id);
      if (oxygenIndicator == null) {
        break missingId;
      }

      id = R.id.pulseIndicator;
      RingVerticalDottedLine pulseIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pulseIndicator == null) {
        break missingId;
      }

      id = R.id.reachBload;
      TextView reachBload = ViewBindings.findChildViewById(rootView, id);
      if (reachBload == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvOxyGenTarget;
      TextView tvOxyGenTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvOxyGenTarget == null) {
        break missingId;
      }

      id = R.id.tvOxygenFlow;
      TextView tvOxygenFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygenFlow == null) {
        break missingId;
      }

      id = R.id.tvOxygenFlowLevel;
      TextView tvOxygenFlowLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygenFlowLevel == null) {
        break missingId;
      }

      id = R.id.tvOxygenValue;
      TextView tvOxygenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygenValue == null) {
        break missingId;
      }

      id = R.id.tv_oxygen_value_top;
      TextView tvOxygenValueTop = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygenValueTop == null) {
        break missingId;
      }

      id = R.id.tv_plus_25;
      TextView tvPlus25 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus25 == null) {
        break missingId;
      }

      id = R.id.tv_pluse_current_time;
      TextView tvPluseCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPluseCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvPulseValue;
      TextView tvPulseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseValue == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      // Last lookup; the order of the checks only decides which missing ID gets reported when
      // several are absent, for example a tree lacking both chartOxygen and tvTime reports
      // chartOxygen.
      id = R.id.tvtimeEnd;
      TextView tvtimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvtimeEnd == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new LayoutOxygenGeneratorResultDetailBinding((LinearLayout) rootView, avgBload,
          avgHeartRate, chartOxygen, chartPulse, ivFinish, ivHeadIcon, llOxygenText, llPlusText,
          maxBload, minBload, nestedScrollView, oxyCurrentTime, oxygenIndicator, pulseIndicator,
          reachBload, tvHour, tvMinute, tvNickName, tvOxyGenTarget, tvOxygenFlow, tvOxygenFlowLevel,
          tvOxygenValue, tvOxygenValueTop, tvPlus25, tvPluseCurrentTime, tvPulseValue, tvTime,
          tvTimeStart, tvtimeEnd);
    }
    // Turns the failing numeric ID back into its resource name, for example a missing chartPulse
    // gives a name ending in id/chartPulse, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown on purpose so that a layout lacking a required child fails
    // at bind time instead of at first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
