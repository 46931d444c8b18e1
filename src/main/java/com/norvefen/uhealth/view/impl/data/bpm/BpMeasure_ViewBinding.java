/*
 * Attaches a BpMeasure screen's image view and two text views to its fields by resource id, and
 * routes clicks on the error text view to the target's onError() through a debounced listener.
 * When built from the activity alone, it searches the window's decor view. unbind nulls those
 * fields and removes the listener, and it throws if called twice.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class BpMeasure_ViewBinding implements Unbinder {
  private BpMeasure target;

  private View textviewErrorView;

  public BpMeasure_ViewBinding(BpMeasure target) {
    this(target, target.getWindow().getDecorView());
  }

  public BpMeasure_ViewBinding(final BpMeasure target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'mImageView'", ImageView.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mDeviceName'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'mStatus'", TextView.class);
    // Stored only so unbind can remove its listener; the clicked view is not passed on to onError.
    view = Utils.findRequiredView(source, R.id.textview_error, "method 'onError'");
    textviewErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onError();
      }
    });
  }

  @Override
  public void unbind() {
    BpMeasure target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mDeviceName = null;
    target.mStatus = null;

    textviewErrorView.setOnClickListener(null);
    textviewErrorView = null;
  }
}
