/*
 * Binds the item_family_member layout, a RelativeLayout root holding a SuperImageView, a name
 * TextView and the view under R.id.view_circle. Each inflate overload passes its root to bind.
 * bind resolves the three children in order and builds the binding only when all are present.
 * Otherwise it throws NullPointerException carrying the resource name of the first missing id.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.SuperImageView;

public final class ItemFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SuperImageView ivHeadIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as plain View, so any widget at R.id.view_circle is accepted without a cast to a
   * narrower class.
   */
  @NonNull
  public final View viewCircle;

  private ItemFamilyMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull SuperImageView ivHeadIcon, @NonNull TextView tvName, @NonNull View viewCircle) {
    this.rootView = rootView;
    this.ivHeadIcon = ivHeadIcon;
    this.tvName = tvName;
    this.viewCircle = viewCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get matching LayoutParams. The addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyMemberBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.ivHeadIcon;
      // findChildViewById returns whatever view holds the id, cast to the declared type, so a view
      // at ivHeadIcon that is not a SuperImageView fails with ClassCastException rather than with
      // the missing-view message.
      SuperImageView ivHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The resource id uses an underscore while the field is camelCase. If this view is absent,
      // the message ends in id/view_circle.
      id = R.id.view_circle;
      View viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      return new ItemFamilyMemberBinding((RelativeLayout) rootView, ivHeadIcon, tvName,
          viewCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
