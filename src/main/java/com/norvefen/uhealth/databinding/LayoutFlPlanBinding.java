/*
 * Gives typed access to the views of the layout_fl_plan layout: a bottom sheet container, a linear
 * row, two relative layouts and three text views under a FrameLayout root. Both inflate methods
 * pass their root to bind, which finds each child by id in declaration order. flPlan is the only
 * field not searched for, because it is the root itself. The object is built only when every
 * searched child is found; otherwise a NullPointerException names the first missing one. The root
 * must be a FrameLayout for both casts to succeed.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class LayoutFlPlanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeFrameLayout bottomSheet;

  @NonNull
  public final FrameLayout flPlan;

  @NonNull
  public final LinearLayout llOpenIng;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final ShapeTextView tvHeng;

  @NonNull
  public final TextView tvPlanTitleGlucose;

  @NonNull
  public final TextView tvPlanTitleWeight;

  private LayoutFlPlanBinding(@NonNull FrameLayout rootView, @NonNull ShapeFrameLayout bottomSheet,
      @NonNull FrameLayout flPlan, @NonNull LinearLayout llOpenIng, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rl2, @NonNull ShapeTextView tvHeng,
      @NonNull TextView tvPlanTitleGlucose, @NonNull TextView tvPlanTitleWeight) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.flPlan = flPlan;
    this.llOpenIng = llOpenIng;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.tvHeng = tvHeng;
    this.tvPlanTitleGlucose = tvPlanTitleGlucose;
    this.tvPlanTitleWeight = tvPlanTitleWeight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view here; it is added by hand only when asked, which keeps
    // the root as the value passed to bind and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fl_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlPlanBinding bind(@NonNull View rootView) {
    int id;
    // The six searched ids are assigned before each lookup, so a break leaves id pointing at the
    // first child that was not found.
    missingId: {
      id = R.id.bottom_sheet;
      ShapeFrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // The root carries this id itself, so it is taken by cast rather than searched for among the
      // children; flPlan and rootView end up as the same object.
      FrameLayout flPlan = (FrameLayout) rootView;

      id = R.id.llOpenIng;
      LinearLayout llOpenIng = ViewBindings.findChildViewById(rootView, id);
      if (llOpenIng == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.tvHeng;
      ShapeTextView tvHeng = ViewBindings.findChildViewById(rootView, id);
      if (tvHeng == null) {
        break missingId;
      }

      id = R.id.tv_plan_title_glucose;
      TextView tvPlanTitleGlucose = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTitleGlucose == null) {
        break missingId;
      }

      id = R.id.tv_plan_title_weight;
      TextView tvPlanTitleWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTitleWeight == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, so each @NonNull field is set; flPlan is passed
      // alongside rootView even though the two are identical.
      return new LayoutFlPlanBinding((FrameLayout) rootView, bottomSheet, flPlan, llOpenIng, rl1,
          rl2, tvHeng, tvPlanTitleGlucose, tvPlanTitleWeight);
    }
    // Converts the failed id into its resource name, for example the entry for
    // tv_plan_title_weight when only that view is missing, so the exception names the exact child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
