/*
 * Binds MainActivity's bottom navigation view and mark view, and sends clicks on the mark view to
 * markViewClick through a DebouncingOnClickListener. unbind clears those fields and the listener,
 * and a second unbind throws IllegalStateException.
 */
package com.norvefen.uhealth.view.impl.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvefen.uhealth.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f090332;

  public MainActivity_ViewBinding(MainActivity target) {
    // Looks the views up in the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomnavigationview, "field 'mBottomNavigationView'", BottomNavigationView.class);
    view = Utils.findRequiredView(source, R.id.mark_view, "field 'view' and method 'markViewClick'");
    target.view = view;
    // Kept so that unbind can remove the listener from this exact view.
    view7f090332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.markViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavigationView = null;
    target.view = null;

    view7f090332.setOnClickListener(null);
    view7f090332 = null;
  }
}
