/*
 * Binds the layout_change_device_window tree: two divider views plus cancel, ensure, message and
 * title text views under a ConstraintLayout root. Callers either go through the inflate overloads,
 * which inflate detached, attach on request and delegate to bind, or pass an existing tree to
 * bind. bind resolves the six ids in declaration order and returns a binding only when all are
 * present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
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

public final class LayoutChangeDeviceWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewMessage;

  @NonNull
  public final TextView textviewTitle;

  private LayoutChangeDeviceWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull View dividerHorizontal, @NonNull TextView textviewCancel,
      @NonNull TextView textviewEnsure, @NonNull TextView textviewMessage,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerHorizontal = dividerHorizontal;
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

  /**
   * Shorthand for no parent and no attaching, so the root gets none of a container's layout
   * parameters and the caller must add it to a hierarchy.
   */
  @NonNull
  public static LayoutChangeDeviceWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeDeviceWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_change_device_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeDeviceWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findChildViewById searches only below rootView and returns null when rootView is not a
    // ViewGroup. Any null breaks out at once, so later ids are not searched and id keeps the
    // failing one.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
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

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // here rather than the missing-id exception.
      return new LayoutChangeDeviceWindowBinding((ConstraintLayout) rootView, divider,
          dividerHorizontal, textviewCancel, textviewEnsure, textviewMessage, textviewTitle);
    }
    // getResourceName converts the numeric id into its package:type/entry form, so the message
    // reads as a named resource, for example one ending in id/textview_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
