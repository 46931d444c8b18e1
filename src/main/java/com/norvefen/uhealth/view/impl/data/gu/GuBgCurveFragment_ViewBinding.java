/*
 * Binds the six views of GuBgCurveFragment, its three charts and their no-data overlays, by
 * resource id from a given root view, and clears them again in unbind.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.uhealth.R;

public class GuBgCurveFragment_ViewBinding implements Unbinder {
  private GuBgCurveFragment target;

  public GuBgCurveFragment_ViewBinding(GuBgCurveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if an id is missing or has
    // another view type, so a layout mismatch shows up at bind time.
    target.mLineChartBeforeMeal = Utils.findRequiredViewAsType(source, R.id.chart_before_meal, "field 'mLineChartBeforeMeal'", LineChart.class);
    target.mNoDataBeforeMeal = Utils.findRequiredViewAsType(source, R.id.no_data_before_meal, "field 'mNoDataBeforeMeal'", FrameLayout.class);
    target.mLineChartAfterMeal = Utils.findRequiredViewAsType(source, R.id.chart_after_meal, "field 'mLineChartAfterMeal'", LineChart.class);
    target.mNoDataAfterMeal = Utils.findRequiredViewAsType(source, R.id.no_data_after_meal, "field 'mNoDataAfterMeal'", FrameLayout.class);
    target.mLineChartFasting = Utils.findRequiredViewAsType(source, R.id.chart_fasting, "field 'mLineChartFasting'", LineChart.class);
    target.mNoDataFasting = Utils.findRequiredViewAsType(source, R.id.no_data_fasting, "field 'mNoDataFasting'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuBgCurveFragment target = this.target;
    // unbind works once. The target reference is dropped first, so a second call throws instead of
    // clearing twice; each bound field is then nulled so the views can be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChartBeforeMeal = null;
    target.mNoDataBeforeMeal = null;
    target.mLineChartAfterMeal = null;
    target.mNoDataAfterMeal = null;
    target.mLineChartFasting = null;
    target.mNoDataFasting = null;
  }
}
