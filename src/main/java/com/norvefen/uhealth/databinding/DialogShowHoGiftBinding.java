/*
 * Binds the dialog_show_ho_gift layout, exposing two image views and the layout's root as
 * llShowGift. inflate builds the tree and calls bind. bind finds the two images by id and throws
 * if either is missing. The root is never looked up, so it cannot cause that error.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class DialogShowHoGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGiftBack;

  @NonNull
  public final ImageView ivGiftClose;

  @NonNull
  public final LinearLayout llShowGift;

  private DialogShowHoGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGiftBack,
      @NonNull ImageView ivGiftClose,
      @NonNull LinearLayout llShowGift) {
    this.rootView = rootView;
    this.ivGiftBack = ivGiftBack;
    this.ivGiftClose = ivGiftClose;
    this.llShowGift = llShowGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowHoGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowHoGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach makes the inflater return the layout root that bind expects, while
    // the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_show_ho_gift, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowHoGiftBinding bind(@NonNull View rootView) {
    int id;
    // Only ivGiftBack and ivGiftClose are searched. Whichever of them is found missing first is
    // the id left in id when the block is exited.
    missingId: {
      id = R.id.ivGiftBack;
      ImageView ivGiftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBack == null) {
        break missingId;
      }

      id = R.id.ivGiftClose;
      ImageView ivGiftClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftClose == null) {
        break missingId;
      }

      // The root layout itself is the llShowGift view
      LinearLayout llShowGift = (LinearLayout) rootView;

      // rootView and llShowGift are the same object, so a change made through llShowGift also
      // affects the view returned by getRoot(). Both casts require the root to be a LinearLayout.
      return new DialogShowHoGiftBinding((LinearLayout) rootView, ivGiftBack, ivGiftClose,
          llShowGift);
    }
    // Only a failed image lookup reaches here. The id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
