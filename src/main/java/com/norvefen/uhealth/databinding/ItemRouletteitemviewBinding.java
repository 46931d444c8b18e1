/*
 * Binds the item_rouletteitemview layout, whose ShapeFrameLayout root holds an ImageView imageBg
 * and a ShapeTextView tvName. bind finds imageBg, then takes the root itself as llFather without a
 * lookup, then finds tvName. It throws with the name of the first missing id.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class ItemRouletteitemviewBinding implements ViewBinding {
  @NonNull
  private final ShapeFrameLayout rootView;

  @NonNull
  public final ImageView imageBg;

  /**
   * The same object as the root, not a child; getRoot and llFather return one view.
   */
  @NonNull
  public final ShapeFrameLayout llFather;

  @NonNull
  public final ShapeTextView tvName;

  private ItemRouletteitemviewBinding(@NonNull ShapeFrameLayout rootView,
      @NonNull ImageView imageBg, @NonNull ShapeFrameLayout llFather,
      @NonNull ShapeTextView tvName) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.llFather = llFather;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouletteitemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouletteitemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rouletteitemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouletteitemviewBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that failed the lookup.
    int id;
    missingId: {
      id = R.id.imageBg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      // Assigned by casting rather than by lookup, because this view is the root itself. A root
      // that is not a ShapeFrameLayout throws ClassCastException here, before tvName is checked.
      ShapeFrameLayout llFather = (ShapeFrameLayout) rootView;

      id = R.id.tvName;
      ShapeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object, so rootView and
      // llFather hold one reference.
      return new ItemRouletteitemviewBinding((ShapeFrameLayout) rootView, imageBg, llFather, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
