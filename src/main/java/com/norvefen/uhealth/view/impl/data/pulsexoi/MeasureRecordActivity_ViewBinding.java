/*
 * Binds and clears mTablayout of a MeasureRecordActivity: the constructor finds R.id.tablayout
 * under a root view and stores it in the activity, and unbind nulls both that field and the target
 * reference.
 */
package com.norvefen.uhealth.view.impl.data.pulsexoi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.uhealth.R;

public class MeasureRecordActivity_ViewBinding implements Unbinder {
  private MeasureRecordActivity target;

  public MeasureRecordActivity_ViewBinding(MeasureRecordActivity target) {
    // Uses the activity window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MeasureRecordActivity_ViewBinding(MeasureRecordActivity target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MeasureRecordActivity target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
  }
}
