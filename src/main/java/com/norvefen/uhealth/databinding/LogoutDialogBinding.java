/*
 * Wraps the logout_dialog layout, binding only its ShapeLinearLayout root and no child views.
 * Because nothing is looked up by id, bind can fail only on a null root or a root of another type.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class LogoutDialogBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  private LogoutDialogBinding(@NonNull ShapeLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.logout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookups are made here, so the missing-view path used by the other bindings does not
   * exist in this class.
   */
  @NonNull
  public static LogoutDialogBinding bind(@NonNull View rootView) {
    // An explicit check gives a NullPointerException carrying the message "rootView" for a null
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShapeLinearLayout throws ClassCastException here.
    return new LogoutDialogBinding((ShapeLinearLayout) rootView);
  }
}
