/*
 * Binds the dialog_shared_bottom layout to typed references. inflate builds the view tree and
 * passes its root to bind. bind locates the single RecyclerView child and wraps the root and that
 * child in a holder of final fields. If the child is absent, binding stops with a
 * NullPointerException naming the missing ID.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class DialogSharedBottomBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final RecyclerView rvSharedList;

  private DialogSharedBottomBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull RecyclerView rvSharedList) {
    this.rootView = rootView;
    this.rvSharedList = rvSharedList;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharedBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharedBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view. Attaching is done by hand below, so bind receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.dialog_shared_bottom, parent, false);
    if (attachToParent) {
      // parent must be non-null here. The single-argument inflate passes null with false, so it
      // never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharedBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rvSharedList;
      RecyclerView rvSharedList = ViewBindings.findChildViewById(rootView, id);
      if (rvSharedList == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a ShapeLinearLayout; any other root type
      // fails with ClassCastException.
      return new DialogSharedBottomBinding((ShapeLinearLayout) rootView, rvSharedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
