/*
 * Binds the dialog_user_body_fat layout into one holder of eleven final view fields. The layout is
 * a ShapeLinearLayout holding a ShapeButton, a SuperImageView, five LinearLayouts and four text
 * views. inflate builds the tree and hands its root to bind, which searches eleven IDs in a fixed
 * order and returns the holder only if every one is found. The first lookup that returns null ends
 * the search, and its ID is named in the thrown NullPointerException.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.SuperImageView;

public final class DialogUserBodyFatBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeButton btOk;

  @NonNull
  public final TextView familyShip;

  /**
   * ivClose is typed LinearLayout, not an image view, so callers get a container and must treat it
   * as one.
   */
  @NonNull
  public final LinearLayout ivClose;

  /**
   * SuperImageView comes from the app's widget package; this holder only stores the reference.
   */
  @NonNull
  public final SuperImageView ivLogo;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llGuanXi;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvSex;

  private DialogUserBodyFatBinding(@NonNull ShapeLinearLayout rootView, @NonNull ShapeButton btOk,
      @NonNull TextView familyShip, @NonNull LinearLayout ivClose, @NonNull SuperImageView ivLogo,
      @NonNull LinearLayout llBirthday, @NonNull LinearLayout llGuanXi,
      @NonNull LinearLayout llHeight, @NonNull LinearLayout llSex, @NonNull TextView tvBirthday,
      @NonNull TextView tvHeight, @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.familyShip = familyShip;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.llBirthday = llBirthday;
    this.llGuanXi = llGuanXi;
    this.llHeight = llHeight;
    this.llSex = llSex;
    this.tvBirthday = tvBirthday;
    this.tvHeight = tvHeight;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserBodyFatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserBodyFatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate passes false and attaches afterwards, so bind gets the layout root. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_user_body_fat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserBodyFatBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Eleven lookups run in field order. For example, with the first seven present and llSex
    // absent, the block is left at llSex, tvBirthday through tvSex are never searched, and the
    // message names llSex.
    missingId: {
      id = R.id.btOk;
      ShapeButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.familyShip;
      TextView familyShip = ViewBindings.findChildViewById(rootView, id);
      if (familyShip == null) {
        break missingId;
      }

      // The lookup is typed to LinearLayout. A different view class under ivClose in the layout
      // fails at this assignment with ClassCastException instead of reaching the null check.
      id = R.id.ivClose;
      LinearLayout ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      SuperImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llBirthday;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.llGuanXi;
      LinearLayout llGuanXi = ViewBindings.findChildViewById(rootView, id);
      if (llGuanXi == null) {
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

      // The constructor receives the views in the same order they were found. Adding a view means
      // updating the fields, this call and the constructor signature together.
      return new DialogUserBodyFatBinding((ShapeLinearLayout) rootView, btOk, familyShip, ivClose,
          ivLogo, llBirthday, llGuanXi, llHeight, llSex, tvBirthday, tvHeight, tvSex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
