/*
 * Connects `BodyFatCurve` to its inflated root view. It looks up both charts, the empty label and
 * the curve group, each of which must exist with the expected type. `unbind` nulls them all once
 * and throws if called again.
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.uhealth.R;

public class BodyFatCurve_ViewBinding implements Unbinder {
  private BodyFatCurve target;

  @UiThread
  public BodyFatCurve_ViewBinding(BodyFatCurve target, View source) {
    // The fragment's own view is passed as the source, so this runs only after inflation.
    this.target = target;

    target.mChartWeight = Utils.findRequiredViewAsType(source, R.id.chart_weight, "field 'mChartWeight'", LineChart.class);
    target.mChartFatRate = Utils.findRequiredViewAsType(source, R.id.chart_fat, "field 'mChartFatRate'", LineChart.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.label_empty, "field 'mEmpty'", TextView.class);
    target.mCurveGroup = Utils.findRequiredViewAsType(source, R.id.group_curve, "field 'mCurveGroup'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyFatCurve target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartWeight = null;
    target.mChartFatRate = null;
    target.mEmpty = null;
    target.mCurveGroup = null;
  }
}
