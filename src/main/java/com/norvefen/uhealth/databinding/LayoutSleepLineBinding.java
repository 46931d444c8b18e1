/*
 * Holds typed references to the views of layout_sleep_line, whose ConstraintLayout root carries
 * five plain View lines and five TextViews, each numbered 0 to 4. inflate creates the tree, adds
 * it to a parent on request, and passes the root to bind. bind checks each numbered child in order
 * and builds the binding through the private constructor. The first missing id stops binding with
 * an exception naming that id.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class LayoutSleepLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout chartFather;

  /**
   * Declared as a plain View, so a view of any class carrying this id satisfies bind.
   */
  @NonNull
  public final View line0;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView tvDivision0;

  @NonNull
  public final TextView tvDivision1;

  @NonNull
  public final TextView tvDivision2;

  @NonNull
  public final TextView tvDivision3;

  @NonNull
  public final TextView tvDivision4;

  private LayoutSleepLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chartFather, @NonNull View line0, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull TextView tvDivision0,
      @NonNull TextView tvDivision1, @NonNull TextView tvDivision2, @NonNull TextView tvDivision3,
      @NonNull TextView tvDivision4) {
    this.rootView = rootView;
    this.chartFather = chartFather;
    this.line0 = line0;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.tvDivision0 = tvDivision0;
    this.tvDivision1 = tvDivision1;
    this.tvDivision2 = tvDivision2;
    this.tvDivision3 = tvDivision3;
    this.tvDivision4 = tvDivision4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSleepLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSleepLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params. Attaching is done by the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sleep_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSleepLineBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can name whichever id was missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child exists.
      ConstraintLayout chartFather = (ConstraintLayout) rootView;

      id = R.id.line0;
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.tvDivision0;
      TextView tvDivision0 = ViewBindings.findChildViewById(rootView, id);
      if (tvDivision0 == null) {
        break missingId;
      }

      id = R.id.tvDivision1;
      TextView tvDivision1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDivision1 == null) {
        break missingId;
      }

      id = R.id.tvDivision2;
      TextView tvDivision2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDivision2 == null) {
        break missingId;
      }

      id = R.id.tvDivision3;
      TextView tvDivision3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDivision3 == null) {
        break missingId;
      }

      id = R.id.tvDivision4;
      TextView tvDivision4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDivision4 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as chartFather.
      return new LayoutSleepLineBinding((ConstraintLayout) rootView, chartFather, line0, line1,
          line2, line3, line4, tvDivision0, tvDivision1, tvDivision2, tvDivision3, tvDivision4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
