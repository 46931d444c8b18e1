/*
 * Assigns the five views of a BgStatistic fragment by resource id from a source view, failing at
 * once if any is missing or of the wrong type. unbind nulls them, and a second call throws.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.norvefen.uhealth.R;

public class BgStatistic_ViewBinding implements Unbinder {
  private BgStatistic target;

  /**
   * There is only a source-view constructor, so the caller must pass the fragment's inflated view.
   */
  public BgStatistic_ViewBinding(BgStatistic target, View source) {
    this.target = target;

    target.mNodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'mNodata'", FrameLayout.class);
    target.mTextViewAllValue = Utils.findRequiredViewAsType(source, R.id.textview_all_value, "field 'mTextViewAllValue'", TextView.class);
    target.mTextViewNormalValue = Utils.findRequiredViewAsType(source, R.id.textview_normal_value, "field 'mTextViewNormalValue'", TextView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'mPieChart'", PieChart.class);
    target.mWebViewAverage = Utils.findRequiredViewAsType(source, R.id.webview_average, "field 'mWebViewAverage'", WebView.class);
  }

  @Override
  public void unbind() {
    BgStatistic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the fragment's view references once its view is gone.
    target.mNodata = null;
    target.mTextViewAllValue = null;
    target.mTextViewNormalValue = null;
    target.mPieChart = null;
    target.mWebViewAverage = null;
  }
}
