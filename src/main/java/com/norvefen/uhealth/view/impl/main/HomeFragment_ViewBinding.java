/*
 * Connects HomeFragment's annotated fields and its add-device click handler to the inflated
 * layout, and undoes both on unbind. The constructor looks up each view by id in source and fails
 * if one is missing. unbind may run only once per binding.
 */
package com.norvefen.uhealth.view.impl.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.imagecoverflow.CoverFlowView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View addDeviceButton;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mCheers = Utils.findRequiredViewAsType(source, R.id.text_cheers, "field 'mCheers'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mName'", TextView.class);
    target.mDeviceList = Utils.findRequiredViewAsType(source, R.id.list_device, "field 'mDeviceList'", ListView.class);
    target.mCoverFlowView = Utils.findRequiredViewAsType(source, R.id.coverflow, "field 'mCoverFlowView'", CoverFlowView.class);
    target.mTopLayout = Utils.findRequiredView(source, R.id.layout_top, "field 'mTopLayout'");
    view = Utils.findRequiredView(source, R.id.button_add, "method 'addDevice'");
    addDeviceButton = view;
    // The debouncing listener drops repeat taps that arrive in quick succession before it calls
    // addDevice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addDevice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheers = null;
    target.mName = null;
    target.mDeviceList = null;
    target.mCoverFlowView = null;
    target.mTopLayout = null;

    addDeviceButton.setOnClickListener(null);
    addDeviceButton = null;
  }
}
