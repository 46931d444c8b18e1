/*
 * Connects GuStatisticFragment's annotated fields and click handler to the views of an inflated
 * layout, and later releases them. The constructor looks up each view by id, writes it into the
 * fragment and registers a listener on the description trigger that calls desClick. unbind
 * reverses both and may be called only once.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.norvefen.uhealth.R;

public class GuStatisticFragment_ViewBinding implements Unbinder {
  private GuStatisticFragment target;

  private View lineDesGluView;

  public GuStatisticFragment_ViewBinding(GuStatisticFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, so every listed id must exist in
    // the inflated layout; the AsType variants also check the view's class.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LinearLayout.class);
    target.mChartAvg = Utils.findRequiredView(source, R.id.view_chart_avg, "field 'mChartAvg'");
    target.mChartMax = Utils.findRequiredView(source, R.id.view_chart_max, "field 'mChartMax'");
    target.mChartMin = Utils.findRequiredView(source, R.id.view_chart_min, "field 'mChartMin'");
    target.mLineAvg = Utils.findRequiredView(source, R.id.view_line_avg, "field 'mLineAvg'");
    target.mLineMin = Utils.findRequiredView(source, R.id.view_line_min, "field 'mLineMin'");
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'mPieChart'", PieChart.class);
    target.mAllValue = Utils.findRequiredViewAsType(source, R.id.textview_all_value, "field 'mAllValue'", TextView.class);
    target.mNormalValue = Utils.findRequiredViewAsType(source, R.id.textview_normal_value, "field 'mNormalValue'", TextView.class);
    target.mNodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'mNodata'", FrameLayout.class);
    target.mTextValueAvg = Utils.findRequiredViewAsType(source, R.id.textview_value_avg, "field 'mTextValueAvg'", TextView.class);
    target.mTextValueMax = Utils.findRequiredViewAsType(source, R.id.textview_value_max, "field 'mTextValueMax'", TextView.class);
    target.mTextValueMin = Utils.findRequiredViewAsType(source, R.id.textview_value_min, "field 'mTextValueMin'", TextView.class);
    target.mTextViewUrineLevel = Utils.findRequiredViewAsType(source, R.id.textview_glu_level, "field 'mTextViewUrineLevel'", TextView.class);
    View view;
    // The view is kept only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.line_des_glu, "method 'desClick'");
    lineDesGluView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a burst of taps
    // runs desClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.desClick();
      }
    });
  }

  @Override
  public void unbind() {
    GuStatisticFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChart = null;
    target.mChartAvg = null;
    target.mChartMax = null;
    target.mChartMin = null;
    target.mLineAvg = null;
    target.mLineMin = null;
    target.mPieChart = null;
    target.mAllValue = null;
    target.mNormalValue = null;
    target.mNodata = null;
    target.mTextValueAvg = null;
    target.mTextValueMax = null;
    target.mTextValueMin = null;
    target.mTextViewUrineLevel = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the fragment.
    lineDesGluView.setOnClickListener(null);
    lineDesGluView = null;
  }
}
