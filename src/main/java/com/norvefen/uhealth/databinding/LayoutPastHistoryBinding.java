/*
 * Binds a past-history card layout, rooted in a ShapeLinearLayout, to typed fields for its seven
 * child views. Callers inflate through either overload or call bind on an existing view. bind
 * finds each child in order and throws naming the first ID it cannot find.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

/**
 * Every field is final and is assigned once, in the private constructor that only bind reaches.
 */
public final class LayoutPastHistoryBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view type under this ID and callers get only the base
   * View methods.
   */
  @NonNull
  public final View icView;

  /**
   * llEmpty and llPast are two separate containers; the binding only exposes them, and any choice
   * of which one to show is made by callers.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llPast;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Takes arguments that bind has already null-checked; the constructor itself only stores them.
   */
  private LayoutPastHistoryBinding(@NonNull ShapeLinearLayout rootView, @NonNull View icView,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llPast,
      @NonNull RecyclerView recyclerView, @NonNull TextView title, @NonNull TextView tvEmpty,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.icView = icView;
    this.llEmpty = llEmpty;
    this.llPast = llPast;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvEmpty = tvEmpty;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPastHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPastHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching happens afterwards with addView, so the returned
    // root is the card itself.
    View root = inflater.inflate(R.layout.layout_past_history, parent, false);
    // With attachToParent true, parent has to be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only when every listed ID exists below rootView and rootView is a ShapeLinearLayout;
   * there is no partial result.
   */
  @NonNull
  public static LayoutPastHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.icView;
      // A null from this search means the ID is absent from the tree, and the break sends control
      // to the throw while id still holds R.id.icView.
      View icView = ViewBindings.findChildViewById(rootView, id);
      if (icView == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llPast;
      LinearLayout llPast = ViewBindings.findChildViewById(rootView, id);
      if (llPast == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root cast is checked only after all seven lookups, so a wrong root type fails with
      // ClassCastException, not with the missing-view message.
      return new LayoutPastHistoryBinding((ShapeLinearLayout) rootView, icView, llEmpty, llPast,
          recyclerView, title, tvEmpty, tvSubTitle);
    }
    // getResourceName turns the last assigned ID into a readable name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
