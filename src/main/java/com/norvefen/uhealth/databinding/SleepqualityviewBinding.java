/*
 * Binds the sleepqualityview layout, whose binding exposes only its ShapeLinearLayout root:
 * inflate loads the layout and bind wraps the root without looking up any child.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class SleepqualityviewBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  private SleepqualityviewBinding(@NonNull ShapeLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepqualityviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepqualityviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sleepqualityview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child to resolve, the only check is for a null root; a root that is not a
   * ShapeLinearLayout fails in the cast with a ClassCastException.
   */
  @NonNull
  public static SleepqualityviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SleepqualityviewBinding((ShapeLinearLayout) rootView);
  }
}
