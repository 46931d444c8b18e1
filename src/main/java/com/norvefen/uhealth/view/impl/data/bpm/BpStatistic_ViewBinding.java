/*
 * Finds the five views of a BpStatistic fragment inside the given root view, stores them in its
 * fields, and clears them again on unbind. It takes an explicit source view because a fragment's
 * views live in its own inflated layout, not in an activity window. unbind may be called once; a
 * second call throws.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class BpStatistic_ViewBinding implements Unbinder {
  private BpStatistic target;

  @UiThread
  public BpStatistic_ViewBinding(BpStatistic target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here with an error that names the field.
    target.mNodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'mNodata'", FrameLayout.class);
    target.mTextViewTotal = Utils.findRequiredViewAsType(source, R.id.textview_all_value, "field 'mTextViewTotal'", TextView.class);
    target.mTextViewNormal = Utils.findRequiredViewAsType(source, R.id.textview_normal_value, "field 'mTextViewNormal'", TextView.class);
    target.mWebViewFrequence = Utils.findRequiredViewAsType(source, R.id.webview_frequence, "field 'mWebViewFrequence'", WebView.class);
    target.mWebViewAverage = Utils.findRequiredViewAsType(source, R.id.webview_average, "field 'mWebViewAverage'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BpStatistic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNodata = null;
    target.mTextViewTotal = null;
    target.mTextViewNormal = null;
    // Nulling the web views makes the delayed chart callbacks in BpStatistic skip their script.
    target.mWebViewFrequence = null;
    target.mWebViewAverage = null;
  }
}
