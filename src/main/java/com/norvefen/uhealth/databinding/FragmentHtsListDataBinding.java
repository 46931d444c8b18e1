/*
 * Gives typed access to the list and the empty-data message in the fragment_hts_list_data layout.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up each required
 * child once and builds the object only when both are found, so callers never hold a half-filled
 * binding.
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

public final class FragmentHtsListDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewNoData;

  private FragmentHtsListDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull TextView textviewNoData) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.textviewNoData = textviewNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHtsListDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHtsListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout's own root rather than the parent, while
    // a non-null parent still supplies layout parameters. Attaching is left to the explicit
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hts_list_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHtsListDataBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the latest lookup, so leaving this block early lets the code after
    // it report exactly the view that was absent.
    missingId: {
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

      // The root is cast without a check, so a layout whose top-level view is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentHtsListDataBinding((ConstraintLayout) rootView, recyclerview,
          textviewNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
