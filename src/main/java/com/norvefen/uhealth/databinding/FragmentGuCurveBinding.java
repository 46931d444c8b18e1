/*
 * Declares the view fields of the fragment_gu_curve data-binding layout, plus static factories
 * that all pass that layout id to ViewDataBinding. When no binding component is given, they use
 * DataBindingUtil's default component. The class is abstract. FragmentGuCurveBindingImpl extends
 * it and supplies the views through the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.impl.data.gu.UrineLineView;

public abstract class FragmentGuCurveBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout idCont;

  @NonNull
  public final LinearLayout layoutChart;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RelativeLayout rlUrineValue;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSel30;

  @NonNull
  public final TextView tvSel60;

  @NonNull
  public final TextView tvSel90;

  @NonNull
  public final TextView tvTagCurve;

  @NonNull
  public final TextView tvUrineDate;

  @NonNull
  public final TextView tvUrineLevel;

  @NonNull
  public final TextView tvUrineTime;

  @NonNull
  public final TextView tvUrineUnit;

  @NonNull
  public final TextView tvUrineValue;

  @NonNull
  public final UrineLineView ulvUrine;

  /**
   * _localFieldCount tells the superclass how many observable fields to track. Subclasses must
   * pass the views in exactly this parameter order, because each one is assigned straight to its
   * field.
   */
  protected FragmentGuCurveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout idCont, LinearLayout layoutChart, LinearLayout llNoData,
      RelativeLayout rlUrineValue, TextView tvNoData, TextView tvSel30, TextView tvSel60,
      TextView tvSel90, TextView tvTagCurve, TextView tvUrineDate, TextView tvUrineLevel,
      TextView tvUrineTime, TextView tvUrineUnit, TextView tvUrineValue, UrineLineView ulvUrine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idCont = idCont;
    this.layoutChart = layoutChart;
    this.llNoData = llNoData;
    this.rlUrineValue = rlUrineValue;
    this.tvNoData = tvNoData;
    this.tvSel30 = tvSel30;
    this.tvSel60 = tvSel60;
    this.tvSel90 = tvSel90;
    this.tvTagCurve = tvTagCurve;
    this.tvUrineDate = tvUrineDate;
    this.tvUrineLevel = tvUrineLevel;
    this.tvUrineTime = tvUrineTime;
    this.tvUrineUnit = tvUrineUnit;
    this.tvUrineValue = tvUrineValue;
    this.ulvUrine = ulvUrine;
  }

  @NonNull
  public static FragmentGuCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_gu_curve into root, attaching it only when attachToRoot is true, and
    // returns the result typed as this class.
    return ViewDataBinding.<FragmentGuCurveBinding>inflateInternal(inflater, R.layout.fragment_gu_curve, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuCurveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new view gets no container layout parameters.
    return ViewDataBinding.<FragmentGuCurveBinding>inflateInternal(inflater, R.layout.fragment_gu_curve, null, false, component);
  }

  public static FragmentGuCurveBinding bind(@NonNull View view) {
    // view is expected to be the root of an inflated fragment_gu_curve layout. The component is
    // the library default.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuCurveBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns a general ViewDataBinding, so the result is cast to this type.
    return (FragmentGuCurveBinding)bind(component, view, R.layout.fragment_gu_curve);
  }
}
