/*
 * Binds the fragment_bg_map layout, whose root is a ConstraintLayout, to a nested
 * LayoutBgListHeadBinding, a RecyclerView and a no-data TextView. inflate inflates the layout and
 * passes its root to bind. bind first finds the child with id head and wraps it by calling
 * LayoutBgListHeadBinding.bind. It then finds the other two children, throwing with the resource
 * name of the first id not found.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class FragmentBgMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding for the included layout instead of its raw view; that binding's root is the
   * child found under R.id.head.
   */
  @NonNull
  public final LayoutBgListHeadBinding head;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewNoData;

  private FragmentBgMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBgListHeadBinding head, @NonNull RecyclerView recyclerview,
      @NonNull TextView textviewNoData) {
    this.rootView = rootView;
    this.head = head;
    this.recyclerview = recyclerview;
    this.textviewNoData = textviewNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBgMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBgMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bg_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBgMapBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // Runs before the other two lookups, so any exception it throws surfaces before recyclerview
      // or textview_no_data are checked.
      LayoutBgListHeadBinding binding_head = LayoutBgListHeadBinding.bind(head);

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_no_data;
      TextView textviewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoData == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentBgMapBinding((ConstraintLayout) rootView, binding_head, recyclerview,
          textviewNoData);
    }
    // Only a failed lookup in this method reaches here, with id holding R.id.head,
    // R.id.recyclerview or R.id.textview_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
