/*
 * Fills ListDataFragment's four view fields from the given root view, and throws if an id is
 * missing or has another type. unbind sets the fields back to null and marks the binding as
 * cleared, and a second call throws. No click listeners are set here.
 */
package com.norvefen.uhealth.view.impl.data.pulsexoi;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.DateSpinner;

public class ListDataFragment_ViewBinding implements Unbinder {
  private ListDataFragment target;

  public ListDataFragment_ViewBinding(ListDataFragment target, View source) {
    this.target = target;

    // The lookups run in field order and each one is required, so the first missing id stops the
    // binding at that point.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.textview_no_data, "field 'mTextViewNoData'", TextView.class);
    target.mDateSpinner = Utils.findRequiredViewAsType(source, R.id.datespinner, "field 'mDateSpinner'", DateSpinner.class);
    target.mTextViewData = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTextViewData'", TextView.class);
  }

  @Override
  public void unbind() {
    ListDataFragment target = this.target;
    // Setting target to null before the fields are cleared is what makes a repeated unbind throw
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewNoData = null;
    target.mDateSpinner = null;
    target.mTextViewData = null;
  }
}
