/*
 * Wraps the item_body_model layout, whose whole tree is a single ShapeTextView, so the holder's
 * root and its one named view are the same object. Inflation goes through bind as in the other
 * bindings, but bind does no child lookup.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class ItemBodyModelBinding implements ViewBinding {
  @NonNull
  private final ShapeTextView rootView;

  @NonNull
  public final ShapeTextView stvItemName;

  private ItemBodyModelBinding(@NonNull ShapeTextView rootView,
      @NonNull ShapeTextView stvItemName) {
    this.rootView = rootView;
    this.stvItemName = stvItemName;
  }

  @Override
  @NonNull
  public ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBodyModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBodyModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_body_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBodyModelBinding bind(@NonNull View rootView) {
    // With no children to search, the only failure checked is a null view. The casts below then
    // throw ClassCastException for any view that is not a ShapeTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShapeTextView stvItemName = (ShapeTextView) rootView;

    return new ItemBodyModelBinding((ShapeTextView) rootView, stvItemName);
  }
}
