/*
 * Holds direct references to the four child views of the item_ho_device layout under a
 * ConstraintLayout root, one image view and three text views, so callers reach them without
 * repeated lookups. Both inflate overloads inflate the layout and pass the result to bind; the
 * one-argument form uses no parent. bind can also wrap a view inflated elsewhere. Either path
 * yields a fully populated holder or an exception.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ItemHoDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivYes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvSnTitle;

  private ItemHoDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivYes,
      @NonNull TextView tvName, @NonNull TextView tvSn, @NonNull TextView tvSnTitle) {
    this.rootView = rootView;
    this.ivYes = ivYes;
    this.tvName = tvName;
    this.tvSn = tvSn;
    this.tvSnTitle = tvSnTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the parent's layout parameters on the
    // root while attaching it only on request. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.item_ho_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHoDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it on the missing child. For example,
    // if iv_yes and tv_name exist but tv_sn does not, the exception names tv_sn and tv_sn_title is
    // never searched.
    missingId: {
      id = R.id.iv_yes;
      ImageView ivYes = ViewBindings.findChildViewById(rootView, id);
      if (ivYes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_sn_title;
      TextView tvSnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSnTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ItemHoDeviceBinding((ConstraintLayout) rootView, ivYes, tvName, tvSn, tvSnTitle);
    }
    // getResourceName turns the numeric id into its full resource name, giving a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
