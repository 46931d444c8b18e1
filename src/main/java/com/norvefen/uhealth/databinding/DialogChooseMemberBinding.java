/*
 * Wraps the member-choosing dialog layout: a LinearLayout root with a confirm Button, left and
 * right ImageViews, and a RecyclerView. The inflate overloads inflate dialog_choose_member without
 * attaching, optionally add it to a parent, and delegate to bind. bind looks each child up by id
 * in a fixed order and either returns a fully populated instance or throws. The RecyclerView is
 * handed over bare, so the caller must set its adapter and layout manager.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class DialogChooseMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final RecyclerView recyclerMember;

  private DialogChooseMemberBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView imgLeft, @NonNull ImageView imgRight,
      @NonNull RecyclerView recyclerMember) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.recyclerMember = recyclerMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is supplied, so the root stays detached and its XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return this layout's root rather than the
    // parent; the optional attach happens separately afterwards. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only descendants of rootView are searched, never the root itself. The first missing view
    // breaks out with its id still in id; for example, a missing img_left means img_right and
    // recycler_member are never looked up.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.recycler_member;
      RecyclerView recyclerMember = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMember == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogChooseMemberBinding((LinearLayout) rootView, btnOk, imgLeft, imgRight,
          recyclerMember);
    }
    // Resolves the failed id to its resource name, so the NullPointerException names the layout
    // element to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
