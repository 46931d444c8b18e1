/*
 * Gives typed access to the fragment_home layout: its root, which is also exposed as
 * constraintlayoutRoot, and six named child views, so callers need not call findViewById
 * themselves. Each inflate overload builds the view tree and passes it to bind. bind resolves each
 * child by id in a fixed order and builds the binding only when every lookup succeeds; otherwise
 * it throws a NullPointerException naming the first id it could not find. The binding holds only
 * final references, so it reflects the views as they were at bind time and never updates anything
 * itself.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.UserHead;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutRoot;

  @NonNull
  public final ConstraintLayout constraintlayoutUser;

  @NonNull
  public final FrameLayout contain;

  @NonNull
  public final LinearLayout llHomeMenu;

  @NonNull
  public final TextView textviewUser;

  @NonNull
  public final TextView tvHomeTitle;

  @NonNull
  public final UserHead userHead;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutRoot,
      @NonNull ConstraintLayout constraintlayoutUser, @NonNull FrameLayout contain,
      @NonNull LinearLayout llHomeMenu, @NonNull TextView textviewUser,
      @NonNull TextView tvHomeTitle, @NonNull UserHead userHead) {
    this.rootView = rootView;
    this.constraintlayoutRoot = constraintlayoutRoot;
    this.constraintlayoutUser = constraintlayoutUser;
    this.contain = contain;
    this.llHomeMenu = llHomeMenu;
    this.textviewUser = textviewUser;
    this.tvHomeTitle = tvHomeTitle;
    this.userHead = userHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets that parent's layout parameters. Attaching is
    // never done here; the explicit addView below does it when requested.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break straight to the error path below, with id
    // still set to the resource it was looking for.
    missingId: {
      // The root is itself the constraintlayout_root view, so it is cast rather than looked up. A
      // root of another type throws ClassCastException before any child lookup runs.
      ConstraintLayout constraintlayoutRoot = (ConstraintLayout) rootView;

      id = R.id.constraintlayout_user;
      // findChildViewById searches the root's descendants. The declared type of the local decides
      // the cast applied to what it returns.
      ConstraintLayout constraintlayoutUser = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutUser == null) {
        break missingId;
      }

      id = R.id.contain;
      FrameLayout contain = ViewBindings.findChildViewById(rootView, id);
      if (contain == null) {
        break missingId;
      }

      id = R.id.llHomeMenu;
      LinearLayout llHomeMenu = ViewBindings.findChildViewById(rootView, id);
      if (llHomeMenu == null) {
        break missingId;
      }

      id = R.id.textview_user;
      TextView textviewUser = ViewBindings.findChildViewById(rootView, id);
      if (textviewUser == null) {
        break missingId;
      }

      id = R.id.tvHomeTitle;
      TextView tvHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTitle == null) {
        break missingId;
      }

      id = R.id.user_head;
      UserHead userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      // rootView is passed twice, so getRoot() and constraintlayoutRoot return the same object.
      return new FragmentHomeBinding((ConstraintLayout) rootView, constraintlayoutRoot,
          constraintlayoutUser, contain, llHomeMenu, textviewUser, tvHomeTitle, userHead);
    }
    // getResourceName returns the qualified package:type/entry name, so the message identifies
    // exactly which view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
