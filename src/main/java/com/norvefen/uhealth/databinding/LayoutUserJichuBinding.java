/*
 * Gives typed access to the views of the layout_user_jichu layout: a ShapeLinearLayout root and
 * ten child views (one ImageView, five LinearLayouts and four TextViews). Both inflate overloads
 * build the view tree from that layout and pass its root to bind. bind looks up each child by id
 * in a fixed order, stops at the first one that is absent and throws with that view's resource
 * name. When every view is found, bind stores them all in final fields through the private
 * constructor.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

/**
 * Only bind creates instances, and it does so only after every lookup has succeeded, so each
 * public field is non-null on any instance that exists.
 */
public final class LayoutUserJichuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type from View
   * to ShapeLinearLayout so callers need no cast.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivEidte;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llEdite;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvWeight;

  private LayoutUserJichuBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView ivEidte,
      @NonNull LinearLayout llBirthday, @NonNull LinearLayout llEdite, @NonNull LinearLayout llHeight,
      @NonNull LinearLayout llSex, @NonNull LinearLayout llWeight, @NonNull TextView tvBirthday,
      @NonNull TextView tvHeight, @NonNull TextView tvSex, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.ivEidte = ivEidte;
    this.llBirthday = llBirthday;
    this.llEdite = llEdite;
    this.llHeight = llHeight;
    this.llSex = llSex;
    this.llWeight = llWeight;
    this.tvBirthday = tvBirthday;
    this.tvHeight = tvHeight;
    this.tvSex = tvSex;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to any view.
   */
  @NonNull
  public static LayoutUserJichuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater so that a given parent only supplies layout params for the
   * root; attaching is done afterwards with addView. With attachToParent true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static LayoutUserJichuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_jichu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in field order, and only the first absent one is reported. For example, if
   * both tvSex and tvWeight are absent, id still holds R.id.tvSex at the break, and tvWeight is
   * never searched.
   */
  @NonNull
  public static LayoutUserJichuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivEidte;
      ImageView ivEidte = ViewBindings.findChildViewById(rootView, id);
      if (ivEidte == null) {
        break missingId;
      }

      id = R.id.llBirthday;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.llEdite;
      LinearLayout llEdite = ViewBindings.findChildViewById(rootView, id);
      if (llEdite == null) {
        break missingId;
      }

      id = R.id.llHeight;
      LinearLayout llHeight = ViewBindings.findChildViewById(rootView, id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.llSex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.llWeight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a ShapeLinearLayout, even
      // though all ten children were found.
      return new LayoutUserJichuBinding((ShapeLinearLayout) rootView, ivEidte, llBirthday, llEdite,
          llHeight, llSex, llWeight, tvBirthday, tvHeight, tvSex, tvWeight);
    }
    // Turns the id into its "package:type/entry" name, e.g. "com.norvefen.uhealth:id/tvSex", so the
    // message names the view instead of a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, since a successful run returns from inside the labelled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
