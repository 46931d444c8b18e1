/*
 * Butter Knife binding for GhHistory: it finds the tab layout and the date spinner by id, assigns
 * them to the activity's fields, and unbind clears those fields again.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.DateSpinner;

public class GhHistory_ViewBinding implements Unbinder {
  private GhHistory target;

  public GhHistory_ViewBinding(GhHistory target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GhHistory_ViewBinding(GhHistory target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mDateSpinner = Utils.findRequiredViewAsType(source, R.id.datespinner, "field 'mDateSpinner'", DateSpinner.class);
  }

  @Override
  public void unbind() {
    GhHistory target = this.target;
    // A second unbind throws instead of passing silently, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mDateSpinner = null;
  }
}
