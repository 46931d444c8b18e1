/*
 * Gives typed access to the views of the layout_file_query layout: a ProgressBar and an inner
 * ShapeLinearLayout under a ShapeLinearLayout root. Inflating ends in bind, which looks up the two
 * children in order and builds the object only when both exist. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class LayoutFileQueryBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final ShapeLinearLayout sllQuote;

  private LayoutFileQueryBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull ShapeLinearLayout sllQuote) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.sllQuote = sllQuote;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFileQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFileQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_file_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFileQueryBinding bind(@NonNull View rootView) {
    int id;
    // If progressbar is missing, the search stops at once and sll_quote is never looked up, so id
    // names progressbar.
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.sll_quote;
      ShapeLinearLayout sllQuote = ViewBindings.findChildViewById(rootView, id);
      if (sllQuote == null) {
        break missingId;
      }

      // Both children were found; the root, not sllQuote, is the view returned by getRoot.
      return new LayoutFileQueryBinding((ShapeLinearLayout) rootView, progressbar, sllQuote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
