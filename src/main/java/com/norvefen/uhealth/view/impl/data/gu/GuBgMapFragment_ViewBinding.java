/*
 * Finds the recycler list and no-data text in the given root view and assigns them to
 * GuBgMapFragment's fields. unbind sets them back to null and drops the target. A second unbind
 * finds no target and throws IllegalStateException.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class GuBgMapFragment_ViewBinding implements Unbinder {
  private GuBgMapFragment target;

  @UiThread
  public GuBgMapFragment_ViewBinding(GuBgMapFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.textview_no_data, "field 'mTextViewNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuBgMapFragment target = this.target;
    // Unbinding twice is treated as a lifecycle error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewNoData = null;
  }
}
