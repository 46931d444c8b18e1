/*
 * Keeps typed references to the layout_reset_window tree: a divider, a cancel and an ensure
 * TextView, a message and a title, under a ConstraintLayout root. Instances are made only by bind,
 * which inflate calls after creating the tree and optionally attaching it to a parent. bind
 * resolves the five children by id in sequence, and the first one that cannot be found ends
 * binding with an exception naming it.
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

public final class LayoutResetWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewMessage;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Private, so a binding only exists once bind has found every one of the five children.
   */
  private LayoutResetWindowBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView textviewCancel, @NonNull TextView textviewEnsure,
      @NonNull TextView textviewMessage, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.textviewCancel = textviewCancel;
    this.textviewEnsure = textviewEnsure;
    this.textviewMessage = textviewMessage;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResetWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree unattached and without parent-derived layout params. Adding getRoot()
    // somewhere is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResetWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root and not the parent depends on this false. addView below then
    // needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_reset_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResetWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // First of five checks, so a layout lacking both divider and textview_title reports divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.textview_message;
      TextView textviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessage == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Succeeds only if the layout's root element is a ConstraintLayout; any other type makes the
      // cast throw ClassCastException.
      return new LayoutResetWindowBinding((ConstraintLayout) rootView, divider, textviewCancel,
          textviewEnsure, textviewMessage, textviewTitle);
    }
    // The failing id is turned into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
