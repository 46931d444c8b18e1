/*
 * Binds the oxygen rate line layout into typed fields: five plain views and five text views, each
 * set numbered 0 to 4. inflate builds the tree from R.layout.layout_ox_rate_line and passes its
 * root to bind. bind looks up each child by id, stops at the first one missing and reports it in a
 * NullPointerException. The root is exposed twice, through getRoot and as chartFather, and both
 * refer to the same ConstraintLayout.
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

public final class LayoutOxRateLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind assigns the root itself here, so chartFather and getRoot() return the
   * same object for every instance.
   */
  @NonNull
  public final ConstraintLayout chartFather;

  /**
   * Typed as plain View, like line1 to line4, so only View methods are available without a cast.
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

  /**
   * The five division labels are looked up in index order after all five line views have been
   * found.
   */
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

  private LayoutOxRateLineBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutOxRateLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOxRateLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root rather than the parent; attaching
    // happens in the branch below.
    View root = inflater.inflate(R.layout.layout_ox_rate_line, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOxRateLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even if every child exists.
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

      // rootView is cast again for the private root field; both casts refer to the same object
      // held in chartFather.
      return new LayoutOxRateLineBinding((ConstraintLayout) rootView, chartFather, line0, line1,
          line2, line3, line4, tvDivision0, tvDivision1, tvDivision2, tvDivision3, tvDivision4);
    }
    // id still holds the last id tried, which is the missing one, for example R.id.line2 when
    // line0 and line1 were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
