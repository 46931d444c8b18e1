/*
 * Wraps the layout_empty layout, whose root LinearLayout is also the only view exposed, so bind
 * performs no child lookups.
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

public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  private LayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmpty) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail here, so the only check left is an explicit null check
    // that names the argument in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself carries this view, so llEmpty and rootView are the same object.
    LinearLayout llEmpty = (LinearLayout) rootView;

    return new LayoutEmptyBinding((LinearLayout) rootView, llEmpty);
  }
}
