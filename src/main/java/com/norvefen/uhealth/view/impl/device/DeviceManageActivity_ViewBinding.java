/*
 * Binds DeviceManageActivity's no-device text and add-other-device link from the view tree into
 * the activity's fields, and clears them again on unbind.
 */
package com.norvefen.uhealth.view.impl.device;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class DeviceManageActivity_ViewBinding implements Unbinder {
  private DeviceManageActivity target;

  public DeviceManageActivity_ViewBinding(DeviceManageActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target,target.getWindow().getDecorView());
  }

  public DeviceManageActivity_ViewBinding(DeviceManageActivity target, View source) {
    this.target = target;

    target.mTextViewNoDevice = Utils.findRequiredViewAsType(source, R.id.textview_no_device, "field 'mTextViewNoDevice'", TextView.class);
    target.tvAddOtherDev = Utils.findRequiredViewAsType(source, R.id.tvAddOtherDev, "field 'tvAddOtherDev'",TextView.class);
  }

  @Override
  public void unbind() {
    DeviceManageActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTextViewNoDevice = null;
    target.tvAddOtherDev = null;
  }
}
