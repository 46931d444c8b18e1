/*
 * Finds the no-data overlay, the two count texts, the pie chart and the average WebView in the
 * given root view, and stores them in GuBgStatisticFragment's fields. unbind clears every one of
 * those fields and drops the target. A second unbind throws IllegalStateException. The fragment's
 * delayed WebView callback checks for the null this leaves behind.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.norvefen.uhealth.R;

public class GuBgStatisticFragment_ViewBinding implements Unbinder {
  private GuBgStatisticFragment target;

  @UiThread
  public GuBgStatisticFragment_ViewBinding(GuBgStatisticFragment target, View source) {
    this.target = target;

    target.mNodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'mNodata'", FrameLayout.class);
    target.mTextViewAllValue = Utils.findRequiredViewAsType(source, R.id.textview_all_value, "field 'mTextViewAllValue'", TextView.class);
    target.mTextViewNormalValue = Utils.findRequiredViewAsType(source, R.id.textview_normal_value, "field 'mTextViewNormalValue'", TextView.class);
    // The chart library's PieChart class must be the view declared under R.id.piechart, or the
    // lookup fails right here.
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'mPieChart'", PieChart.class);
    target.mWebViewAverage = Utils.findRequiredViewAsType(source, R.id.webview_average, "field 'mWebViewAverage'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuBgStatisticFragment target = this.target;
    // The target is read into a local and cleared before the fields are nulled, so any later
    // unbind call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNodata = null;
    target.mTextViewAllValue = null;
    target.mTextViewNormalValue = null;
    target.mPieChart = null;
    target.mWebViewAverage = null;
  }
}
