/*
 * Declares the data-binding class for the fragment_gh_curve layout: 15 public view fields set once
 * by the protected constructor, and static factories that pass that layout id to ViewDataBinding
 * helpers. The inflate and bind overloads without a component argument fill in DataBindingUtil's
 * default component and delegate to the deprecated overloads that take one. The class is abstract,
 * so instances come from those helpers, whose result is cast to this type.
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
import com.norvefen.uhealth.view.impl.data.oxy.HemoglobinLineView;

public abstract class FragmentGhCurveBinding extends ViewDataBinding {
  @NonNull
  public final HemoglobinLineView hlvUrine;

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

  /**
   * _localFieldCount goes to ViewDataBinding for tracking observable fields; the view arguments
   * are stored without null checks, so the subclass must supply found views.
   */
  protected FragmentGhCurveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HemoglobinLineView hlvUrine, LinearLayout idCont, LinearLayout layoutChart,
      LinearLayout llNoData, RelativeLayout rlUrineValue, TextView tvNoData, TextView tvSel30,
      TextView tvSel60, TextView tvSel90, TextView tvTagCurve, TextView tvUrineDate,
      TextView tvUrineLevel, TextView tvUrineTime, TextView tvUrineUnit, TextView tvUrineValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hlvUrine = hlvUrine;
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
  }

  @NonNull
  public static FragmentGhCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one has been set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGhCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged, so the library does any attaching; root may
    // be null only when attachToRoot is false.
    return ViewDataBinding.<FragmentGhCurveBinding>inflateInternal(inflater, R.layout.fragment_gh_curve, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGhCurveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGhCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must place the root view.
    return ViewDataBinding.<FragmentGhCurveBinding>inflateInternal(inflater, R.layout.fragment_gh_curve, null, false, component);
  }

  public static FragmentGhCurveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGhCurveBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view; the returned
    // ViewDataBinding is then cast to this type.
    return (FragmentGhCurveBinding)bind(component, view, R.layout.fragment_gh_curve);
  }
}
