/*
 * Binds the views of the layout_pulse_rate_line layout: five plain views named line0 to line4 and
 * five text views named tvDivision0 to tvDivision4. The inflate methods inflate the layout and
 * pass its root to bind. bind casts that root to ConstraintLayout and exposes it as chartFather as
 * well as through getRoot. It then finds the ten children by id and throws if any is absent.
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

public final class LayoutPulseRateLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a looked-up child but the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout chartFather;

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

  private LayoutPulseRateLineBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutPulseRateLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPulseRateLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with parent used only for layout params. The explicit addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pulse_rate_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPulseRateLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a root that isn't a ConstraintLayout throws
      // ClassCastException before any lookup runs, and this step never triggers the missing-id
      // path.
      ConstraintLayout chartFather = (ConstraintLayout) rootView;

      // Each lookup stores its id before searching, so a break leaves id on the view that was not
      // found. For example, if line3 is missing, the error names line3 and tvDivision0 to
      // tvDivision4 are never searched.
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

      // The second cast of the same root gives rootView and chartFather the same reference.
      return new LayoutPulseRateLineBinding((ConstraintLayout) rootView, chartFather, line0, line1,
          line2, line3, line4, tvDivision0, tvDivision1, tvDivision2, tvDivision3, tvDivision4);
    }
    // Reached only by a break. The id of the first missing view is converted to its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
