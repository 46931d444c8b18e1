/*
 * Binds the motion_image layout, whose root is a MotionLayout, to two ImageView children, ivBg and
 * ivMove. bind looks up the two images by id and reuses the root itself as motionView rather than
 * searching for it, so getRoot() and motionView return the same object.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class MotionImageBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final MotionLayout motionView;

  private MotionImageBinding(@NonNull MotionLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivMove, @NonNull MotionLayout motionView) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivMove = ivMove;
    this.motionView = motionView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MotionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.motion_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MotionImageBinding bind(@NonNull android.view.View rootView) {
    int id;
    missingId: {
      // Only the two ImageViews are searched for; if either is absent, id still holds its value
      // and the code after the block reports it by resource name.
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivMove;
      ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      // motionView is not looked up; the root is taken directly as that view, and a root that is
      // not a MotionLayout throws ClassCastException here.
      MotionLayout motionView = (MotionLayout) rootView;

      return new MotionImageBinding((MotionLayout) rootView, ivBg, ivMove, motionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
