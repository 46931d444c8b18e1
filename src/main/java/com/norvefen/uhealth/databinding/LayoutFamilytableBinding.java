/*
 * Gives typed access to the views of the layout_familytable layout: a ShapeFrameLayout, an
 * ImageView and a RecyclerView under a FrameLayout root. Both inflate methods end in bind, which
 * finds the three children by id in order. The object is built only when all three are found;
 * otherwise a NullPointerException names the first one that was not.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.norvefen.uhealth.R;

public final class LayoutFamilytableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeFrameLayout flAddUser2;

  @NonNull
  public final ImageView ivAddUser2;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutFamilytableBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeFrameLayout flAddUser2, @NonNull ImageView ivAddUser2,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.flAddUser2 = flAddUser2;
    this.ivAddUser2 = ivAddUser2;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFamilytableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFamilytableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the view is added by hand below only when
    // asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_familytable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFamilytableBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that the code after this block can report whichever
    // lookup failed. For example, if flAddUser2 and ivAddUser2 are found but recyclerView is not,
    // the message names recyclerView.
    missingId: {
      id = R.id.flAddUser2;
      ShapeFrameLayout flAddUser2 = ViewBindings.findChildViewById(rootView, id);
      if (flAddUser2 == null) {
        break missingId;
      }

      id = R.id.ivAddUser2;
      ImageView ivAddUser2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddUser2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the root must be a FrameLayout or the cast
      // throws.
      return new LayoutFamilytableBinding((FrameLayout) rootView, flAddUser2, ivAddUser2,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
