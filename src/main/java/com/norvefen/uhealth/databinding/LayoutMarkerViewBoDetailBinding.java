/*
 * Binds the layout_marker_view_bo_detail layout, which exposes no child views: the binding holds
 * only its ConstraintLayout root, and bind does no id lookups. inflate builds the tree from the
 * resource and wraps the root through bind.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvefen.uhealth.R;

public final class LayoutMarkerViewBoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutMarkerViewBoDetailBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarkerViewBoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarkerViewBoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_marker_view_bo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarkerViewBoDetailBinding bind(@NonNull View rootView) {
    // An explicit null check replaces the per-id lookups, so a null root fails with
    // NullPointerException "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMarkerViewBoDetailBinding((ConstraintLayout) rootView);
  }
}
