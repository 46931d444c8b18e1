/*
 * Wraps the image upload view layout, whose only named view is its LinearLayout root, exposed both
 * through getRoot and as llUpContainer. Both inflate overloads end in bind, which does no child
 * lookups.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvefen.uhealth.R;

public final class LayoutImageUploadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llUpContainer;

  private LayoutImageUploadViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llUpContainer) {
    this.rootView = rootView;
    this.llUpContainer = llUpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageUploadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageUploadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_image_upload_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageUploadViewBinding bind(@NonNull View rootView) {
    // Without this check, the cast below would accept null and yield a binding holding null;
    // instead, a null root fails at once with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the container; a root that is not a LinearLayout throws
    // ClassCastException.
    LinearLayout llUpContainer = (LinearLayout) rootView;

    return new LayoutImageUploadViewBinding((LinearLayout) rootView, llUpContainer);
  }
}
