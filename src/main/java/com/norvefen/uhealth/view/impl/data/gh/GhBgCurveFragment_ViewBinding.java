/*
 * Butter Knife binding that fills GhBgCurveFragment's six @BindView fields (a chart and a no-data
 * overlay for each meal type) from the inflated view, and nulls them again on unbind.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.uhealth.R;

public class GhBgCurveFragment_ViewBinding implements Unbinder {
    private GhBgCurveFragment target;

    public GhBgCurveFragment_ViewBinding(GhBgCurveFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or the view is not of
        // the given class, and its error message uses the quoted field name.
        target.mLineChartBeforeMeal = Utils.findRequiredViewAsType(source, R.id.chart_before_meal, "field 'mLineChartBeforeMeal'", LineChart.class);
        target.mNoDataBeforeMeal = Utils.findRequiredViewAsType(source, R.id.no_data_before_meal, "field 'mNoDataBeforeMeal'", FrameLayout.class);
        target.mLineChartAfterMeal = Utils.findRequiredViewAsType(source, R.id.chart_after_meal, "field 'mLineChartAfterMeal'", LineChart.class);
        target.mNoDataAfterMeal = Utils.findRequiredViewAsType(source, R.id.no_data_after_meal, "field 'mNoDataAfterMeal'", FrameLayout.class);
        target.mLineChartFasting = Utils.findRequiredViewAsType(source, R.id.chart_fasting, "field 'mLineChartFasting'", LineChart.class);
        target.mNoDataFasting = Utils.findRequiredViewAsType(source, R.id.no_data_fasting, "field 'mNoDataFasting'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        GhBgCurveFragment target = this.target;
        // A second unbind throws instead of doing nothing. target is nulled first so the binding
        // stops referencing the fragment.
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
