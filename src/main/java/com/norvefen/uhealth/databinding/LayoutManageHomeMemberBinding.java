/*
 * Binds layout_manage_home_member, a LinearLayout root, to five required children: a title bar, a
 * nested scroll view, a RecyclerView and two layout containers, each exposed as a public final
 * field. The inflate overloads build the tree and pass its root to bind. bind resolves each child
 * by id in turn and throws with the first missing id, so no field of a returned binding is ever
 * null.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class LayoutManageHomeMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout llAddNewMember;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final NestedScrollView neverCompleteToStart;

  @NonNull
  public final RecyclerView rvHomeMember;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind calls this constructor, after each view has been found.
   */
  private LayoutManageHomeMemberBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeLinearLayout llAddNewMember, @NonNull LinearLayout llEmpty,
      @NonNull NestedScrollView neverCompleteToStart, @NonNull RecyclerView rvHomeMember,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.llAddNewMember = llAddNewMember;
    this.llEmpty = llEmpty;
    this.neverCompleteToStart = neverCompleteToStart;
    this.rvHomeMember = rvHomeMember;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutManageHomeMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutManageHomeMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately, so the returned view
    // is always this layout's root.
    View root = inflater.inflate(R.layout.layout_manage_home_member, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutManageHomeMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If a lookup returns null, break leaves the block with id still set to that view's id; the
    // ids are checked in field order, so ll_add_new_member is reported first when several are
    // missing.
    missingId: {
      // The ids ll_add_new_member and rv_home_member are spelled differently from their fields
      // llAddNewMember and rvHomeMember.
      id = R.id.ll_add_new_member;
      ShapeLinearLayout llAddNewMember = ViewBindings.findChildViewById(rootView, id);
      if (llAddNewMember == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.neverCompleteToStart;
      NestedScrollView neverCompleteToStart = ViewBindings.findChildViewById(rootView, id);
      if (neverCompleteToStart == null) {
        break missingId;
      }

      id = R.id.rv_home_member;
      RecyclerView rvHomeMember = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeMember == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view that is not a LinearLayout.
      return new LayoutManageHomeMemberBinding((LinearLayout) rootView, llAddNewMember, llEmpty,
          neverCompleteToStart, rvHomeMember, titleBar);
    }
    // Builds the message from the id's full resource name, for example one ending in id/titleBar
    // when only the title bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
