/*
 * Connects BleScaner's two view fields to the views with ids scanner_layout and text_num in the
 * given root, by default the window's decor view; findRequiredViewAsType fails when a view is
 * missing or of the wrong type. unbind nulls both fields and drops the target, so it can succeed
 * only once.
 */
package com.norvefen.uhealth.view.impl.device;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.ScannerLayout;

public class BleScaner_ViewBinding implements Unbinder {
  private BleScaner target;

  @UiThread
  public BleScaner_ViewBinding(BleScaner target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BleScaner_ViewBinding(BleScaner target, View source) {
    this.target = target;

    target.scannerLayout = Utils.findRequiredViewAsType(source, R.id.scanner_layout, "field 'scannerLayout'", ScannerLayout.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleScaner target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerLayout = null;
    target.mNum = null;
  }
}
