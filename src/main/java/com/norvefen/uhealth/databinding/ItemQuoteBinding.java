/*
 * Binds the item_quote layout: a RelativeLayout root with two required TextViews, tv_from and
 * tv_quote_title. inflate builds the tree and passes its root to bind. bind checks both ids in
 * that order and either returns the holder or throws with the resource name of the first missing
 * id.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ItemQuoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvQuoteTitle;

  private ItemQuoteBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvFrom,
      @NonNull TextView tvQuoteTitle) {
    this.rootView = rootView;
    this.tvFrom = tvFrom;
    this.tvQuoteTitle = tvQuoteTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached separately, so bind never
    // receives the parent, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuoteBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that failed the lookup.
    int id;
    // If tv_from is found but tv_quote_title is not, id has already moved to tv_quote_title, so
    // the message names that one. The break skips the return and reaches the throw.
    missingId: {
      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_quote_title;
      TextView tvQuoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteTitle == null) {
        break missingId;
      }

      return new ItemQuoteBinding((RelativeLayout) rootView, tvFrom, tvQuoteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
