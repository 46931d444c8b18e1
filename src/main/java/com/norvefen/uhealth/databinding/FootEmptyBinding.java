/*
 * Wraps the foot_empty layout, whose root LinearLayout is the only view exposed; no child ids are
 * looked up.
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

public final class FootEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FootEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the LinearLayout root itself is returned; asking to attach with a
    // null parent would throw at addView.
    View root = inflater.inflate(R.layout.foot_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootEmptyBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check is the only guard; with no
    // children to find, it is the sole validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FootEmptyBinding((LinearLayout) rootView);
  }
}
