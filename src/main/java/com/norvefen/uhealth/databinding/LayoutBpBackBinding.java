/*
 * Binds the layout_bp_back tree, which exposes only its ConstraintLayout root and no child views.
 * The inflate overloads inflate and optionally attach the tree, then bind wraps it without any id
 * lookups.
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

public final class LayoutBpBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutBpBackBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBpBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBpBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root rather than parent; attaching
    // happens afterwards only on request.
    View root = inflater.inflate(R.layout.layout_bp_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBpBackBinding bind(@NonNull View rootView) {
    // Null is the only condition checked because there are no child ids to resolve. A root that is
    // not a ConstraintLayout still fails on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutBpBackBinding((ConstraintLayout) rootView);
  }
}
