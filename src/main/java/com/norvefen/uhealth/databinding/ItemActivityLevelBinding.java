/*
 * Binds the item_activity_level layout's required views to final fields: a ShapeLinearLayout
 * llFather and two TextViews, tvName and tvSuTitle, under a LinearLayout root. Inflating goes
 * through bind, which checks the three views in that fixed order and fails fast on the first
 * missing one. A successful call returns an immutable holder whose getRoot gives the inflated
 * root.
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
import com.norvefen.uhealth.R;

public final class ItemActivityLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout llFather;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSuTitle;

  private ItemActivityLevelBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeLinearLayout llFather, @NonNull TextView tvName, @NonNull TextView tvSuTitle) {
    this.rootView = rootView;
    this.llFather = llFather;
    this.tvName = tvName;
    this.tvSuTitle = tvSuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no attaching, so the caller adds getRoot() to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params. false keeps the inflater from
    // attaching, so root is the layout root that bind expects rather than the parent.
    View root = inflater.inflate(R.layout.item_activity_level, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityLevelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id is assigned before each lookup, so the code after the block reads the ID that failed. If
    // llFather is missing, the block is left at once and neither text view is looked up.
    missingId: {
      id = R.id.llFather;
      ShapeLinearLayout llFather = ViewBindings.findChildViewById(rootView, id);
      if (llFather == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSuTitle;
      TextView tvSuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout, for example when
      // bind is handed a view from a different layout.
      return new ItemActivityLevelBinding((LinearLayout) rootView, llFather, tvName, tvSuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
