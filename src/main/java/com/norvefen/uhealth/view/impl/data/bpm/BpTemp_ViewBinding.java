/*
 * Binds the single RecyclerView of the BpTemp activity into its field, searching the window decor
 * view by default, and clears it on unbind. A missing or mistyped view fails with an error that
 * names the field, and a second unbind throws.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class BpTemp_ViewBinding implements Unbinder {
  private BpTemp target;

  @UiThread
  public BpTemp_ViewBinding(BpTemp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BpTemp_ViewBinding(BpTemp target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BpTemp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
