/*
 * Butter Knife binding for BoHistory. The constructor looks up the tab layout and date spinner by
 * id and writes them into the activity's fields. unbind clears those fields and the held activity,
 * and a second unbind throws.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.DateSpinner;

public class BoHistory_ViewBinding implements Unbinder {
  private BoHistory target;

  @UiThread
  public BoHistory_ViewBinding(BoHistory target) {
    // With no source view given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoHistory_ViewBinding(BoHistory target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.datespinner = Utils.findRequiredViewAsType(source, R.id.datespinner, "field 'datespinner'", DateSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoHistory target = this.target;
    // The target is nulled on the first unbind, so calling unbind again throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.datespinner = null;
  }
}
