/*
 * Holds typed references to the views of R.layout.item_family_history1: one delete ImageView,
 * three LinearLayouts and four TextViews. inflate builds the tree and passes its root to bind.
 * bind checks each child in field order and either builds an instance through the private
 * constructor or throws a NullPointerException naming the first absent ID. Every field of a
 * returned instance is final and non-null.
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

import com.norvefen.uhealth.R;

public final class ItemFamilyHistory1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llAge;

  @NonNull
  public final LinearLayout llKinship;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvKinship;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumer;

  /**
   * Called only from bind. The arguments must follow bind's order, because four share the TextView
   * type and three the LinearLayout type, so a swap would still compile.
   */
  private ItemFamilyHistory1Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llAge, @NonNull LinearLayout llKinship, @NonNull LinearLayout llSex,
      @NonNull TextView tvAge, @NonNull TextView tvKinship, @NonNull TextView tvName,
      @NonNull TextView tvNumer) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.llAge = llAge;
    this.llKinship = llKinship;
    this.llSex = llSex;
    this.tvAge = tvAge;
    this.tvKinship = tvKinship;
    this.tvName = tvName;
    this.tvNumer = tvNumer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyHistory1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyHistory1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned View is the item root that bind expects.
    // The parent only supplies layout params unless attachToParent requests addView, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_family_history1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyHistory1Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id tracks the lookup in progress, so a break leaves the missing view's ID for
    // getResourceName. For example, with no tvAge child the exception message ends in ":id/tvAge".
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llAge;
      LinearLayout llAge = ViewBindings.findChildViewById(rootView, id);
      if (llAge == null) {
        break missingId;
      }

      id = R.id.llKinship;
      LinearLayout llKinship = ViewBindings.findChildViewById(rootView, id);
      if (llKinship == null) {
        break missingId;
      }

      id = R.id.llSex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvKinship;
      TextView tvKinship = ViewBindings.findChildViewById(rootView, id);
      if (tvKinship == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumer;
      TextView tvNumer = ViewBindings.findChildViewById(rootView, id);
      if (tvNumer == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws a ClassCastException even
      // after all eight lookups have succeeded.
      return new ItemFamilyHistory1Binding((LinearLayout) rootView, ivDelete, llAge, llKinship,
          llSex, tvAge, tvKinship, tvName, tvNumer);
    }
    // getResourceName can itself throw Resources.NotFoundException if the ID is unknown to the
    // root's resources, which would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
