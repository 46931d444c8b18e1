/*
 * Wraps the main top view layout and exposes only its LinearLayout root; no child views are bound,
 * so bind looks nothing up.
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

public final class LayoutMainTopviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutMainTopviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTopviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTopviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root. addView then
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_topview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTopviewBinding bind(@NonNull View rootView) {
    // Guards the cast below, which would let a null through and build a binding around it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMainTopviewBinding((LinearLayout) rootView);
  }
}
