/*
 * Gives typed access to the root of the footerview_addfamily layout, a LinearLayout with no child
 * views bound by id, so bind only checks and casts.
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

public final class FooterviewAddfamilyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FooterviewAddfamilyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterviewAddfamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, sets the root's layout params; the view is then appended with addView
   * only if attachToParent is true.
   */
  @NonNull
  public static FooterviewAddfamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footerview_addfamily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterviewAddfamilyBinding bind(@NonNull View rootView) {
    // Explicit because the @NonNull annotation alone does not stop a null argument at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the bound view is not a LinearLayout, since there is no id
    // lookup to catch a wrong tree earlier.
    return new FooterviewAddfamilyBinding((LinearLayout) rootView);
  }
}
