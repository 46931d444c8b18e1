/*
 * ButterKnife binding for MemberSelectAdapter.MemberHolder: the constructor looks up the name,
 * head and check views in the row by id and stores them in the holder, and unbind clears them
 * again.
 */
package com.norvefen.uhealth.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MemberSelectAdapter$MemberHolder_ViewBinding implements Unbinder {
  private MemberSelectAdapter.MemberHolder target;

  @UiThread
  public MemberSelectAdapter$MemberHolder_ViewBinding(MemberSelectAdapter.MemberHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has another type.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mHead'", CircleImageView.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'mCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberSelectAdapter.MemberHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mHead = null;
    target.mCheck = null;
  }
}
