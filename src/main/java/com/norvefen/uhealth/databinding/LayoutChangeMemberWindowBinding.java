/*
 * Binds the layout_change_member_window tree. It gives typed access to three plain views
 * (background, bottom, divider), the app's PageSwitcher widget, and four text views for add
 * member, cancel, ensure and family-member selection. The inflate overloads build the tree and
 * pass it to bind. bind resolves the eight ids in declaration order and constructs the binding
 * only when every one is found. The first absent id stops the lookups and is reported by resource
 * name in a NullPointerException.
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

public final class LayoutChangeMemberWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * background, bottom and divider are typed only as View, so a caller needing a more specific
   * type must cast.
   */
  @NonNull
  public final View background;

  @NonNull
  public final View bottom;

  @NonNull
  public final View divider;

  /**
   * findChildViewById's generic result is checked against PageSwitcher when assigned, so a view
   * with this id of another class fails with ClassCastException instead of returning null.
   */
  @NonNull
  public final PageSwitcher pageswitcher;

  @NonNull
  public final TextView textviewAddMember;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewSelectFamilymember;

  private LayoutChangeMemberWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull View bottom, @NonNull View divider,
      @NonNull PageSwitcher pageswitcher, @NonNull TextView textviewAddMember,
      @NonNull TextView textviewCancel, @NonNull TextView textviewEnsure,
      @NonNull TextView textviewSelectFamilymember) {
    this.rootView = rootView;
    this.background = background;
    this.bottom = bottom;
    this.divider = divider;
    this.pageswitcher = pageswitcher;
    this.textviewAddMember = textviewAddMember;
    this.textviewCancel = textviewCancel;
    this.textviewEnsure = textviewEnsure;
    this.textviewSelectFamilymember = textviewSelectFamilymember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeMemberWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeMemberWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_change_member_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeMemberWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it holds the first missing identifier.
    // For example, with background, bottom and divider found but pageswitcher absent, the message
    // names pageswitcher and the text views are never searched.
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

      // The root must be a ConstraintLayout for this cast; the eight children are passed in the
      // constructor's parameter order.
      return new LayoutChangeMemberWindowBinding((ConstraintLayout) rootView, background, bottom,
          divider, pageswitcher, textviewAddMember, textviewCancel, textviewEnsure,
          textviewSelectFamilymember);
    }
    // Reached only when a lookup breaks out. The resource name makes the exception identify which
    // of the eight ids was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
