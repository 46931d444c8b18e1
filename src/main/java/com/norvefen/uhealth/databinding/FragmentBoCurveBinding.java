/*
 * Ties the fragment_bo_curve layout, a FrameLayout root holding a scatter chart, a radio group
 * with three radio buttons, text views and containers, to typed final fields. Both inflate methods
 * end in bind. bind resolves each child by id in a fixed order, stops at the first one missing,
 * and otherwise passes them all to the private constructor. layoutChart is not searched for like
 * the others; it is the root view itself.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.ScatterChart;
import com.norvefen.uhealth.R;

public final class FragmentBoCurveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScatterChart chartBo;

  /**
   * The same object as the private rootView, so layoutChart and getRoot() return the same view.
   */
  @NonNull
  public final FrameLayout layoutChart;

  @NonNull
  public final LinearLayout linearlayoutBo;

  @NonNull
  public final FrameLayout noData;

  @NonNull
  public final TextView noDataBo;

  @NonNull
  public final RadioButton radiobuttonBoNearlyOneMonth;

  @NonNull
  public final RadioButton radiobuttonBoNearlyThreeMonths;

  @NonNull
  public final RadioButton radiobuttonBoNearlyWeek;

  @NonNull
  public final RadioGroup radiogroupBo;

  @NonNull
  public final TextView textviewBoUnit;

  /**
   * Reached only from bind, after every looked-up child is known to be non-null.
   */
  private FragmentBoCurveBinding(@NonNull FrameLayout rootView, @NonNull ScatterChart chartBo,
      @NonNull FrameLayout layoutChart, @NonNull LinearLayout linearlayoutBo,
      @NonNull FrameLayout noData, @NonNull TextView noDataBo,
      @NonNull RadioButton radiobuttonBoNearlyOneMonth,
      @NonNull RadioButton radiobuttonBoNearlyThreeMonths,
      @NonNull RadioButton radiobuttonBoNearlyWeek, @NonNull RadioGroup radiogroupBo,
      @NonNull TextView textviewBoUnit) {
    this.rootView = rootView;
    this.chartBo = chartBo;
    this.layoutChart = layoutChart;
    this.linearlayoutBo = linearlayoutBo;
    this.noData = noData;
    this.noDataBo = noDataBo;
    this.radiobuttonBoNearlyOneMonth = radiobuttonBoNearlyOneMonth;
    this.radiobuttonBoNearlyThreeMonths = radiobuttonBoNearlyThreeMonths;
    this.radiobuttonBoNearlyWeek = radiobuttonBoNearlyWeek;
    this.radiogroupBo = radiogroupBo;
    this.textviewBoUnit = textviewBoUnit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoCurveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's own root rather than
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_bo_curve, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoCurveBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which names it in the exception below.
    int id;
    // A break from any lookup skips the constructor call and lands on the throw that names the
    // missing id.
    missingId: {
      id = R.id.chart_bo;
      ScatterChart chartBo = ViewBindings.findChildViewById(rootView, id);
      if (chartBo == null) {
        break missingId;
      }

      // The cast runs after the chart lookup but before the rest, so a root that is not a
      // FrameLayout throws ClassCastException here even if later children are also missing.
      FrameLayout layoutChart = (FrameLayout) rootView;

      id = R.id.linearlayout_bo;
      LinearLayout linearlayoutBo = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutBo == null) {
        break missingId;
      }

      id = R.id.no_data;
      FrameLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.no_data_bo;
      TextView noDataBo = ViewBindings.findChildViewById(rootView, id);
      if (noDataBo == null) {
        break missingId;
      }

      id = R.id.radiobutton_bo_nearly_one_month;
      RadioButton radiobuttonBoNearlyOneMonth = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonBoNearlyOneMonth == null) {
        break missingId;
      }

      id = R.id.radiobutton_bo_nearly_three_months;
      RadioButton radiobuttonBoNearlyThreeMonths = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonBoNearlyThreeMonths == null) {
        break missingId;
      }

      id = R.id.radiobutton_bo_nearly_week;
      RadioButton radiobuttonBoNearlyWeek = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonBoNearlyWeek == null) {
        break missingId;
      }

      id = R.id.radiogroup_bo;
      RadioGroup radiogroupBo = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupBo == null) {
        break missingId;
      }

      id = R.id.textview_bo_unit;
      TextView textviewBoUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewBoUnit == null) {
        break missingId;
      }

      // rootView is cast again for the first argument; it is the same object as layoutChart, so
      // the first two view arguments are identical.
      return new FragmentBoCurveBinding((FrameLayout) rootView, chartBo, layoutChart,
          linearlayoutBo, noData, noDataBo, radiobuttonBoNearlyOneMonth,
          radiobuttonBoNearlyThreeMonths, radiobuttonBoNearlyWeek, radiogroupBo, textviewBoUnit);
    }
    // id is the last one assigned before the break, so the message names exactly the view whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
