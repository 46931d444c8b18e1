/*
 * Looks up the image view under a root view, by default the activity window's decor view, and
 * stores it in mIv; the lookup throws if the view is missing. unbind clears mIv and throws if run
 * twice.
 */
package com.norvefen.uhealth.view.impl.data.fht;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class FhtImageActivity_ViewBinding implements Unbinder {
  private FhtImageActivity target;

  public FhtImageActivity_ViewBinding(FhtImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FhtImageActivity_ViewBinding(FhtImageActivity target, View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    FhtImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
  }
}
