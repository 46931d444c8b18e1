/*
 * Binds the item_ljnl layout, whose root is itself a ShapeTextView, so the binding's one named
 * view and its root are the same object.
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

public final class ItemLjnlBinding implements ViewBinding {
  @NonNull
  private final ShapeTextView rootView;

  @NonNull
  public final ShapeTextView stvLjnl;

  private ItemLjnlBinding(@NonNull ShapeTextView rootView, @NonNull ShapeTextView stvLjnl) {
    this.rootView = rootView;
    this.stvLjnl = stvLjnl;
  }

  @Override
  @NonNull
  public ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLjnlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLjnlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ljnl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLjnlBinding bind(@NonNull View rootView) {
    // The view is cast rather than looked up, so this explicit check makes a null root throw
    // NullPointerException with the message "rootView" before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search happens here because the root is the target view, so a root of another type
    // fails with ClassCastException.
    ShapeTextView stvLjnl = (ShapeTextView) rootView;

    return new ItemLjnlBinding((ShapeTextView) rootView, stvLjnl);
  }
}
