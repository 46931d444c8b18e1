/*
 * Binds layout_menuitem, whose root is a ShapeConstraintLayout, to its two children, an ImageView
 * and a TextView. inflate builds the tree, and bind resolves both children by id and throws if
 * either is missing.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.norvefen.uhealth.R;

public final class LayoutMenuitemBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvMenuTxt;

  /**
   * Private, so a binding exists only after bind has found both children.
   */
  private LayoutMenuitemBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView ivMore,
      @NonNull TextView tvMenuTxt) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvMenuTxt = tvMenuTxt;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root, not parent; the optional
    // addView below then requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_menuitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so the break leaves it naming the view that was not
    // found; ivMore is checked first, so it is reported when both are absent.
    missingId: {
      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvMenuTxt;
      TextView tvMenuTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTxt == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ShapeConstraintLayout.
      return new LayoutMenuitemBinding((ShapeConstraintLayout) rootView, ivMore, tvMenuTxt);
    }
    // Reached only through a break; the resource name of id makes the message identify the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
