/*
 * Assigns a BgCurveFragment's three charts and three overlays from views found by id under the
 * given root, and nulls them again on unbind.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.uhealth.R;

public class BgCurveFragment_ViewBinding implements Unbinder {
  private BgCurveFragment target;

  public BgCurveFragment_ViewBinding(BgCurveFragment target, View source) {
    this.target = target;

    // Throws if an id is missing or has the wrong view type, and names the field in the message.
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
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so any later unbind call fails at the check above.
    this.target = null;

    target.mLineChartBeforeMeal = null;
    target.mNoDataBeforeMeal = null;
    target.mLineChartAfterMeal = null;
    target.mNoDataAfterMeal = null;
    target.mLineChartFasting = null;
    target.mNoDataFasting = null;
  }
}
