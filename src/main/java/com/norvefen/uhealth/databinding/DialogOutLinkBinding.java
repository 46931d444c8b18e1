/*
 * Binds the dialog_out_link layout to its ShapeLinearLayout root and two ShapeTextViews. Each
 * inflate overload builds the tree and defers to bind. bind finds both children by ID and throws,
 * naming the first absent one, unless both exist.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class DialogOutLinkBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeTextView go;

  @NonNull
  public final ShapeTextView sllCancel;

  private DialogOutLinkBinding(@NonNull ShapeLinearLayout rootView, @NonNull ShapeTextView go,
      @NonNull ShapeTextView sllCancel) {
    this.rootView = rootView;
    this.go = go;
    this.sllCancel = sllCancel;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOutLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a supplied parent sets only the root's layout params. Attaching
    // happens just below and only on request, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_out_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutLinkBinding bind(@NonNull View rootView) {
    int id;
    // go is looked up before sll_cancel, and a null result breaks out with id unchanged, so the
    // thrown message carries the resource name of that view. The constructor is reached only with
    // both views non-null.
    missingId: {
      id = R.id.go;
      ShapeTextView go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      id = R.id.sll_cancel;
      ShapeTextView sllCancel = ViewBindings.findChildViewById(rootView, id);
      if (sllCancel == null) {
        break missingId;
      }

      return new DialogOutLinkBinding((ShapeLinearLayout) rootView, go, sllCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
