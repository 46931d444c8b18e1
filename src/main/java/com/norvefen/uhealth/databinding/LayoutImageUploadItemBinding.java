/*
 * Gives typed access to the views of the image upload item layout: two ImageViews (one a
 * CircleRagImageView), a ProgressBar and two RelativeLayouts inside a LinearLayout root. Its
 * fields and bind logic match those of the image upload binding, but it inflates a different
 * layout resource. bind checks each child in order and throws with the first missing ID.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.CircleRagImageView;

public final class LayoutImageUploadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CircleRagImageView ivUpload;

  /**
   * Holds the root itself, so this field and getRoot return the same view.
   */
  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final RelativeLayout rlProgress;

  private LayoutImageUploadItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull CircleRagImageView ivUpload, @NonNull LinearLayout llImage,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlImage,
      @NonNull RelativeLayout rlProgress) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivUpload = ivUpload;
    this.llImage = llImage;
    this.pbLoading = pbLoading;
    this.rlImage = rlImage;
    this.rlProgress = rlProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns this layout's root. Attaching is then done by
    // addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_image_upload_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageUploadItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its ID for the error message.
    int id;
    // A break leaves id at the ID being searched, and the code after the block reports it; views
    // later in the order are not looked up.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_upload;
      // The found view is cast to CircleRagImageView; a view of another class under iv_upload
      // throws ClassCastException here instead of reaching the break.
      CircleRagImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      // No lookup is done: the root itself serves as llImage, and a root of another type fails
      // this cast.
      LinearLayout llImage = (LinearLayout) rootView;

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      return new LayoutImageUploadItemBinding((LinearLayout) rootView, ivClose, ivUpload, llImage,
          pbLoading, rlImage, rlProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
