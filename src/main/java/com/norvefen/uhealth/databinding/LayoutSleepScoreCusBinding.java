/*
 * Binds the three required children of layout_sleep_score_cus, whose root is a LinearLayout, to
 * typed fields: a ProportionRingView, a RecyclerView and a ShapeLinearLayout. inflate creates the
 * tree and optionally attaches it; bind then looks up each child and builds the binding, throwing
 * for the first missing id.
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
import com.norvefen.uhealth.widget.ProportionRingView;

public final class LayoutSleepScoreCusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same R.id.progressBar constant as the sleep detail layout but expects a
   * ProportionRingView here. A view of another class under this id fails the cast in bind.
   */
  @NonNull
  public final ProportionRingView progressBar;

  @NonNull
  public final RecyclerView recyclerViewC;

  @NonNull
  public final ShapeLinearLayout tvShapeCir;

  private LayoutSleepScoreCusBinding(@NonNull LinearLayout rootView,
      @NonNull ProportionRingView progressBar, @NonNull RecyclerView recyclerViewC,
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
  public static LayoutSleepScoreCusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSleepScoreCusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_sleep_score_cus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSleepScoreCusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProportionRingView progressBar = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast to LinearLayout only here, after all three lookups succeed.
      return new LayoutSleepScoreCusBinding((LinearLayout) rootView, progressBar, recyclerViewC,
          tvShapeCir);
    }
    // id still holds the lookup that failed; for example, R.id.recyclerViewC if that child is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
