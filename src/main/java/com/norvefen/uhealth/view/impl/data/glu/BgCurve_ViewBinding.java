/*
 * Looks up BgCurve's three charts and three no-data overlays in the given root view and assigns
 * them to its fields; unbind clears those six fields and can run only once.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.uhealth.R;

public class BgCurve_ViewBinding implements Unbinder {
  private BgCurve target;

  /**
   * source must be the layout root holding all six ids; a missing id or a view of another type
   * makes findRequiredViewAsType throw.
   */
  public BgCurve_ViewBinding(BgCurve target, View source) {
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
    BgCurve target = this.target;
    // A second unbind finds target null and throws.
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
