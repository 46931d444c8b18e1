/*
 * Gives typed, final access to the layout_number_picker_window tree: a ConstraintLayout root, a
 * background view, two NumberPickers and two TextViews. inflate turns the layout resource into
 * views and optionally attaches them to a parent. It then hands the root to bind, which finds the
 * five children by id and fails fast on the first one that is absent. Because the constructor is
 * private, a binding never exists with any of its views unset.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class LayoutNumberPickerWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final NumberPicker numberpickerLeft;

  @NonNull
  public final NumberPicker numberpickerRight;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final TextView textviewEnsure;

  private LayoutNumberPickerWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull NumberPicker numberpickerLeft,
      @NonNull NumberPicker numberpickerRight, @NonNull TextView textviewCancel,
      @NonNull TextView textviewEnsure) {
    this.rootView = rootView;
    this.background = background;
    this.numberpickerLeft = numberpickerLeft;
    this.numberpickerRight = numberpickerRight;
    this.textviewCancel = textviewCancel;
    this.textviewEnsure = textviewEnsure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNumberPickerWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and leaving the result detached. The caller must
    // add getRoot() to a container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumberPickerWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so root is always the inflated view itself. Attaching
    // is then done by addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_number_picker_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNumberPickerWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids are checked in this order. A layout lacking both background and textview_ensure
      // reports background, because the block is left at the first null.
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.numberpicker_left;
      NumberPicker numberpickerLeft = ViewBindings.findChildViewById(rootView, id);
      if (numberpickerLeft == null) {
        break missingId;
      }

      id = R.id.numberpicker_right;
      NumberPicker numberpickerRight = ViewBindings.findChildViewById(rootView, id);
      if (numberpickerRight == null) {
        break missingId;
      }

      id = R.id.textview_cancel;
      TextView textviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancel == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      // The cast holds only if the layout's root element is a ConstraintLayout. Otherwise
      // ClassCastException is thrown here instead of the NullPointerException below.
      return new LayoutNumberPickerWindowBinding((ConstraintLayout) rootView, background,
          numberpickerLeft, numberpickerRight, textviewCancel, textviewEnsure);
    }
    // getResourceName returns the full package:type/entry name for id, so the exception text
    // identifies exactly which child lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
