/*
 * Binds the type-selected window layout, a background view and a RecyclerView, to final typed
 * fields. inflate creates the view tree and hands it to bind, and bind is also usable on a tree
 * inflated elsewhere. Both views must be present, otherwise no instance is created.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class LayoutTypeSelectedWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final RecyclerView recyclerview;

  private LayoutTypeSelectedWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.background = background;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTypeSelectedWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTypeSelectedWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when a parent is given, so the inflater returns the layout root
    // that bind expects. Any attaching happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_type_selected_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTypeSelectedWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Views are looked up in a fixed order. The first one that is missing stops the lookup, and
      // only that view's id appears in the exception.
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // The result is already typed as RecyclerView, so the caller can set an adapter or layout
      // manager on the field directly.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast fails with a ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new LayoutTypeSelectedWindowBinding((ConstraintLayout) rootView, background,
          recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
