/*
 * Binds the horizonal_divider layout, whose views are inflated straight into a caller-supplied
 * parent. No child views are looked up, so the binding holds only a root.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.norvefen.uhealth.R;

/** HorizonalDividerBinding implements a ViewBinding of the root: com.norvefen.uhealth.R.layout#horizonal_divider. */
public final class HorizonalDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HorizonalDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizonalDividerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so the method checks explicitly and names
    // the parameter in the exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the inflated views to it and returns the
    // parent. That is why the parent itself is bound as the root rather than a separate inflated
    // view.
    inflater.inflate(R.layout.horizonal_divider, parent);
    return bind(parent);
  }

  @NonNull
  public static HorizonalDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HorizonalDividerBinding(rootView);
  }
}
