/*
 * Wraps the item_chosefamily_add layout, a ConstraintLayout root, in typed fields for a
 * ShapeTextView, two ImageViews and a TextView. The root is also exposed again as llFather. Both
 * inflate overloads end in bind, which checks the four children in order and throws on the first
 * one missing.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class ItemChosefamilyAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView ivBG;

  @NonNull
  public final ImageView ivChose;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Refers to the same object as rootView, so changes through llFather affect the root directly.
   */
  @NonNull
  public final ConstraintLayout llFather;

  @NonNull
  public final TextView tvName;

  private ItemChosefamilyAddBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView ivBG,
      @NonNull ImageView ivChose, @NonNull ImageView ivLogo, @NonNull ConstraintLayout llFather,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBG = ivBG;
    this.ivChose = ivChose;
    this.ivLogo = ivLogo;
    this.llFather = llFather;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChosefamilyAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChosefamilyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent's layout parameters; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chosefamily_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChosefamilyAddBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Lookup order is ivBG, ivChose, ivLogo, tvName. If ivChose is absent, id holds its ID at the
    // break and ivLogo and tvName are never searched.
    missingId: {
      id = R.id.ivBG;
      ShapeTextView ivBG = ViewBindings.findChildViewById(rootView, id);
      if (ivBG == null) {
        break missingId;
      }

      id = R.id.ivChose;
      ImageView ivChose = ViewBindings.findChildViewById(rootView, id);
      if (ivChose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // llFather is taken from the root itself rather than looked up, so it can never be the
      // missing view. A root that is not a ConstraintLayout throws ClassCastException here, before
      // tvName is checked.
      ConstraintLayout llFather = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The same root object is passed both as the root and as llFather.
      return new ItemChosefamilyAddBinding((ConstraintLayout) rootView, ivBG, ivChose, ivLogo,
          llFather, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
