/*
 * Inflates the pop_bp_help layout, or wraps a view tree already built from it, and exposes five
 * child views as non-null fields. The inflate overloads pass the new root to bind. bind looks up
 * each child by id in field order and builds the binding only if all five are found. The first
 * missing child produces a NullPointerException with its resource name. The root must be a
 * ShapeLinearLayout.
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

public final class PopBpHelpBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * line1 and line2 are typed as plain View, so any view class with those ids is accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  /**
   * Private, so instances come only from bind, once every view is non-null.
   */
  private PopBpHelpBinding(@NonNull ShapeLinearLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull TextView tvDelete, @NonNull TextView tvItem1,
      @NonNull TextView tvItem2) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.tvDelete = tvDelete;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBpHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from its XML attributes; the caller
    // supplies them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBpHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below only when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.pop_bp_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBpHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order is line1, line2, tvDelete, tv_item1, tv_item2; ids mix camel case and underscores, and
    // fields are tvItem1 and tvItem2 for the underscore ids.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_item1;
      TextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item2;
      TextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2 == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ShapeLinearLayout passes the lookups and
      // then throws ClassCastException.
      return new PopBpHelpBinding((ShapeLinearLayout) rootView, line1, line2, tvDelete, tvItem1,
          tvItem2);
    }
    // id names the first view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
