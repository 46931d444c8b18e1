/*
 * Declares the typed view fields for the fragment_hts_curve layout on top of the data binding base
 * class, while a concrete subclass supplies the view lookup and the rebind logic. Every static
 * inflate and bind method funnels into ViewDataBinding's own inflateInternal or bind, passing this
 * layout's id. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The returned object is cast to this abstract type, so
 * callers see the sixteen public view fields and the inherited binding methods.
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
import com.norvefen.uhealth.view.impl.data.hts.HtsLineView;

public abstract class FragmentHtsCurveBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout idCont;

  @NonNull
  public final LinearLayout layoutChart;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llTagCurve;

  @NonNull
  public final HtsLineView mlvTemp;

  @NonNull
  public final RelativeLayout rlHtsValue;

  @NonNull
  public final TextView tvHtsDate;

  @NonNull
  public final TextView tvHtsLevel;

  @NonNull
  public final TextView tvHtsTime;

  @NonNull
  public final TextView tvHtsType;

  @NonNull
  public final TextView tvHtsUnit;

  @NonNull
  public final TextView tvHtsValue;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSelDay;

  @NonNull
  public final TextView tvSelMonth;

  @NonNull
  public final TextView tvSelWeek;

  /**
   * Subclasses pass each view already resolved. _localFieldCount goes to the base class and sizes
   * its tracking of observed fields, so a layout that observes nothing passes zero.
   */
  protected FragmentHtsCurveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout idCont, LinearLayout layoutChart, LinearLayout llNoData, LinearLayout llTagCurve,
      HtsLineView mlvTemp, RelativeLayout rlHtsValue, TextView tvHtsDate, TextView tvHtsLevel,
      TextView tvHtsTime, TextView tvHtsType, TextView tvHtsUnit, TextView tvHtsValue,
      TextView tvNoData, TextView tvSelDay, TextView tvSelMonth, TextView tvSelWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idCont = idCont;
    this.layoutChart = layoutChart;
    this.llNoData = llNoData;
    this.llTagCurve = llTagCurve;
    this.mlvTemp = mlvTemp;
    this.rlHtsValue = rlHtsValue;
    this.tvHtsDate = tvHtsDate;
    this.tvHtsLevel = tvHtsLevel;
    this.tvHtsTime = tvHtsTime;
    this.tvHtsType = tvHtsType;
    this.tvHtsUnit = tvHtsUnit;
    this.tvHtsValue = tvHtsValue;
    this.tvNoData = tvNoData;
    this.tvSelDay = tvSelDay;
    this.tvSelMonth = tvSelMonth;
    this.tvSelWeek = tvSelWeek;
  }

  @NonNull
  public static FragmentHtsCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless the app has installed one
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtsCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root is used only for layout parameters. The inflated tree is
    // then mapped to a binding for this layout id.
    return ViewDataBinding.<FragmentHtsCurveBinding>inflateInternal(inflater, R.layout.fragment_hts_curve, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHtsCurveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtsCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root gets no parent layout parameters and stays
    // detached.
    return ViewDataBinding.<FragmentHtsCurveBinding>inflateInternal(inflater, R.layout.fragment_hts_curve, null, false, component);
  }

  @NonNull
  public static FragmentHtsCurveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtsCurveBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_hts_curve tree. The base bind picks the binding
    // class registered for that layout id, and the result is narrowed to this type.
    return (FragmentHtsCurveBinding)bind(component, view, R.layout.fragment_hts_curve);
  }
}
