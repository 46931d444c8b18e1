/*
 * Gives typed access to a layout with a ShapeLinearLayout root, also exposed as llFather, and one
 * title TextView. inflate creates the hierarchy and passes it to bind. bind resolves the title and
 * builds the holder, or raises an exception naming the missing id.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class ItemAiVTableBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout llFather;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build one, and every field is non-null once built.
   */
  private ItemAiVTableBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout llFather, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llFather = llFather;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiVTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiVTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply its layout params while leaving the view detached.
    // Attaching happens below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_ai_v_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiVTableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      ShapeLinearLayout llFather = (ShapeLinearLayout) rootView;

      id = R.id.tvTitle;
      // Searches below the root; a layout whose title is missing or renamed ends at the throw.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAiVTableBinding((ShapeLinearLayout) rootView, llFather, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
