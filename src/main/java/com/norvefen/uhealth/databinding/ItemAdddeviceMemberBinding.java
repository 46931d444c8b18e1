/*
 * Binds the item_adddevice_member layout to final fields under a ShapeRelativeLayout root: two
 * image views, a ShapeTextView and two TextViews. The root itself is also exposed as llItem.
 * Inflating ends in bind, which looks up five child views in order and takes llItem from the root
 * itself. The first child that cannot be found stops binding with an exception naming its ID.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.SuperImageView;

public final class ItemAdddeviceMemberBinding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final ImageView ivChose;

  @NonNull
  public final SuperImageView ivLogo;

  /**
   * The same object as rootView, so llItem and getRoot() return one view.
   */
  @NonNull
  public final ShapeRelativeLayout llItem;

  @NonNull
  public final ShapeTextView stvRelationship;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvYears;

  private ItemAdddeviceMemberBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull ImageView ivChose, @NonNull SuperImageView ivLogo,
      @NonNull ShapeRelativeLayout llItem, @NonNull ShapeTextView stvRelationship,
      @NonNull TextView tvName, @NonNull TextView tvYears) {
    this.rootView = rootView;
    this.ivChose = ivChose;
    this.ivLogo = ivLogo;
    this.llItem = llItem;
    this.stvRelationship = stvRelationship;
    this.tvName = tvName;
    this.tvYears = tvYears;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdddeviceMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdddeviceMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the ShapeRelativeLayout root that bind casts.
    // The parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_adddevice_member, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdddeviceMemberBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id keeps the last ID looked up, so the message after the block names the view that was
    // absent. If tv_name is missing, the block is left there and tv_years is not looked up.
    missingId: {
      id = R.id.ivChose;
      ImageView ivChose = ViewBindings.findChildViewById(rootView, id);
      if (ivChose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      SuperImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // llItem is the root itself, so it is taken by a cast rather than looked up;
      // findChildViewById searches only child views and could not match the root's own ID. No null
      // check is needed, and id is not changed here.
      ShapeRelativeLayout llItem = (ShapeRelativeLayout) rootView;

      id = R.id.stv_relationship;
      ShapeTextView stvRelationship = ViewBindings.findChildViewById(rootView, id);
      if (stvRelationship == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_years;
      TextView tvYears = ViewBindings.findChildViewById(rootView, id);
      if (tvYears == null) {
        break missingId;
      }

      // Both casts require rootView to be a ShapeRelativeLayout; any other view type throws
      // ClassCastException.
      return new ItemAdddeviceMemberBinding((ShapeRelativeLayout) rootView, ivChose, ivLogo, llItem,
          stvRelationship, tvName, tvYears);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
