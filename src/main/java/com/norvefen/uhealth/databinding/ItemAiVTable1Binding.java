/*
 * Holds a row layout whose root container doubles as llFather and which has one title child.
 * inflate builds the view from the layout, optionally adds it to a parent, and hands it to bind.
 * bind finds the title and builds the holder, or throws naming the missing id.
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

public final class ItemAiVTable1Binding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout llFather;

  @NonNull
  public final TextView tvTitle;

  private ItemAiVTable1Binding(@NonNull ShapeLinearLayout rootView,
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
  public static ItemAiVTable1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiVTable1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the inflater only derives layout params from parent. The addView
    // below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_v_table1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiVTable1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cast needs no lookup; a root of another type throws ClassCastException instead of
      // the missing-view message.
      ShapeLinearLayout llFather = (ShapeLinearLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAiVTable1Binding((ShapeLinearLayout) rootView, llFather, tvTitle);
    }
    // Reached only through a break, with id set to tvTitle. getResourceName turns that id into its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
