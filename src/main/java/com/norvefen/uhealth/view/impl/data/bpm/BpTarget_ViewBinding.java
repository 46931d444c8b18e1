/*
 * Connects the six BpTarget views to the activity's fields and clears them on unbind: two color
 * seek bars plus their value and tip text views. Lookups run against a root view, by default the
 * activity's window decor view. They must run on the UI thread after the content view is set. No
 * listeners are installed here; the activity adds them itself.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.ColorSeekBar;

public class BpTarget_ViewBinding implements Unbinder {
  private BpTarget target;

  @UiThread
  public BpTarget_ViewBinding(BpTarget target) {
    // Uses the whole window, so any id in the activity layout resolves.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BpTarget_ViewBinding(BpTarget target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if the id is missing or has
    // another type.
    target.mColorSeekBarSbp = Utils.findRequiredViewAsType(source, R.id.colorseekbar_sbp, "field 'mColorSeekBarSbp'", ColorSeekBar.class);
    target.mTextViewSbp = Utils.findRequiredViewAsType(source, R.id.textview_sbp_value, "field 'mTextViewSbp'", TextView.class);
    target.mTextViewSbpTip = Utils.findRequiredViewAsType(source, R.id.textview_sbp_tip, "field 'mTextViewSbpTip'", TextView.class);
    target.mColorSeekBarDbp = Utils.findRequiredViewAsType(source, R.id.colorseekbar_dbp, "field 'mColorSeekBarDbp'", ColorSeekBar.class);
    target.mTextViewDbp = Utils.findRequiredViewAsType(source, R.id.textview_dbp_value, "field 'mTextViewDbp'", TextView.class);
    target.mTextViewDbpTip = Utils.findRequiredViewAsType(source, R.id.textview_dbp_tip, "field 'mTextViewDbpTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BpTarget target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColorSeekBarSbp = null;
    target.mTextViewSbp = null;
    target.mTextViewSbpTip = null;
    target.mColorSeekBarDbp = null;
    target.mTextViewDbp = null;
    target.mTextViewDbpTip = null;
  }
}
