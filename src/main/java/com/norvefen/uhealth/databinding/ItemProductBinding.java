/*
 * Holds typed references to an inflated item_product layout: its RelativeLayout root, a
 * CircleImageView and a TextView. The inflate overloads create the tree and hand it to bind. bind
 * looks up both children by ID and either builds the instance or throws with the resource name of
 * the first ID it could not find.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imgProduct;

  @NonNull
  public final TextView tvProductName;

  private ItemProductBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imgProduct, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.imgProduct = imgProduct;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only, and the next step does the attaching; that step needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.img_product;
      // This lookup runs first, so when both children are absent the error names img_product;
      // tv_product_name is only reported when the image is present.
      CircleImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemProductBinding((RelativeLayout) rootView, imgProduct, tvProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
