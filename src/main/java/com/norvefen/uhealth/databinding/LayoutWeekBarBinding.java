/*
 * Wraps the layout_week_bar layout, whose root LinearLayout is the only view bound and is exposed
 * both as the root and as llWeek. No child is looked up, so bind cannot fail on an absent view,
 * only on a null or wrongly typed root.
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

/**
 * Both fields refer to the same LinearLayout object.
 */
public final class LayoutWeekBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWeek;

  private LayoutWeekBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llWeek) {
    this.rootView = rootView;
    this.llWeek = llWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_week_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeekBarBinding bind(@NonNull View rootView) {
    // An explicit check so that a null root fails with the message "rootView" instead of at the
    // cast or in the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the llWeek view. A root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout llWeek = (LinearLayout) rootView;

    return new LayoutWeekBarBinding((LinearLayout) rootView, llWeek);
  }
}
