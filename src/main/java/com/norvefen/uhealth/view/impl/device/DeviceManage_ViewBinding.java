/*
 * Binds DeviceManage's no-device TextView from a view tree, by default the window's decor view,
 * failing if the id is missing, and clears the field on unbind.
 */
package com.norvefen.uhealth.view.impl.device;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class DeviceManage_ViewBinding implements Unbinder {
  private DeviceManage target;

  @UiThread
  public DeviceManage_ViewBinding(DeviceManage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceManage_ViewBinding(DeviceManage target, View source) {
    this.target = target;

    target.mTextViewNoDevice = Utils.findRequiredViewAsType(source, R.id.textview_no_device, "field 'mTextViewNoDevice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceManage target = this.target;
    // A second unbind throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewNoDevice = null;
  }
}
