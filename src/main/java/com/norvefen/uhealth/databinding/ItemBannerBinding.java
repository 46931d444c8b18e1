/*
 * Holds a layout whose root is itself the SuperImageView, with no child lookups. inflate builds
 * the view, optionally attaches it, and passes it to bind, which wraps it.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.SuperImageView;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final SuperImageView rootView;

  @NonNull
  public final SuperImageView image;

  private ItemBannerBinding(@NonNull SuperImageView rootView, @NonNull SuperImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public SuperImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // With no children to look up there is no missing-id path, so a null root is rejected
    // explicitly with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // image and getRoot return the same view; a root of another type throws ClassCastException.
    SuperImageView image = (SuperImageView) rootView;

    return new ItemBannerBinding((SuperImageView) rootView, image);
  }
}
