/*
 * Holds direct references to the views of the dialog_breath_rate layout under a ShapeLinearLayout
 * root: a line chart, a RingVerticalDottedLine, a close container and a set of text views. A
 * caller can call inflate, which builds the view tree and hands it to bind. A caller can also call
 * bind on a tree it already has. bind looks up each required child by id and builds the object
 * only once all twelve are found; otherwise it throws, naming the first id that was absent. The
 * references never change after construction, so a caller can keep the object for as long as the
 * view tree is in use.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.RingVerticalDottedLine;

public final class DialogBreathRateBinding implements ViewBinding {

  /**
   * Kept private and typed as the layout's root class; getRoot returns it with that narrower type,
   * so callers can use ShapeLinearLayout methods without a cast.
   */
  @NonNull private final ShapeLinearLayout rootView;

  /**
   * Chart view from the MPAndroidChart library; bind requires it, so it is never null once the
   * object exists.
   */
  @NonNull
  public final LineChart breatheRateChartView;

  @NonNull
  public final RingVerticalDottedLine globalIndicator;

  @NonNull
  public final LinearLayout llOxygenText;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final TextView tv25;

  @NonNull
  public final TextView tvAvgBreath;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMaxBreathRate;

  @NonNull
  public final TextView tvMinBreathRate;

  @NonNull
  public final TextView tvOxygenValue;

  @NonNull
  public final TextView tvPulseTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private, so instances come only from bind, which passes only views it has already found
   * non-null.
   */
  private DialogBreathRateBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull LineChart breatheRateChartView, @NonNull RingVerticalDottedLine globalIndicator,
      @NonNull LinearLayout llOxygenText, @NonNull RelativeLayout rlClose, @NonNull TextView tv25,
      @NonNull TextView tvAvgBreath, @NonNull TextView tvEndTime,
      @NonNull TextView tvMaxBreathRate, @NonNull TextView tvMinBreathRate,
      @NonNull TextView tvOxygenValue, @NonNull TextView tvPulseTime,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.breatheRateChartView = breatheRateChartView;
    this.globalIndicator = globalIndicator;
    this.llOxygenText = llOxygenText;
    this.rlClose = rlClose;
    this.tv25 = tv25;
    this.tvAvgBreath = tvAvgBreath;
    this.tvEndTime = tvEndTime;
    this.tvMaxBreathRate = tvMaxBreathRate;
    this.tvMinBreathRate = tvMinBreathRate;
    this.tvOxygenValue = tvOxygenValue;
    this.tvPulseTime = tvPulseTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container; the layout_
   * attributes on the layout's root element take no effect until it is added somewhere.
   */
  @NonNull
  public static DialogBreathRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBreathRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root from parent without adding it yet; attaching is a separate step below, so the same path
    // serves both cases.
    View root = inflater.inflate(R.layout.dialog_breath_rate, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the returned object wraps the same root view that was added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static DialogBreathRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking the view up, so after a break the variable id still
    // holds the id that failed; only the first absent view in this order is reported, even if
    // later ones are missing too.
    missingId: {
      id = R.id.breatheRateChartView;
      // A null result means no view with this id exists under rootView, and the break sends
      // control straight to the throw below.
      LineChart breatheRateChartView = ViewBindings.findChildViewById(rootView, id);
      if (breatheRateChartView == null) {
        break missingId;
      }

      id = R.id.globalIndicator;
      RingVerticalDottedLine globalIndicator = ViewBindings.findChildViewById(rootView, id);
      if (globalIndicator == null) {
        break missingId;
      }

      id = R.id.llOxygenText;
      LinearLayout llOxygenText = ViewBindings.findChildViewById(rootView, id);
      if (llOxygenText == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.tv25;
      TextView tv25 = ViewBindings.findChildViewById(rootView, id);
      if (tv25 == null) {
        break missingId;
      }

      id = R.id.tvAvgBreath;
      TextView tvAvgBreath = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgBreath == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvMaxBreathRate;
      TextView tvMaxBreathRate = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxBreathRate == null) {
        break missingId;
      }

      id = R.id.tvMinBreathRate;
      TextView tvMinBreathRate = ViewBindings.findChildViewById(rootView, id);
      if (tvMinBreathRate == null) {
        break missingId;
      }

      id = R.id.tvOxygenValue;
      TextView tvOxygenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygenValue == null) {
        break missingId;
      }

      id = R.id.tvPulseTime;
      TextView tvPulseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast requires rootView to really be a ShapeLinearLayout; a different root type fails
      // here with ClassCastException even when every id was found.
      return new DialogBreathRateBinding((ShapeLinearLayout) rootView, breatheRateChartView,
          globalIndicator, llOxygenText, rlClose, tv25, tvAvgBreath, tvEndTime, tvMaxBreathRate,
          tvMinBreathRate, tvOxygenValue, tvPulseTime, tvStartTime);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/tvStartTime, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch that type also catch this; nothing was
    // built, so there is no partial object to clean up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
