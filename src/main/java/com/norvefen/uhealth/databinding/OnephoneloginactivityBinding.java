/*
 * Binds the onephoneloginactivity layout, which exposes no child views: the binding carries only
 * its root LinearLayout. Both inflate overloads end in bind, which checks for null and casts.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvefen.uhealth.R;

public final class OnephoneloginactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OnephoneloginactivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnephoneloginactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnephoneloginactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.onephoneloginactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnephoneloginactivityBinding bind(@NonNull android.view.View rootView) {
    // With no child lookups there is no missing-id path; a null rootView is the only failure
    // reported here, and the cast below throws ClassCastException if the root is not a
    // LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OnephoneloginactivityBinding((LinearLayout) rootView);
  }
}
