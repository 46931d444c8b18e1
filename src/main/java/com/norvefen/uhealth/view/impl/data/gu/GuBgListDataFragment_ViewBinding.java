/*
 * Finds the recycler list and no-data text in the given root view, stores them in the
 * GuBgListDataFragment's fields, and nulls them again on unbind. A binding handles one target: the
 * first unbind drops it, and any later unbind throws.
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

public class GuBgListDataFragment_ViewBinding implements Unbinder {
  private GuBgListDataFragment target;

  @UiThread
  public GuBgListDataFragment_ViewBinding(GuBgListDataFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if an id is missing or has another view type, so a
    // layout mismatch shows here and not as a later null dereference.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.textview_no_data, "field 'mTextViewNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuBgListDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewNoData = null;
  }
}
