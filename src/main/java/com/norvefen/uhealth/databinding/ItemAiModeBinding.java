/*
 * Binds the item_ai_mode layout to final fields: two ImageViews and a TextView under a
 * ShapeLinearLayout root, with the root also exposed as sllItemRoot. Both inflate overloads end in
 * bind. bind looks up iv_ai_mode, iv_sanjiao and tv_ai_mode in that order and takes sllItemRoot
 * from the root itself. A missing child stops binding with an exception naming its ID.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class ItemAiModeBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivAiMode;

  @NonNull
  public final ImageView ivSanjiao;

  /**
   * Holds the same view as rootView, so changes made through either reference affect one object.
   */
  @NonNull
  public final ShapeLinearLayout sllItemRoot;

  @NonNull
  public final TextView tvAiMode;

  private ItemAiModeBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView ivAiMode,
      @NonNull ImageView ivSanjiao, @NonNull ShapeLinearLayout sllItemRoot,
      @NonNull TextView tvAiMode) {
    this.rootView = rootView;
    this.ivAiMode = ivAiMode;
    this.ivSanjiao = ivSanjiao;
    this.sllItemRoot = sllItemRoot;
    this.tvAiMode = tvAiMode;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; false keeps the returned view as the
    // ShapeLinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.item_ai_mode, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiModeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id records the ID of the lookup in progress. If iv_sanjiao is missing, the block is left
    // with id set to R.id.iv_sanjiao, and tv_ai_mode is never looked up.
    missingId: {
      id = R.id.iv_ai_mode;
      ImageView ivAiMode = ViewBindings.findChildViewById(rootView, id);
      if (ivAiMode == null) {
        break missingId;
      }

      id = R.id.iv_sanjiao;
      ImageView ivSanjiao = ViewBindings.findChildViewById(rootView, id);
      if (ivSanjiao == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, because findChildViewById searches only
      // child views. This step neither changes id nor can break.
      ShapeLinearLayout sllItemRoot = (ShapeLinearLayout) rootView;

      id = R.id.tv_ai_mode;
      TextView tvAiMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAiMode == null) {
        break missingId;
      }

      // Reached only when all three children were found; rootView must be a ShapeLinearLayout or
      // the cast throws ClassCastException.
      return new ItemAiModeBinding((ShapeLinearLayout) rootView, ivAiMode, ivSanjiao, sllItemRoot,
          tvAiMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
