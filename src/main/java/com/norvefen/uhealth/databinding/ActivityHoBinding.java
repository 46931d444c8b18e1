/*
 * Binds the layout R.layout.activity_ho to eleven typed child views under a ConstraintLayout root:
 * an edit field, three image views, two bottom bars and five text views. inflate builds the view
 * tree and hands its root to bind. bind looks up each child in a fixed order and either returns a
 * fully populated binding or throws a NullPointerException naming the first missing id. The
 * binding only holds references: it sets no text, visibility or listeners, so showing the add or
 * the edit bottom bar is up to the code that uses it.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ActivityHoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etModeName;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final LinearLayout layoutBottomAdd;

  @NonNull
  public final LinearLayout layoutBottomEdit;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvO;

  @NonNull
  public final TextView tvSaveAdd;

  @NonNull
  public final TextView tvSaveEdit;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ActivityHoBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etModeName,
      @NonNull ImageView ivDown, @NonNull ImageView ivMinus, @NonNull ImageView ivPlus,
      @NonNull LinearLayout layoutBottomAdd, @NonNull LinearLayout layoutBottomEdit,
      @NonNull TextView tvDelete, @NonNull TextView tvO, @NonNull TextView tvSaveAdd,
      @NonNull TextView tvSaveEdit, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etModeName = etModeName;
    this.ivDown = ivDown;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.layoutBottomAdd = layoutBottomAdd;
    this.layoutBottomEdit = layoutBottomEdit;
    this.tvDelete = tvDelete;
    this.tvO = tvO;
    this.tvSaveAdd = tvSaveAdd;
    this.tvSaveEdit = tvSaveEdit;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is always done separately below. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ho, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be reported by name.
    int id;
    // The labelled block is the single exit for every failed lookup; breaking out skips the
    // constructor and leaves id at the failed child.
    missingId: {
      // Lookups run in this order, so when several children are missing only the first one is
      // named. If etModeName and tvTime are both absent, the message names et_modeName.
      id = R.id.et_modeName;
      EditText etModeName = ViewBindings.findChildViewById(rootView, id);
      if (etModeName == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.layout_bottom_add;
      LinearLayout layoutBottomAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAdd == null) {
        break missingId;
      }

      id = R.id.layout_bottom_edit;
      LinearLayout layoutBottomEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomEdit == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_o;
      TextView tvO = ViewBindings.findChildViewById(rootView, id);
      if (tvO == null) {
        break missingId;
      }

      id = R.id.tv_save_add;
      TextView tvSaveAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAdd == null) {
        break missingId;
      }

      id = R.id.tv_save_edit;
      TextView tvSaveEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveEdit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityHoBinding((ConstraintLayout) rootView, etModeName, ivDown, ivMinus, ivPlus,
          layoutBottomAdd, layoutBottomEdit, tvDelete, tvO, tvSaveAdd, tvSaveEdit, tvTime);
    }
    // Only reached by a break. The stored id is turned into its resource name so the exception
    // says which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
