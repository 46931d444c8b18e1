/*
 * Wraps the dialog_body_move layout in typed fields: a LineChart, a custom indicator widget, a
 * close container and four text views. inflate always inflates unattached, adds the root to parent
 * only on request, and delegates to bind. bind resolves eight required children in sequence, stops
 * at the first missing one, and otherwise builds a binding whose final fields stay fixed for its
 * lifetime. getRoot returns the ShapeLinearLayout that callers place in a dialog.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.RingVerticalDottedLine;

public final class DialogBodyMoveBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView bodyMoveTime;

  /**
   * The name notwithstanding, this is whatever LineChart carries the breatheRateChartView id in
   * this layout; the binding does not configure it.
   */
  @NonNull
  public final LineChart breatheRateChartView;

  @NonNull
  public final RingVerticalDottedLine globalIndicator;

  @NonNull
  public final LinearLayout llOxygenText;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvOxygenValue;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Eight of the arguments share the TextView type or are close to it, so their order must match
   * the call in bind; a swapped pair would compile but bind the wrong views.
   */
  private DialogBodyMoveBinding(@NonNull ShapeLinearLayout rootView, @NonNull TextView bodyMoveTime,
      @NonNull LineChart breatheRateChartView, @NonNull RingVerticalDottedLine globalIndicator,
      @NonNull LinearLayout llOxygenText, @NonNull RelativeLayout rlClose,
      @NonNull TextView tvEndTime, @NonNull TextView tvOxygenValue, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.bodyMoveTime = bodyMoveTime;
    this.breatheRateChartView = breatheRateChartView;
    this.globalIndicator = globalIndicator;
    this.llOxygenText = llOxygenText;
    this.rlClose = rlClose;
    this.tvEndTime = tvEndTime;
    this.tvOxygenValue = tvOxygenValue;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBodyMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBodyMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root itself; with true it would return parent, and
    // bind would search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_body_move, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBodyMoveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bodyMoveTime;
      // Lookups cover only the root's descendants. Ids that this layout shares with others, such
      // as globalIndicator, tvOxygenValue or rl_close, therefore resolve only inside this dialog's
      // tree.
      TextView bodyMoveTime = ViewBindings.findChildViewById(rootView, id);
      if (bodyMoveTime == null) {
        break missingId;
      }

      id = R.id.breatheRateChartView;
      // The generic result is cast at this assignment. A view of another class under this id
      // throws ClassCastException here rather than reaching the missing-view path.
      LineChart breatheRateChartView = ViewBindings.findChildViewById(rootView, id);
      if (breatheRateChartView == null) {
        break missingId;
      }

      id = R.id.globalIndicator;
      RingVerticalDottedLine globalIndicator = ViewBindings.findChildViewById(rootView, id);
      if (globalIndicator == null) {
        break missingId;
      }

      id = R.id.llOxygenText;
      LinearLayout llOxygenText = ViewBindings.findChildViewById(rootView, id);
      if (llOxygenText == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvOxygenValue;
      TextView tvOxygenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygenValue == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ShapeLinearLayout.
      return new DialogBodyMoveBinding((ShapeLinearLayout) rootView, bodyMoveTime,
          breatheRateChartView, globalIndicator, llOxygenText, rlClose, tvEndTime, tvOxygenValue,
          tvStartTime);
    }
    // id holds the identifier of the failed lookup. If tvEndTime is absent, the message names
    // tvEndTime, and tvOxygenValue and tvStartTime are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
