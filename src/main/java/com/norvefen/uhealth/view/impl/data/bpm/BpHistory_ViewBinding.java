/*
 * A Butter Knife binder for BpHistory: it finds the tab layout and date spinner by id and writes
 * them into the activity's fields. unbind sets those fields to null, and calling it a second time
 * throws.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.DateSpinner;

public class BpHistory_ViewBinding implements Unbinder {
  private BpHistory target;

  @UiThread
  public BpHistory_ViewBinding(BpHistory target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BpHistory_ViewBinding(BpHistory target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mDateSpinner = Utils.findRequiredViewAsType(source, R.id.datespinner, "field 'mDateSpinner'", DateSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BpHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mDateSpinner = null;
  }
}
