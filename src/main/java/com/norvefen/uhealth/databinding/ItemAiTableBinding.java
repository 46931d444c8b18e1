/*
 * Wraps one row layout in a holder of typed, non-null references to its image, its title and its
 * root container. Callers either inflate the layout through this class, which then passes the new
 * view to bind, or call bind on a view they already inflated. bind looks up each child and builds
 * the holder, or throws if one is absent.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class ItemAiTableBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ShapeLinearLayout llFather;

  @NonNull
  public final TextView tvTitle;

  private ItemAiTableBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ShapeLinearLayout llFather, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llFather = llFather;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params. The
    // view is added only below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_ai_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves its id in id, so the message after this block names the first missing
    // child.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // llFather is the root itself, so llFather and getRoot return one object.
      ShapeLinearLayout llFather = (ShapeLinearLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAiTableBinding((ShapeLinearLayout) rootView, ivLogo, llFather, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
