/*
 * Binds the five views of one body-fat history row into the holder's fields, then clears them
 * again on unbind. The constructor looks up each view by id in the row view and casts it to its
 * type. It fails with the quoted field name if a view is missing or has another type. unbind nulls
 * the same fields and may run only once per binding.
 */
package com.norvefen.uhealth.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public final class BodyFatHistoryAdapter$BodyFatHistoryVH_ViewBinding implements Unbinder {
  private BodyFatHistoryAdapter.BodyFatHistoryVH target;

  @UiThread
  public BodyFatHistoryAdapter$BodyFatHistoryVH_ViewBinding(
      BodyFatHistoryAdapter.BodyFatHistoryVH target, View source) {
    this.target = target;

    target.mWeight = Utils.findRequiredViewAsType(source, R.id.text_weight, "field 'mWeight'", TextView.class);
    target.mFatRate = Utils.findRequiredViewAsType(source, R.id.text_fat_rate, "field 'mFatRate'", TextView.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.textview_month, "field 'mMonth'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'mDate'", TextView.class);
    target.mLayoutData = Utils.findRequiredViewAsType(source, R.id.layout_data, "field 'mLayoutData'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BodyFatHistoryAdapter.BodyFatHistoryVH target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeight = null;
    target.mFatRate = null;
    target.mMonth = null;
    target.mDate = null;
    target.mLayoutData = null;
  }
}
