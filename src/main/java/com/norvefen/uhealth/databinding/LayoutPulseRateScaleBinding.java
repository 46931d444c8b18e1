/*
 * Wraps the layout_pulse_rate_scale layout, whose only bound view is its LinearLayout root.
 * inflate produces that root and bind casts it, storing it both as the root and as
 * layoutPulserateScale. No child lookups run, so bind fails only on a null root or one of the
 * wrong type.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvefen.uhealth.R;

public final class LayoutPulseRateScaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutPulserateScale;

  private LayoutPulseRateScaleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPulserateScale) {
    this.rootView = rootView;
    this.layoutPulserateScale = layoutPulserateScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPulseRateScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPulseRateScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; parent only shapes the root's layout params.
    // The addView below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pulse_rate_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPulseRateScaleBinding bind(@NonNull View rootView) {
    // With no child lookup and a cast that lets null pass, a null root would otherwise yield a
    // binding with null fields. This check rejects it at once, naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that isn't a LinearLayout throws ClassCastException here.
    LinearLayout layoutPulserateScale = (LinearLayout) rootView;

    return new LayoutPulseRateScaleBinding((LinearLayout) rootView, layoutPulserateScale);
  }
}
