/*
 * Wraps item_past_history, a LinearLayout row with a check ImageView, two ShapeLinearLayouts and
 * two TextViews. Each inflate overload creates the row and calls bind. bind looks up the five
 * children by ID in declaration order inside a labeled block. On success it returns the filled
 * holder; otherwise it breaks out and throws a NullPointerException naming the first ID not found.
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

public final class ItemPastHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ShapeLinearLayout llLinerChose;

  @NonNull
  public final ShapeLinearLayout llLinerTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemPastHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ShapeLinearLayout llLinerChose, @NonNull ShapeLinearLayout llLinerTime,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.llLinerChose = llLinerChose;
    this.llLinerTime = llLinerTime;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPastHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience overload uses a null parent and no attachment; since attachToParent is
    // false, the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPastHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_past_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPastHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before searching. If ivCheck is present but llLinerChose is not, the
      // break leaves id at R.id.llLinerChose and the last three lookups never run.
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.llLinerChose;
      ShapeLinearLayout llLinerChose = ViewBindings.findChildViewById(rootView, id);
      if (llLinerChose == null) {
        break missingId;
      }

      id = R.id.llLinerTime;
      ShapeLinearLayout llLinerTime = ViewBindings.findChildViewById(rootView, id);
      if (llLinerTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The argument order must match the constructor. llLinerChose and llLinerTime share a type,
      // so swapping them would compile but bind the wrong views.
      return new ItemPastHistoryBinding((LinearLayout) rootView, ivCheck, llLinerChose, llLinerTime,
          tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
