/*
 * Binds layout_g_deviceempty, whose root is a LinearLayout that also fills the llEmpty field, so
 * getRoot() and llEmpty return one object. Both inflate overloads end in bind, which does no child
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

public final class LayoutGDeviceemptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  private LayoutGDeviceemptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmpty) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGDeviceemptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGDeviceemptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attachToParent true requires a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_g_deviceempty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGDeviceemptyBinding bind(@NonNull View rootView) {
    // A null root is rejected at once with a NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is llEmpty; a root that is not a LinearLayout throws ClassCastException
    // here.
    LinearLayout llEmpty = (LinearLayout) rootView;

    return new LayoutGDeviceemptyBinding((LinearLayout) rootView, llEmpty);
  }
}
