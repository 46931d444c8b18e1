/*
 * Wraps the item_chosefamily_dialog layout, a ShapeLinearLayout root holding a SuperImageView and
 * a TextView, in typed fields. The root itself also serves as llFather. Both inflate overloads
 * hand the view to bind, which checks the two children and builds the instance only when both
 * exist.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.SuperImageView;

public final class ItemChosefamilyDialogBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final SuperImageView ivLogo;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final ShapeLinearLayout llFather;

  @NonNull
  public final TextView tvName;

  private ItemChosefamilyDialogBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull SuperImageView ivLogo, @NonNull ShapeLinearLayout llFather,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llFather = llFather;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChosefamilyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChosefamilyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached; it joins parent only if attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_chosefamily_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChosefamilyDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // ivLogo is checked first, so if both children are absent the error names ivLogo.
    missingId: {
      id = R.id.ivLogo;
      SuperImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // Cast from the root, not found by ID, so llFather cannot trigger the missing-view error. A
      // root of another type fails here with ClassCastException.
      ShapeLinearLayout llFather = (ShapeLinearLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both fields end up pointing to one
      // view.
      return new ItemChosefamilyDialogBinding((ShapeLinearLayout) rootView, ivLogo, llFather,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
