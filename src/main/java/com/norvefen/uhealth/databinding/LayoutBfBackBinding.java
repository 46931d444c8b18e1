/*
 * Wraps the layout_bf_back layout, whose ConstraintLayout root has no child views to bind. inflate
 * creates the tree, attaching it only on request, and bind checks the root for null and casts it,
 * so the binding just holds that root.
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

public final class LayoutBfBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutBfBackBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBfBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBfBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bf_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBfBackBinding bind(@NonNull View rootView) {
    // This check gives a null root a NullPointerException with the message rootView, instead of
    // letting the cast pass null into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutBfBackBinding((ConstraintLayout) rootView);
  }
}
