/*
 * Binds layout_apnoea, a ConstraintLayout with four plain views, line1 to line4. bind checks the
 * four lines in order and fails on the first absent one; inflate only adds creating the tree and,
 * optionally, attaching it to a parent first.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class LayoutApnoeaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chartFather;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  private LayoutApnoeaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chartFather, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4) {
    this.rootView = rootView;
    this.chartFather = chartFather;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApnoeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApnoeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach forced to false, the inflater still uses parent to build layout params;
    // attaching happens in the branch below.
    View root = inflater.inflate(R.layout.layout_apnoea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApnoeaBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    missingId: {
      // chartFather is the root itself, not the result of a child lookup, so it can never be
      // reported missing and is the same object getRoot returns; the lookups below search only
      // beneath the root.
      ConstraintLayout chartFather = (ConstraintLayout) rootView;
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

      // Reached only when all four lines were found; the root cast fails with ClassCastException
      // if layout_apnoea's root is not a ConstraintLayout.
      return new LayoutApnoeaBinding((ConstraintLayout) rootView, chartFather, line1, line2, line3,
          line4);
    }
    // For example, if line3 is absent, line1 and line2 were found, id holds R.id.line3, and line4
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
