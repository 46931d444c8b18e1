/*
 * Connects the My screen's views to its fields and its click handler. The constructor looks up two
 * display views by id and stores them in the target's fields. It then looks up ten clickable
 * views, keeps each one here, and routes every click to the single target.onClick. unbind undoes
 * this work: it drops the target, nulls the target's fields and detaches every listener, and it
 * can run only once.
 */
package com.norvefen.uhealth.view.impl.main.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.UserHead;

public class My_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the bindings as already cleared.
   */
  private My target;

  /**
   * Each of the ten View fields keeps a clickable view only so unbind can remove its listener
   * later.
   */
  private View textViewMyCollection;

  private View textViewMyOrder;

  private View textViewShoppingCart;

  private View textViewMemberManager;

  private View textViewGprsManager;

  private View textViewSetting;

  private View textViewContactUs;

  private View textViewUnregest;

  private View textViewLogout;

  private View tvBgDeviceManager;

  @UiThread
  public My_ViewBinding(My target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view has a different type.
    target.mUserHeadLogo = Utils.findRequiredViewAsType(source, R.id.userhead_logo, "field 'mUserHeadLogo'", UserHead.class);
    target.mTextViewPhone = Utils.findRequiredViewAsType(source, R.id.textview_phone, "field 'mTextViewPhone'", TextView.class);
    // The same local view is reused for each id: it is looked up, stored in its field, then given
    // a listener, and this repeats for all ten ids.
    view = Utils.findRequiredView(source, R.id.textview_my_collection, "method 'onClick'");
    textViewMyCollection = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // been handled, so a quick double tap reaches onClick once. The tapped view is passed on so
    // that onClick can tell the ids apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_my_order, "method 'onClick'");
    textViewMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_shopping_cart, "method 'onClick'");
    textViewShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_member_manager, "method 'onClick'");
    textViewMemberManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_gprs_manager, "method 'onClick'");
    textViewGprsManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_setting, "method 'onClick'");
    textViewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_contact_us, "method 'onClick'");
    textViewContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_unregest, "method 'onClick'");
    textViewUnregest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_logout, "method 'onClick'");
    textViewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bg_device_manager, "method 'onClick'");
    tvBgDeviceManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    My target = this.target;
    // A second call finds target null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHeadLogo = null;
    target.mTextViewPhone = null;

    // Each listener is removed before its field is nulled, because the field is the only handle
    // this class keeps on that view.
    textViewMyCollection.setOnClickListener(null);
    textViewMyCollection = null;
    textViewMyOrder.setOnClickListener(null);
    textViewMyOrder = null;
    textViewShoppingCart.setOnClickListener(null);
    textViewShoppingCart = null;
    textViewMemberManager.setOnClickListener(null);
    textViewMemberManager = null;
    textViewGprsManager.setOnClickListener(null);
    textViewGprsManager = null;
    textViewSetting.setOnClickListener(null);
    textViewSetting = null;
    textViewContactUs.setOnClickListener(null);
    textViewContactUs = null;
    textViewUnregest.setOnClickListener(null);
    textViewUnregest = null;
    textViewLogout.setOnClickListener(null);
    textViewLogout = null;
    tvBgDeviceManager.setOnClickListener(null);
    tvBgDeviceManager = null;
  }
}
