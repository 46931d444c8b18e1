/*
 * Assigns the statistics fragment's five bound views from its layout and nulls them again on
 * unbind. Every lookup is required, so a layout missing any of these ids fails at binding time.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.norvefen.uhealth.R;

public class GhBgStatisticFragment_ViewBinding implements Unbinder {
  private GhBgStatisticFragment target;

  public GhBgStatisticFragment_ViewBinding(GhBgStatisticFragment target, View source) {
    this.target = target;

    target.mNodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'mNodata'", FrameLayout.class);
    target.mTextViewAllValue = Utils.findRequiredViewAsType(source, R.id.textview_all_value, "field 'mTextViewAllValue'", TextView.class);
    target.mTextViewNormalValue = Utils.findRequiredViewAsType(source, R.id.textview_normal_value, "field 'mTextViewNormalValue'", TextView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'mPieChart'", PieChart.class);
    target.mWebViewAverage = Utils.findRequiredViewAsType(source, R.id.webview_average, "field 'mWebViewAverage'", WebView.class);
  }

  @Override
  public void unbind() {
    GhBgStatisticFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw rather than repeat the work.
    this.target = null;

    target.mNodata = null;
    target.mTextViewAllValue = null;
    target.mTextViewNormalValue = null;
    target.mPieChart = null;
    // The fragment's delayed WebView task checks this field for null, so clearing it here keeps
    // that task away from a destroyed view.
    target.mWebViewAverage = null;
  }
}
