/*
 * Binds an ErrorTip window's tip text, error icon and close button to its fields and makes the
 * close button call onIKnowClick. The constructor does all lookups and listener setup, and unbind
 * undoes both.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class ErrorTip_ViewBinding implements Unbinder {
  private ErrorTip target;

  private View view7f0900a2;

  public ErrorTip_ViewBinding(ErrorTip target) {
    // The target's window decor view is the lookup root, so its content must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ErrorTip_ViewBinding(final ErrorTip target, View source) {
    this.target = target;

    View view;
    target.mTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTip'", TextView.class);
    target.mErrorIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'mErrorIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_close, "field 'mCloseButton' and method 'onIKnowClick'");
    target.mCloseButton = Utils.castView(view, R.id.button_close, "field 'mCloseButton'", Button.class);
    // Kept so unbind can detach the click listener from this same view.
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIKnowClick();
      }
    });
  }

  @Override
  public void unbind() {
    ErrorTip target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTip = null;
    target.mErrorIcon = null;
    target.mCloseButton = null;

    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
  }
}
