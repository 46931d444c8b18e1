/*
 * Butter Knife binding for BoListData. It looks up the RecyclerView and the no-data TextView under
 * the given source view and assigns them to the fragment. unbind clears them and throws if the
 * bindings were already cleared. Unlike the activity binding, it always needs an explicit source
 * view.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class BoListData_ViewBinding implements Unbinder {
  private BoListData target;

  @UiThread
  public BoListData_ViewBinding(BoListData target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.textview_no_data, "field 'mTextViewNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoListData target = this.target;
    // A repeated unbind is rejected, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewNoData = null;
  }
}
