/*
 * Wraps the timepakerteatactivity layout, whose root LinearLayout is itself exposed as llFather,
 * so getRoot and llFather return the same view; inflate builds the tree and bind only checks and
 * casts the root.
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

public final class TimepakerteatactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFather;

  private TimepakerteatactivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFather) {
    this.rootView = rootView;
    this.llFather = llFather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimepakerteatactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimepakerteatactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.timepakerteatactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimepakerteatactivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup; the root is cast directly, so a root that is not a LinearLayout
    // throws ClassCastException.
    LinearLayout llFather = (LinearLayout) rootView;

    return new TimepakerteatactivityBinding((LinearLayout) rootView, llFather);
  }
}
