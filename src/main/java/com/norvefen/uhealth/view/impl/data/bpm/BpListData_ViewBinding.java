/*
 * Looks up the recycler and no-data views of a BpListData screen by id and assigns them to its
 * fields, then clears those fields on unbind. Any missing id makes construction fail.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class BpListData_ViewBinding implements Unbinder {
  private BpListData target;

  public BpListData_ViewBinding(BpListData target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.textview_no_data, "field 'mTextViewNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    BpListData target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewNoData = null;
  }
}
