/*
 * Fills BindBleDevice's four view fields from a root view and wires the save button to
 * target.bind(). Each findRequired lookup fails with a message naming the field or method if its
 * view is missing. unbind clears the fields and the click listener, and it may run only once.
 */
package com.norvefen.uhealth.view.impl.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class BindBleDevice_ViewBinding implements Unbinder {
  private BindBleDevice target;

  private View view2131297767;

  public BindBleDevice_ViewBinding(BindBleDevice target) {
    // The activity's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BindBleDevice_ViewBinding(final BindBleDevice target, View source) {
    this.target = target;

    View view;
    target.mProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'mProduct'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.text_product_name, "field 'mProductName'", TextView.class);
    target.mMac = Utils.findRequiredViewAsType(source, R.id.text_mac, "field 'mMac'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'mDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview_save, "method 'bind'");
    view2131297767 = view;
    // A debounced listener, so that rapid repeated taps do not each start a bind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
  }

  @Override
  public void unbind() {
    BindBleDevice target = this.target;
    // A second unbind call throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProduct = null;
    target.mProductName = null;
    target.mMac = null;
    target.mDescription = null;

    // Removing the listener drops the save view's reference to the activity.
    view2131297767.setOnClickListener(null);
    view2131297767 = null;
  }
}
