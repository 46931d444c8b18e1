/*
 * Connects Home's five view fields to views in the inflated layout. Each view is found by id and
 * cast to the field's type by ButterKnife's Utils, and the messages passed in name the field.
 * Clicks on constraintlayout_user go through a DebouncingOnClickListener to Home.onClick. unbind
 * clears the fields and that listener, and it works once only: a second call throws
 * IllegalStateException.
 */
package com.norvefen.uhealth.view.impl.main.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.UserHead;

public class Home_ViewBinding implements Unbinder {
  private Home target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View view7f090113;

  @UiThread
  public Home_ViewBinding(final Home target, View source) {
    this.target = target;

    View view;
    target.mTextViewUser = Utils.findRequiredViewAsType(source, R.id.textview_user, "field 'mTextViewUser'", TextView.class);
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHead'", UserHead.class);
    view = Utils.findRequiredView(source, R.id.constraintlayout_user, "field 'mConstraintLayoutUser' and method 'onClick'");
    target.mConstraintLayoutUser = Utils.castView(view, R.id.constraintlayout_user, "field 'mConstraintLayoutUser'", ConstraintLayout.class);
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tvHomeTitle, "field 'tvHomeTitle'", TextView.class);
    target.llHomeMenu = Utils.findRequiredViewAsType(source, R.id.llHomeMenu, "field 'llHomeMenu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewUser = null;
    target.mUserHead = null;
    target.mConstraintLayoutUser = null;
    target.tvHomeTitle = null;
    target.llHomeMenu = null;

    view7f090113.setOnClickListener(null);
    view7f090113 = null;
  }
}
