/*
 * Binds the layout_result_button tree: a cancel TextView and a save TextView, plus clBack, which
 * is the ConstraintLayout root itself rather than a child. inflate creates the views, attaches
 * them to a parent if asked, and passes the root to bind. bind looks up only the two buttons and
 * then builds the binding, throwing on the first button it cannot find.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class LayoutResultButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonSave;

  /**
   * Same object as rootView: bind fills it with the root, so getRoot() and clBack return one view.
   */
  @NonNull
  public final ConstraintLayout clBack;

  private LayoutResultButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonSave,
      @NonNull ConstraintLayout clBack) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.clBack = clBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResultButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResultButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the inflated root. A non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_result_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResultButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      TextView buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      // Not a lookup, so it cannot fail and adds no id to the error path. The cast needs a
      // ConstraintLayout root.
      ConstraintLayout clBack = (ConstraintLayout) rootView;

      return new LayoutResultButtonBinding((ConstraintLayout) rootView, buttonCancel, buttonSave,
          clBack);
    }
    // Only button_cancel or button_save can be named here, since those are the only ids looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
