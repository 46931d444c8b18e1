/*
 * A Butter Knife binder for BpCurve. Its constructor finds each of the seven views by id in source
 * and writes it into the fragment's field of the same name; the quoted field name is used in the
 * failure message if a view is missing or has another type. unbind sets those fields and its own
 * target to null.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.uhealth.R;

public class BpCurve_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind call is detected.
   */
  private BpCurve target;

  @UiThread
  public BpCurve_ViewBinding(BpCurve target, View source) {
    this.target = target;

    // findRequiredViewAsType fails instead of returning null, so the layout must contain every one
    // of these ids.
    target.mLineChartSbpDbp = Utils.findRequiredViewAsType(source, R.id.chart_sbp_dbp, "field 'mLineChartSbpDbp'", LineChart.class);
    target.mLineChartPulse = Utils.findRequiredViewAsType(source, R.id.chart_pulse, "field 'mLineChartPulse'", LineChart.class);
    target.mLineChartSbpDbpMorning = Utils.findRequiredViewAsType(source, R.id.chart_sbp_dbp_morning, "field 'mLineChartSbpDbpMorning'", LineChart.class);
    target.mLineChartSbpDbpEvening = Utils.findRequiredViewAsType(source, R.id.chart_sbp_dbp_evening, "field 'mLineChartSbpDbpEvening'", LineChart.class);
    target.mFrameLayoutNoDataMorning = Utils.findRequiredViewAsType(source, R.id.no_data_morning, "field 'mFrameLayoutNoDataMorning'", FrameLayout.class);
    target.mFrameLayoutNoDataEvening = Utils.findRequiredViewAsType(source, R.id.no_data_evening, "field 'mFrameLayoutNoDataEvening'", FrameLayout.class);
    target.mFrameLayoutNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mFrameLayoutNoData'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BpCurve target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind throws instead of clearing the
    // fields twice.
    this.target = null;

    target.mLineChartSbpDbp = null;
    target.mLineChartPulse = null;
    target.mLineChartSbpDbpMorning = null;
    target.mLineChartSbpDbpEvening = null;
    target.mFrameLayoutNoDataMorning = null;
    target.mFrameLayoutNoDataEvening = null;
    target.mFrameLayoutNoData = null;
  }
}
