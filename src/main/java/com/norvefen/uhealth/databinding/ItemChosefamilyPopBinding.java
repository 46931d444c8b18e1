/*
 * Wraps the item_chosefamily_pop layout, a ShapeLinearLayout root with one TextView, in typed
 * fields, and exposes the root a second time as llFather. Both inflate overloads lead to bind,
 * which fails only if tvName is absent.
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

public final class ItemChosefamilyPopBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final ShapeLinearLayout llFather;

  @NonNull
  public final TextView tvName;

  private ItemChosefamilyPopBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout llFather, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llFather = llFather;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChosefamilyPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChosefamilyPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters but is not attached to unless attachToParent is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.item_chosefamily_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChosefamilyPopBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast runs before id is set. That is allowed because the only break follows the
      // assignment to id, so id is always set by the time it is read after the block.
      ShapeLinearLayout llFather = (ShapeLinearLayout) rootView;

      // tvName is the only lookup, so the missing-view message always names tvName.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemChosefamilyPopBinding((ShapeLinearLayout) rootView, llFather, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
