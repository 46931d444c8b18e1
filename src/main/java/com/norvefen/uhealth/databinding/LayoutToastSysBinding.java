/*
 * Binds the layout_toast_sys tree, rooted at a ShapeLinearLayout, to an ImageView and a TextView
 * found under it. Either inflate overload or a direct bind call yields an instance. bind throws
 * NullPointerException naming whichever of the two is missing first, so both fields are set on any
 * binding it returns.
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

public final class LayoutToastSysBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivView;

  @NonNull
  public final TextView message;

  private LayoutToastSysBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView ivView,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.ivView = ivView;
    this.message = message;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastSysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastSysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater returns the new root itself; attachToParent true then adds it,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_toast_sys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastSysBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ivView is checked before message, so when both are absent the exception names ivView.
    missingId: {
      id = R.id.ivView;
      ImageView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast requires the root to be a ShapeLinearLayout; another type throws
      // ClassCastException.
      return new LayoutToastSysBinding((ShapeLinearLayout) rootView, ivView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
