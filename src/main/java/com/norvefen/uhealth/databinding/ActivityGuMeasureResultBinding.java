/*
 * Declares the data-binding holder for activity_gu_measure_result. Its fields cover a scroll view,
 * two RoundViews, paired Glu and Urine groups of image, label, level, unit, value and no-data
 * texts, measure and medicine state rows, dates, an assessment text, four plain views and three
 * included layouts held as bindings. The static inflate and bind overloads pass this layout's id
 * to ViewDataBinding, and the data binding library builds the concrete subclass that supplies
 * every view to the protected constructor. Overloads without a component use DataBindingUtil's
 * default one.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.impl.data.ho.NoPaddingTextView;
import com.norvefen.uhealth.view.impl.data.ho.OswaldVariableFontTextView;
import com.norvefen.uhealth.view.widget.RoundView;

public abstract class ActivityGuMeasureResultBinding extends ViewDataBinding {
  @NonNull
  public final LayoutSelectMemberBinding bottom;

  @NonNull
  public final ImageView imageviewAdd;

  @NonNull
  public final ImageView imageviewGlu;

  @NonNull
  public final ImageView imageviewMeasureState;

  @NonNull
  public final ImageView imageviewMedicineState;

  @NonNull
  public final ImageView imageviewUrine;

  @NonNull
  public final LinearLayout lineDesGlu;

  @NonNull
  public final LinearLayout lineDesUrine;

  @NonNull
  public final LayoutResultButtonBinding result;

  @NonNull
  public final RoundView roundview;

  @NonNull
  public final RoundView roundview2;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView textviewAssessment;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewDate2;

  @NonNull
  public final TextView textviewGlu;

  @NonNull
  public final TextView textviewGluLevel;

  /**
   * Typed as OswaldVariableFontTextView, unlike the plain TextView level and unit fields beside
   * it, so the layout must declare that class at this id.
   */
  @NonNull
  public final OswaldVariableFontTextView textviewGluNoData;

  @NonNull
  public final TextView textviewGluUnit;

  @NonNull
  public final NoPaddingTextView textviewGluValue;

  @NonNull
  public final TextView textviewMeasureState;

  @NonNull
  public final TextView textviewMedicineState;

  @NonNull
  public final TextView textviewUrine;

  @NonNull
  public final TextView textviewUrineLevel;

  @NonNull
  public final OswaldVariableFontTextView textviewUrineNoData;

  @NonNull
  public final TextView textviewUrineUnit;

  @NonNull
  public final NoPaddingTextView textviewUrineValue;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * view1 to view4 are typed only as View, so callers get no widget-specific methods on them.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * The base class records the component, root and count of observable local fields before the
   * views are stored. Arguments are positional, so a caller must pass them in exactly this order.
   */
  protected ActivityGuMeasureResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutSelectMemberBinding bottom, ImageView imageviewAdd,
      ImageView imageviewGlu, ImageView imageviewMeasureState, ImageView imageviewMedicineState,
      ImageView imageviewUrine, LinearLayout lineDesGlu, LinearLayout lineDesUrine,
      LayoutResultButtonBinding result, RoundView roundview, RoundView roundview2,
      ScrollView scrollview, TextView textviewAssessment, TextView textviewDate, TextView textviewDate2,
      TextView textviewGlu, TextView textviewGluLevel, OswaldVariableFontTextView textviewGluNoData,
      TextView textviewGluUnit, NoPaddingTextView textviewGluValue, TextView textviewMeasureState,
      TextView textviewMedicineState, TextView textviewUrine, TextView textviewUrineLevel,
      OswaldVariableFontTextView textviewUrineNoData, TextView textviewUrineUnit,
      NoPaddingTextView textviewUrineValue, ToolbarBinding toolbar, View view1, View view2,
      View view3, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.imageviewAdd = imageviewAdd;
    this.imageviewGlu = imageviewGlu;
    this.imageviewMeasureState = imageviewMeasureState;
    this.imageviewMedicineState = imageviewMedicineState;
    this.imageviewUrine = imageviewUrine;
    this.lineDesGlu = lineDesGlu;
    this.lineDesUrine = lineDesUrine;
    this.result = result;
    this.roundview = roundview;
    this.roundview2 = roundview2;
    this.scrollview = scrollview;
    this.textviewAssessment = textviewAssessment;
    this.textviewDate = textviewDate;
    this.textviewDate2 = textviewDate2;
    this.textviewGlu = textviewGlu;
    this.textviewGluLevel = textviewGluLevel;
    this.textviewGluNoData = textviewGluNoData;
    this.textviewGluUnit = textviewGluUnit;
    this.textviewGluValue = textviewGluValue;
    this.textviewMeasureState = textviewMeasureState;
    this.textviewMedicineState = textviewMedicineState;
    this.textviewUrine = textviewUrine;
    this.textviewUrineLevel = textviewUrineLevel;
    this.textviewUrineNoData = textviewUrineNoData;
    this.textviewUrineUnit = textviewUrineUnit;
    this.textviewUrineValue = textviewUrineValue;
    this.toolbar = toolbar;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @NonNull
  public static ActivityGuMeasureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; attachToRoot true needs a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuMeasureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and returns the binding the library creates
    // for it, typed as this class.
    return ViewDataBinding.<ActivityGuMeasureResultBinding>inflateInternal(inflater, R.layout.activity_gu_measure_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuMeasureResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuMeasureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root to a container
    // itself.
    return ViewDataBinding.<ActivityGuMeasureResultBinding>inflateInternal(inflater, R.layout.activity_gu_measure_result, null, false, component);
  }

  public static ActivityGuMeasureResultBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuMeasureResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which concrete binding to build for view; the cast assumes
    // that binding is a subclass of this type.
    return (ActivityGuMeasureResultBinding)bind(component, view, R.layout.activity_gu_measure_result);
  }
}
