/*
 * Binds layout_avager_pluse, a ShapeLinearLayout card holding a LineChart, a
 * RingVerticalDottedLine, a SleepScoreDetailView, two layouts and eight text views. inflate
 * creates the tree and passes it to bind. bind looks up the thirteen children in a fixed order and
 * either fills every public field or throws, naming the first missing id. Callers then reach the
 * views through the fields; the binding holds no other state.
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
import com.norvefen.uhealth.widget.body.SleepScoreDetailView;

public final class LayoutAvagerPluseBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete ShapeLinearLayout type, so callers
   * need no cast.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final LineChart chartPulse;

  @NonNull
  public final RingVerticalDottedLine globalIndicator;

  @NonNull
  public final LinearLayout llOxygenText;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final SleepScoreDetailView sleepScoreView;

  @NonNull
  public final TextView tv25;

  @NonNull
  public final TextView tvAvgPulse;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMaxPulse;

  @NonNull
  public final TextView tvMinPluse;

  @NonNull
  public final TextView tvOxygenValue;

  @NonNull
  public final TextView tvPulseTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private: instances come only from bind, which ensures every argument is non-null before
   * calling this.
   */
  private LayoutAvagerPluseBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull LineChart chartPulse, @NonNull RingVerticalDottedLine globalIndicator,
      @NonNull LinearLayout llOxygenText, @NonNull RelativeLayout rlClose,
      @NonNull SleepScoreDetailView sleepScoreView, @NonNull TextView tv25,
      @NonNull TextView tvAvgPulse, @NonNull TextView tvEndTime, @NonNull TextView tvMaxPulse,
      @NonNull TextView tvMinPluse, @NonNull TextView tvOxygenValue,
      @NonNull TextView tvPulseTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.chartPulse = chartPulse;
    this.globalIndicator = globalIndicator;
    this.llOxygenText = llOxygenText;
    this.rlClose = rlClose;
    this.sleepScoreView = sleepScoreView;
    this.tv25 = tv25;
    this.tvAvgPulse = tvAvgPulse;
    this.tvEndTime = tvEndTime;
    this.tvMaxPulse = tvMaxPulse;
    this.tvMinPluse = tvMinPluse;
    this.tvOxygenValue = tvOxygenValue;
    this.tvPulseTime = tvPulseTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvagerPluseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvagerPluseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params that suit the
    // parent; the explicit addView below then attaches it, and that branch requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_avager_pluse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvagerPluseBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    // Lookups run in field order; the first null breaks out of the labelled block, so later ids
    // are never searched and only one missing view is reported per call.
    missingId: {
      id = R.id.chartPulse;
      LineChart chartPulse = ViewBindings.findChildViewById(rootView, id);
      if (chartPulse == null) {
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

      // Field names are camelCase forms of the layout ids, so rl_close maps to rlClose and
      // tv_pulse_time below maps to tvPulseTime; the error message uses the layout id, not the
      // field name.
      id = R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.sleepScoreView;
      SleepScoreDetailView sleepScoreView = ViewBindings.findChildViewById(rootView, id);
      if (sleepScoreView == null) {
        break missingId;
      }

      id = R.id.tv25;
      TextView tv25 = ViewBindings.findChildViewById(rootView, id);
      if (tv25 == null) {
        break missingId;
      }

      id = R.id.tvAvgPulse;
      TextView tvAvgPulse = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPulse == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvMaxPulse;
      TextView tvMaxPulse = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPulse == null) {
        break missingId;
      }

      id = R.id.tvMinPluse;
      TextView tvMinPluse = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPluse == null) {
        break missingId;
      }

      id = R.id.tvOxygenValue;
      TextView tvOxygenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygenValue == null) {
        break missingId;
      }

      id = R.id.tv_pulse_time;
      TextView tvPulseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed, so no field of the new binding is null;
      // the root cast throws ClassCastException if the layout's root class changes.
      return new LayoutAvagerPluseBinding((ShapeLinearLayout) rootView, chartPulse,
          globalIndicator, llOxygenText, rlClose, sleepScoreView, tv25, tvAvgPulse, tvEndTime,
          tvMaxPulse, tvMinPluse, tvOxygenValue, tvPulseTime, tvStartTime);
    }
    // Example: if only tvMaxPulse is absent, the eight views before it are found, id still holds
    // R.id.tvMaxPulse, and the message ends with id/tvMaxPulse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
