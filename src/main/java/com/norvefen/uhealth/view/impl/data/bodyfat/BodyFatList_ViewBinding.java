/*
 * Connects `BodyFatList` to its root view. It looks up the list and the "no data" text, which must
 * both be present with the expected types, and `unbind` clears them exactly once.
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class BodyFatList_ViewBinding implements Unbinder {
  private BodyFatList target;

  @UiThread
  public BodyFatList_ViewBinding(BodyFatList target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.textview_no_data, "field 'mTextViewNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyFatList target = this.target;
    // A second `unbind` call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewNoData = null;
  }
}
