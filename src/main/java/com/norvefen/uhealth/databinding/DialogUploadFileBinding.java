/*
 * Binds the dialog_upload_file layout into a holder of final fields. The root and three option
 * rows are ShapeLinearLayouts, alongside a close image. inflate produces the tree and bind
 * resolves the four children in a fixed order. bind returns the holder only when all four are
 * present and otherwise throws a NullPointerException that names the missing ID.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class DialogUploadFileBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeLinearLayout sllCamera;

  @NonNull
  public final ShapeLinearLayout sllFile;

  @NonNull
  public final ShapeLinearLayout sllImage;

  private DialogUploadFileBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ShapeLinearLayout sllCamera, @NonNull ShapeLinearLayout sllFile,
      @NonNull ShapeLinearLayout sllImage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.sllCamera = sllCamera;
    this.sllFile = sllFile;
    this.sllImage = sllImage;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upload_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadFileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // If iv_close is missing, the block is left before any ShapeLinearLayout lookup and the
    // message names iv_close.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The three rows sll_camera, sll_file and sll_image share one type, so each is bound only by
      // its own ID. Swapping IDs in the layout would swap fields without any error here.
      id = R.id.sll_camera;
      ShapeLinearLayout sllCamera = ViewBindings.findChildViewById(rootView, id);
      if (sllCamera == null) {
        break missingId;
      }

      id = R.id.sll_file;
      ShapeLinearLayout sllFile = ViewBindings.findChildViewById(rootView, id);
      if (sllFile == null) {
        break missingId;
      }

      id = R.id.sll_image;
      ShapeLinearLayout sllImage = ViewBindings.findChildViewById(rootView, id);
      if (sllImage == null) {
        break missingId;
      }

      // The root is cast to ShapeLinearLayout, the same class as the three rows, so getRoot
      // returns that type without further casts by callers.
      return new DialogUploadFileBinding((ShapeLinearLayout) rootView, ivClose, sllCamera, sllFile,
          sllImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
