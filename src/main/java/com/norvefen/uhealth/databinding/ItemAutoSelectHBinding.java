/*
 * Holds a layout with a ConstraintLayout root and two text children, tvCunt and tvPop. inflate
 * creates the view, optionally attaches it, then passes it to bind. bind looks up both children in
 * order and builds the holder, throwing if either is absent.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class ItemAutoSelectHBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCunt;

  @NonNull
  public final ShapeTextView tvPop;

  private ItemAutoSelectHBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCunt,
      @NonNull ShapeTextView tvPop) {
    this.rootView = rootView;
    this.tvCunt = tvCunt;
    this.tvPop = tvPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoSelectHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoSelectHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent applies its layout params without attaching. The attach step below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_auto_select_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoSelectHBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order. If tvCunt is missing, the message names it even when tvPop is also
    // missing. If only tvPop is missing, id has moved on and names tvPop.
    missingId: {
      id = R.id.tvCunt;
      TextView tvCunt = ViewBindings.findChildViewById(rootView, id);
      if (tvCunt == null) {
        break missingId;
      }

      id = R.id.tvPop;
      ShapeTextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      // The root cast is checked only here, after both children were found.
      return new ItemAutoSelectHBinding((ConstraintLayout) rootView, tvCunt, tvPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
