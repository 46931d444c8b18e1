/*
 * Binds the preview_item_image layout, whose root is itself a PhotoView, so the root and ivPreview
 * are the same object. inflate builds that one-view layout and calls bind, which needs no child
 * lookups.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.photoview.PhotoView;
import com.norvefen.uhealth.R;

public final class PreviewItemImageBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView ivPreview;

  private PreviewItemImageBinding(@NonNull PhotoView rootView, @NonNull PhotoView ivPreview) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewItemImageBinding bind(@NonNull View rootView) {
    // With no lookup that could fail, the only check is for a null root, which throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivPreview is the root cast to PhotoView; a root of another type throws ClassCastException
    // here.
    PhotoView ivPreview = (PhotoView) rootView;

    return new PreviewItemImageBinding((PhotoView) rootView, ivPreview);
  }
}
