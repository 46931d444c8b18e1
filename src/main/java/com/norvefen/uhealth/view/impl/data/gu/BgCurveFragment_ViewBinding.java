/*
 * Finds BgCurveFragment's three charts and three no-data overlays in the view passed in and
 * assigns them to the fragment's fields. unbind sets those fields back to null. The caller
 * supplies the root view, since there is no single-argument constructor.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.uhealth.R;

public class BgCurveFragment_ViewBinding implements Unbinder {
  private BgCurveFragment target;

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding a view of another
   * type there, fails here instead of later in the fragment.
   */
  public BgCurveFragment_ViewBinding(BgCurveFragment target, View source) {
    this.target = target;

    target.mLineChartBeforeMeal = Utils.findRequiredViewAsType(source, R.id.chart_before_meal, "field 'mLineChartBeforeMeal'", LineChart.class);
    target.mNoDataBeforeMeal = Utils.findRequiredViewAsType(source, R.id.no_data_before_meal, "field 'mNoDataBeforeMeal'", FrameLayout.class);
    target.mLineChartAfterMeal = Utils.findRequiredViewAsType(source, R.id.chart_after_meal, "field 'mLineChartAfterMeal'", LineChart.class);
    target.mNoDataAfterMeal = Utils.findRequiredViewAsType(source, R.id.no_data_after_meal, "field 'mNoDataAfterMeal'", FrameLayout.class);
    target.mLineChartFasting = Utils.findRequiredViewAsType(source, R.id.chart_fasting, "field 'mLineChartFasting'", LineChart.class);
    target.mNoDataFasting = Utils.findRequiredViewAsType(source, R.id.no_data_fasting, "field 'mNoDataFasting'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BgCurveFragment target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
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
