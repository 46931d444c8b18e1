/*
 * Binds the dialog_text layout. inflate builds a LinearLayout root, and bind finds its two text
 * views and returns a holder that exposes them alongside the root. Lookups run hint first, then
 * title, and the first missing one ends binding with a NullPointerException.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class DialogTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dONOTViewHint;

  @NonNull
  public final TextView dONOTitle;

  private DialogTextBinding(@NonNull LinearLayout rootView, @NonNull TextView dONOTViewHint,
      @NonNull TextView dONOTitle) {
    this.rootView = rootView;
    this.dONOTViewHint = dONOTViewHint;
    this.dONOTitle = dONOTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false gives a detached view whose root layout
    // params are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dONO_tView_hint;
      TextView dONOTViewHint = ViewBindings.findChildViewById(rootView, id);
      if (dONOTViewHint == null) {
        break missingId;
      }

      id = R.id.dONOTitle;
      TextView dONOTitle = ViewBindings.findChildViewById(rootView, id);
      if (dONOTitle == null) {
        break missingId;
      }

      // Only reached once both lookups succeed, so every field of the holder is non-null.
      return new DialogTextBinding((LinearLayout) rootView, dONOTViewHint, dONOTitle);
    }
    // getResourceName gives the full name, in the form package:id/dONO_tView_hint, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
