/*
 * Exposes the four child views of the item_body_params layout, whose root is a
 * ShapeConstraintLayout, through final fields. Callers inflate it, optionally adding it to a
 * parent, and receive the result of bind. bind resolves tvState, tvType, tvUnit and tvValue in
 * that order and throws a NullPointerException naming the first one it cannot find.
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class ItemBodyParamsBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView tvState;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private ItemBodyParamsBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView tvState, @NonNull TextView tvType, @NonNull TextView tvUnit,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvState = tvState;
    this.tvType = tvType;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBodyParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBodyParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so the parent's layout parameters
    // still apply while attachment is left to the explicit addView below. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_body_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBodyParamsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvState;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id that is not a ShapeTextView throws ClassCastException here instead of
      // taking the missing-view path.
      ShapeTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemBodyParamsBinding((ShapeConstraintLayout) rootView, tvState, tvType, tvUnit,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
