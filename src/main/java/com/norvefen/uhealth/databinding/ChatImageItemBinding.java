/*
 * Gives typed access to the chat_image_item layout: an image, a warning icon and a progress bar,
 * plus the root LinearLayout. The inflate overloads build the tree and pass it to bind, which
 * looks up the three children by ID and throws if any one is absent.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.CircleRagImageView;

public final class ChatImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleRagImageView ivImage;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final LinearLayout rlImage;

  private ChatImageItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleRagImageView ivImage, @NonNull ImageView ivWarn,
      @NonNull ProgressBar pbLoading, @NonNull LinearLayout rlImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivWarn = ivWarn;
    this.pbLoading = pbLoading;
    this.rlImage = rlImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatImageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id holding the last ID tried. If iv_warn is missing, id is R.id.iv_warn and
    // the already found iv_image view is simply dropped.
    missingId: {
      id = R.id.iv_image;
      CircleRagImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // No lookup here: rlImage is the root itself, so rlImage and getRoot refer to the same
      // LinearLayout object, and this step can never break out.
      LinearLayout rlImage = (LinearLayout) rootView;

      return new ChatImageItemBinding((LinearLayout) rootView, ivImage, ivWarn, pbLoading, rlImage);
    }
    // Converts the failing int ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
