/*
 * Binds the layout_ring_oxy_plu_detail layout, whose root is a RelativeLayout. bind looks up two
 * LineChart views, a ComposeView, two included sub-layouts and a set of text, image and container
 * views, then passes them all to the private constructor. Each included sub-layout is wrapped at
 * once in its own binding, HorViewOxyPulseRingBinding or VerViewOxyPulseRingBinding. The first
 * view that cannot be found stops bind with a NullPointerException carrying its resource name, so
 * a built object has no null fields. The root is held twice: as the private rootView behind
 * getRoot and as the public rootLayout field.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.RingVerticalDottedLine;
import com.norvefen.uhealth.widget.SuperImageView;

public final class LayoutRingOxyPluDetailBinding implements ViewBinding {
  /**
   * Same object as rootLayout, since bind casts the one root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LineChart chartOxygen;

  @NonNull
  public final LineChart chartPulse;

  @NonNull
  public final FrameLayout flSharedBg;

  @NonNull
  public final RingVerticalDottedLine globalIndicator;

  @NonNull
  public final ImageView ivBottomImage;

  /**
   * Nested binding over the ll_oxy_main_hor include; that layout's views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final HorViewOxyPulseRingBinding llOxyMainHor;

  @NonNull
  public final ShapeLinearLayout llOxyMainSl;

  /**
   * Nested binding over the ll_oxy_main_ver include, built the same way as llOxyMainHor.
   */
  @NonNull
  public final VerViewOxyPulseRingBinding llOxyMainVer;

  @NonNull
  public final LinearLayout llOxygenText;

  @NonNull
  public final LinearLayout llPlusText;

  /**
   * A ComposeView lets Compose UI live inside this view tree; this binding only holds the
   * reference and sets no content on it.
   */
  @NonNull
  public final ComposeView myComposeView;

  @NonNull
  public final TextView oxyCurrentTime;

  /**
   * Public alias of the root, set by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SuperImageView sivHeadIcon;

  @NonNull
  public final LinearLayout sllSleepView;

  @NonNull
  public final TextView tvOxygenValue;

  @NonNull
  public final TextView tvPlus25;

  @NonNull
  public final TextView tvPluseCurrentTime;

  @NonNull
  public final TextView tvPulseValue;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final ShapeTextView tvTitleTimeShare;

  @NonNull
  public final TextView tvUserNameShare;

  @NonNull
  public final TextView tvtimeEnd;

  /**
   * Takes 24 arguments whose order must match the call at the end of bind. Eight of them are plain
   * TextView, so swapping two would still compile but would bind views to the wrong fields.
   */
  private LayoutRingOxyPluDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LineChart chartOxygen, @NonNull LineChart chartPulse,
      @NonNull FrameLayout flSharedBg, @NonNull RingVerticalDottedLine globalIndicator,
      @NonNull ImageView ivBottomImage, @NonNull HorViewOxyPulseRingBinding llOxyMainHor,
      @NonNull ShapeLinearLayout llOxyMainSl, @NonNull VerViewOxyPulseRingBinding llOxyMainVer,
      @NonNull LinearLayout llOxygenText, @NonNull LinearLayout llPlusText,
      @NonNull ComposeView myComposeView, @NonNull TextView oxyCurrentTime,
      @NonNull RelativeLayout rootLayout, @NonNull SuperImageView sivHeadIcon,
      @NonNull LinearLayout sllSleepView, @NonNull TextView tvOxygenValue,
      @NonNull TextView tvPlus25, @NonNull TextView tvPluseCurrentTime,
      @NonNull TextView tvPulseValue, @NonNull TextView tvTimeStart,
      @NonNull ShapeTextView tvTitleTimeShare, @NonNull TextView tvUserNameShare,
      @NonNull TextView tvtimeEnd) {
    this.rootView = rootView;
    this.chartOxygen = chartOxygen;
    this.chartPulse = chartPulse;
    this.flSharedBg = flSharedBg;
    this.globalIndicator = globalIndicator;
    this.ivBottomImage = ivBottomImage;
    this.llOxyMainHor = llOxyMainHor;
    this.llOxyMainSl = llOxyMainSl;
    this.llOxyMainVer = llOxyMainVer;
    this.llOxygenText = llOxygenText;
    this.llPlusText = llPlusText;
    this.myComposeView = myComposeView;
    this.oxyCurrentTime = oxyCurrentTime;
    this.rootLayout = rootLayout;
    this.sivHeadIcon = sivHeadIcon;
    this.sllSleepView = sllSleepView;
    this.tvOxygenValue = tvOxygenValue;
    this.tvPlus25 = tvPlus25;
    this.tvPluseCurrentTime = tvPluseCurrentTime;
    this.tvPulseValue = tvPulseValue;
    this.tvTimeStart = tvTimeStart;
    this.tvTitleTimeShare = tvTitleTimeShare;
    this.tvUserNameShare = tvUserNameShare;
    this.tvtimeEnd = tvtimeEnd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRingOxyPluDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRingOxyPluDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind casts to
    // RelativeLayout; any attach happens afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ring_oxy_plu_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRingOxyPluDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // If chartPulse is absent, id already holds R.id.chartPulse at the break, so the message names
    // that view even when later ones are missing too.
    missingId: {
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

      id = R.id.fl_shared_bg;
      FrameLayout flSharedBg = ViewBindings.findChildViewById(rootView, id);
      if (flSharedBg == null) {
        break missingId;
      }

      id = R.id.globalIndicator;
      RingVerticalDottedLine globalIndicator = ViewBindings.findChildViewById(rootView, id);
      if (globalIndicator == null) {
        break missingId;
      }

      id = R.id.ivBottomImage;
      ImageView ivBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomImage == null) {
        break missingId;
      }

      id = R.id.ll_oxy_main_hor;
      // Fetched as a plain View because only its binding is stored; a null here breaks out before
      // HorViewOxyPulseRingBinding.bind runs, so the message names ll_oxy_main_hor itself.
      View llOxyMainHor = ViewBindings.findChildViewById(rootView, id);
      if (llOxyMainHor == null) {
        break missingId;
      }
      // Binding the include now means any failure inside it is raised before ll_oxy_main_sl and
      // the later views are checked.
      HorViewOxyPulseRingBinding binding_llOxyMainHor = HorViewOxyPulseRingBinding.bind(llOxyMainHor);

      id = R.id.ll_oxy_main_sl;
      ShapeLinearLayout llOxyMainSl = ViewBindings.findChildViewById(rootView, id);
      if (llOxyMainSl == null) {
        break missingId;
      }

      id = R.id.ll_oxy_main_ver;
      View llOxyMainVer = ViewBindings.findChildViewById(rootView, id);
      if (llOxyMainVer == null) {
        break missingId;
      }
      VerViewOxyPulseRingBinding binding_llOxyMainVer = VerViewOxyPulseRingBinding.bind(llOxyMainVer);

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

      id = R.id.my_compose_view;
      ComposeView myComposeView = ViewBindings.findChildViewById(rootView, id);
      if (myComposeView == null) {
        break missingId;
      }

      id = R.id.oxyCurrentTime;
      TextView oxyCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (oxyCurrentTime == null) {
        break missingId;
      }

      // The root is taken by cast, not by findChildViewById, which searches only below rootView
      // and would not return the root. A root of another type throws a ClassCastException here,
      // before the later lookups and without the missing-ID message.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.siv_head_icon;
      SuperImageView sivHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivHeadIcon == null) {
        break missingId;
      }

      id = R.id.sllSleepView;
      LinearLayout sllSleepView = ViewBindings.findChildViewById(rootView, id);
      if (sllSleepView == null) {
        break missingId;
      }

      id = R.id.tvOxygenValue;
      TextView tvOxygenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygenValue == null) {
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

      id = R.id.tv_time_start;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      id = R.id.tvTitleTimeShare;
      ShapeTextView tvTitleTimeShare = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTimeShare == null) {
        break missingId;
      }

      id = R.id.tvUserNameShare;
      TextView tvUserNameShare = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameShare == null) {
        break missingId;
      }

      id = R.id.tvtimeEnd;
      TextView tvtimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvtimeEnd == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, since the same view was already cast for
      // rootLayout.
      return new LayoutRingOxyPluDetailBinding((RelativeLayout) rootView, chartOxygen, chartPulse,
          flSharedBg, globalIndicator, ivBottomImage, binding_llOxyMainHor, llOxyMainSl,
          binding_llOxyMainVer, llOxygenText, llPlusText, myComposeView, oxyCurrentTime, rootLayout,
          sivHeadIcon, sllSleepView, tvOxygenValue, tvPlus25, tvPluseCurrentTime, tvPulseValue,
          tvTimeStart, tvTitleTimeShare, tvUserNameShare, tvtimeEnd);
    }
    // Reached only through a break; if tvtimeEnd is the only absent view, the message ends with
    // id/tvtimeEnd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
