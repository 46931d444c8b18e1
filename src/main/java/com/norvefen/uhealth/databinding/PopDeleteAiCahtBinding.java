/*
 * Binds the pop_delete_ai_caht layout, whose root is a LinearLayout holding one ShapeLinearLayout,
 * lldelete. inflate creates the tree and hands it to bind, which finds lldelete among the root's
 * descendants and casts the root, so an instance exists only when both steps succeed.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class PopDeleteAiCahtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout lldelete;

  private PopDeleteAiCahtBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeLinearLayout lldelete) {
    this.rootView = rootView;
    this.lldelete = lldelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDeleteAiCahtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDeleteAiCahtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached; addView attaches it below when asked,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.pop_delete_ai_caht, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDeleteAiCahtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lldelete;
      ShapeLinearLayout lldelete = ViewBindings.findChildViewById(rootView, id);
      if (lldelete == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the tree's root is not a LinearLayout.
      return new PopDeleteAiCahtBinding((LinearLayout) rootView, lldelete);
    }
    // id can only hold R.id.lldelete here, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
