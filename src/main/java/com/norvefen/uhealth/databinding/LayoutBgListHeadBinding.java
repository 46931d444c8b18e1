/*
 * Wraps the layout_bg_list_head layout, whose LinearLayout root has no child views to bind.
 * inflate creates the tree, attaching it only on request, and bind checks the root for null and
 * casts it, so the binding just holds that root.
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

public final class LayoutBgListHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutBgListHeadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBgListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBgListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bg_list_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgListHeadBinding bind(@NonNull View rootView) {
    // This check gives a null root a NullPointerException with the message rootView, instead of
    // letting the cast pass null into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutBgListHeadBinding((LinearLayout) rootView);
  }
}
