/*
 * Binds the dialog_sex layout to its FrameLayout root and four children: a ShapeButton, an
 * AppCompatImageView and two ImageViews. The inflate overloads build the tree and call bind. bind
 * looks up the children by ID and returns a binding only when every one is found; otherwise it
 * throws with the first absent view's resource name.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.norvefen.uhealth.R;

public final class DialogSexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeButton btOk;

  @NonNull
  public final AppCompatImageView dismiss;

  @NonNull
  public final ImageView ivNan;

  @NonNull
  public final ImageView ivNv;

  private DialogSexBinding(@NonNull FrameLayout rootView, @NonNull ShapeButton btOk,
      @NonNull AppCompatImageView dismiss, @NonNull ImageView ivNan, @NonNull ImageView ivNv) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.dismiss = dismiss;
    this.ivNan = ivNan;
    this.ivNv = ivNv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false, so parent contributes only layout params. The view is attached
    // by the separate addView call, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSexBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btOk, dismiss, ivNan, then ivNv, and a null at any step breaks out with id
    // holding that ID. With ivNan absent, the message names ivNan and ivNv is not searched.
    missingId: {
      id = R.id.btOk;
      ShapeButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.dismiss;
      AppCompatImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.ivNan;
      ImageView ivNan = ViewBindings.findChildViewById(rootView, id);
      if (ivNan == null) {
        break missingId;
      }

      id = R.id.ivNv;
      ImageView ivNv = ViewBindings.findChildViewById(rootView, id);
      if (ivNv == null) {
        break missingId;
      }

      return new DialogSexBinding((FrameLayout) rootView, btOk, dismiss, ivNan, ivNv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
