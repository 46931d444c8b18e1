/*
 * Binds the activity's tab layout, date spinner and underline row by view id.
 * Utils.findRequiredViewAsType fails when a view is missing or has the wrong type. unbind clears
 * the same fields.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.DateSpinner;

public class BgHistory_ViewBinding implements Unbinder {
  private BgHistory target;

  public BgHistory_ViewBinding(BgHistory target) {
    // Looks the views up in the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BgHistory_ViewBinding(BgHistory target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mDateSpinner = Utils.findRequiredViewAsType(source, R.id.datespinner, "field 'mDateSpinner'", DateSpinner.class);
    target.mLinearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'mLinearlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BgHistory target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mDateSpinner = null;
    target.mLinearlayout = null;
  }
}
