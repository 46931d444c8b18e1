/*
 * Binds the sleepscoredetailview layout: inflate loads it and bind looks up a progress bar, a
 * RecyclerView and a ShapeLinearLayout below the LinearLayout root, throwing for the first one
 * absent. The private constructor then stores them as public final fields for callers.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.CircularProgressBar;

public final class SleepscoredetailviewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is not checked by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewC;

  @NonNull
  public final ShapeLinearLayout tvShapeCir;

  /**
   * Called only from bind, once all three children have been found.
   */
  private SleepscoredetailviewBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressBar progressBar, @NonNull RecyclerView recyclerViewC,
      @NonNull ShapeLinearLayout tvShapeCir) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerViewC = recyclerViewC;
    this.tvShapeCir = tvShapeCir;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepscoredetailviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation. When attachToParent is true, parent must be
   * non-null because the root is then added with addView.
   */
  @NonNull
  public static SleepscoredetailviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sleepscoredetailview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepscoredetailviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and id records the current one, so a break reports the first
    // missing view, for example recyclerViewC when both it and tvShapeCir are absent.
    missingId: {
      id = R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewC;
      RecyclerView recyclerViewC = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewC == null) {
        break missingId;
      }

      id = R.id.tvShapeCir;
      ShapeLinearLayout tvShapeCir = ViewBindings.findChildViewById(rootView, id);
      if (tvShapeCir == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new SleepscoredetailviewBinding((LinearLayout) rootView, progressBar, recyclerViewC,
          tvShapeCir);
    }
    // The failed numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
