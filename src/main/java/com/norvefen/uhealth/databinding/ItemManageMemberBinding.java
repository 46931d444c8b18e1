/*
 * Binds item_manage_member, a row whose ShapeRelativeLayout root holds an ImageView, a
 * ShapeTextView and two TextViews. The inflate overloads create the tree and pass it to bind. bind
 * looks up four children by ID in declaration order and takes the root itself as llItem. It then
 * builds the holder, or throws naming the first ID it could not find.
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

public final class ItemManageMemberBinding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ShapeRelativeLayout llItem;

  @NonNull
  public final ShapeTextView stvRelationship;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvYears;

  private ItemManageMemberBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull ImageView ivLogo,
      @NonNull ShapeRelativeLayout llItem, @NonNull ShapeTextView stvRelationship,
      @NonNull TextView tvName, @NonNull TextView tvYears) {
    this.rootView = rootView;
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
  public static ItemManageMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_manage_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and each one overwrites id, so after a break id holds the first
      // view not found. For example, a layout lacking tv_name but having the earlier two reports
      // tv_name and never searches tv_years.
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The root layout itself serves as the item container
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

      // rootView is cast twice, here and earlier as llItem, so both fields refer to the same view.
      // A root that is not a ShapeRelativeLayout already fails at the first cast.
      return new ItemManageMemberBinding((ShapeRelativeLayout) rootView, ivLogo,
          llItem, stvRelationship, tvName, tvYears);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
