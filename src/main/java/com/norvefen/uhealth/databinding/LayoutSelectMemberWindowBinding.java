/*
 * Gives typed access to the eight child views of the select-member window layout, so callers skip
 * repeated id lookups and casts. Both inflate overloads end in bind, and callers can also call
 * bind directly on a view they inflated themselves. bind reaches the private constructor only
 * after every child has been found. All fields are final, so an instance always refers to the
 * views that existed when bind ran and never tracks later changes to the tree.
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
import com.norvefen.uhealth.view.widget.PageSwitcher;

public final class LayoutSelectMemberWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final View bottom;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final PageSwitcher pageswitcher;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewSelectFamilymember;

  private LayoutSelectMemberWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull View bottom, @NonNull View divider,
      @NonNull View divider2, @NonNull PageSwitcher pageswitcher,
      @NonNull TextView textviewCancel, @NonNull TextView textviewEnsure,
      @NonNull TextView textviewSelectFamilymember) {
    this.rootView = rootView;
    this.background = background;
    this.bottom = bottom;
    this.divider = divider;
    this.divider2 = divider2;
    this.pageswitcher = pageswitcher;
    this.textviewCancel = textviewCancel;
    this.textviewEnsure = textviewEnsure;
    this.textviewSelectFamilymember = textviewSelectFamilymember;
  }

  /**
   * Returns the same view that was passed to bind, so it can be added to a screen or window while
   * the public fields still refer to its children.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectMemberWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectMemberWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets matching LayoutParams. Attaching
    // is done separately because inflating with attach set to true returns the parent rather than
    // the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.layout_select_member_window, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectMemberWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.pageswitcher;
      PageSwitcher pageswitcher = ViewBindings.findChildViewById(rootView, id);
      if (pageswitcher == null) {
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

      id = R.id.textview_select_familymember;
      TextView textviewSelectFamilymember = ViewBindings.findChildViewById(rootView, id);
      if (textviewSelectFamilymember == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout, for example
      // when bind is given a view inflated from a different layout.
      return new LayoutSelectMemberWindowBinding((ConstraintLayout) rootView, background, bottom,
          divider, divider2, pageswitcher, textviewCancel, textviewEnsure,
          textviewSelectFamilymember);
    }
    // getResourceName turns the numeric id of the first view that was not found into its readable
    // package:type/name form, so the exception message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
