/*
 * Gives final, typed access to the layout_select_member tree: a PageSwitcher and two TextViews
 * under a ConstraintLayout root. inflate builds the views from the layout resource and optionally
 * adds them to a parent before handing the root to bind. bind finds the three children by id in
 * order and either returns the binding or throws with the name of the first missing one.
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

public final class LayoutSelectMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageSwitcher pageswitcher;

  @NonNull
  public final TextView textviewAddMember;

  @NonNull
  public final TextView textviewSelectMember;

  /**
   * Private so that every instance comes from bind with all three children already found.
   */
  private LayoutSelectMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageSwitcher pageswitcher, @NonNull TextView textviewAddMember,
      @NonNull TextView textviewSelectMember) {
    this.rootView = rootView;
    this.pageswitcher = pageswitcher;
    this.textviewAddMember = textviewAddMember;
    this.textviewSelectMember = textviewSelectMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root stays detached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is the inflated view itself. attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_select_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // pageswitcher is checked first, so if it and textview_select_member are both absent,
      // pageswitcher is the one reported.
      id = R.id.pageswitcher;
      PageSwitcher pageswitcher = ViewBindings.findChildViewById(rootView, id);
      if (pageswitcher == null) {
        break missingId;
      }

      id = R.id.textview_add_member;
      TextView textviewAddMember = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddMember == null) {
        break missingId;
      }

      id = R.id.textview_select_member;
      TextView textviewSelectMember = ViewBindings.findChildViewById(rootView, id);
      if (textviewSelectMember == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new LayoutSelectMemberBinding((ConstraintLayout) rootView, pageswitcher,
          textviewAddMember, textviewSelectMember);
    }
    // The id left in place by the failed check is converted to its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
