/*
 * Binds the chat loading layout, a ShapeLinearLayout root that holds a ProgressBar. Both inflate
 * overloads delegate to bind, which looks up only the progress bar. The background field is simply
 * the root itself.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class LayoutChatLoadingBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Refers to the same object as rootView, not to a separate child view.
   */
  @NonNull
  public final ShapeLinearLayout shapeLinearLayoutBg;

  private LayoutChatLoadingBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull ShapeLinearLayout shapeLinearLayoutBg) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.shapeLinearLayoutBg = shapeLinearLayoutBg;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to parent after inflation instead of by the inflater, so parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static LayoutChatLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, never the root
      // itself, so the root is cast directly here. No ID check applies to it, but a root of
      // another type throws ClassCastException.
      ShapeLinearLayout shapeLinearLayoutBg = (ShapeLinearLayout) rootView;

      return new LayoutChatLoadingBinding((ShapeLinearLayout) rootView, progressbar,
          shapeLinearLayoutBg);
    }
    // Reached only when progressbar is missing, since that is the only ID checked, so the message
    // always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
