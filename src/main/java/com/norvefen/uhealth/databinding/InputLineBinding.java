/*
 * Holds the root for the input_line layout, which is inflated directly into the parent given to
 * inflate; it exposes no child views, only getRoot.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.norvefen.uhealth.R;

/** InputLineBinding implements a ViewBinding of the root: com.norvefen.uhealth.R.layout#input_line. */
public final class InputLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private InputLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Here inflate attaches the layout's views to parent and returns parent, so parent becomes the
    // root handed to bind. Calling it again on the same parent adds another copy of the views.
    inflater.inflate(R.layout.input_line, parent);
    return bind(parent);
  }

  @NonNull
  public static InputLineBinding bind(@NonNull View rootView) {
    // A null rootView is rejected with an exception naming the parameter, rather than being stored
    // and returned later from getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InputLineBinding(rootView);
  }
}
