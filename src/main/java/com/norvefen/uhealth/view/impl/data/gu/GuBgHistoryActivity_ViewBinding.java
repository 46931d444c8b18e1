/*
 * Binds the tab layout, date spinner and underline container of GuBgHistoryActivity by resource
 * id, and clears them in unbind.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.DateSpinner;

public class GuBgHistoryActivity_ViewBinding implements Unbinder {
  private GuBgHistoryActivity target;

  /**
   * Uses the window's decor view as the root, so the ids are looked up across the whole activity
   * layout.
   */
  @UiThread
  public GuBgHistoryActivity_ViewBinding(GuBgHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuBgHistoryActivity_ViewBinding(GuBgHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing or the view has
    // another type.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mDateSpinner = Utils.findRequiredViewAsType(source, R.id.datespinner, "field 'mDateSpinner'", DateSpinner.class);
    target.mLinearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'mLinearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuBgHistoryActivity target = this.target;
    // A second unbind throws because the target reference was already dropped. Nulling the fields
    // afterwards releases the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mDateSpinner = null;
    target.mLinearlayout = null;
  }
}
