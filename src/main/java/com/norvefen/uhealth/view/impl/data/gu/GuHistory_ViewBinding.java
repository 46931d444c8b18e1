/*
 * Butter Knife view binder for GuHistory. The constructors find the tab layout and date spinner by
 * id under the given root view and assign them into the activity's fields. The one-argument form
 * uses the window's decor view as that root. unbind clears both fields and forgets the target.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.DateSpinner;

public class GuHistory_ViewBinding implements Unbinder {
  private GuHistory target;

  @UiThread
  public GuHistory_ViewBinding(GuHistory target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuHistory_ViewBinding(GuHistory target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mDateSpinner = Utils.findRequiredViewAsType(source, R.id.datespinner, "field 'mDateSpinner'", DateSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuHistory target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mDateSpinner = null;
  }
}
