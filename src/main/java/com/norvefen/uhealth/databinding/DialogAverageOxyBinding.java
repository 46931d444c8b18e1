/*
 * Wraps the dialog_average_oxy layout in typed fields: a LineChart, two custom widgets and several
 * text views. Either inflate overload inflates the tree unattached, adds it to parent only on
 * request, and hands the root to bind. bind resolves fourteen required children one at a time
 * under the root, then builds the binding in its private constructor. The fields are final and
 * non-null, so code holding a binding can use any view without null checks. A missing view stops
 * binding with a NullPointerException that names it.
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

public final class DialogAverageOxyBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * LineChart is MPAndroidChart's chart view; the binding only holds it and configures nothing.
   */
  @NonNull
  public final LineChart chartOxygen;

  @NonNull
  public final RingVerticalDottedLine globalIndicator;

  @NonNull
  public final LinearLayout llOxygenText;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final SleepScoreDetailView sleepScoreView;

  @NonNull
  public final TextView tvAvgSpO2;

  @NonNull
  public final TextView tvBloodTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMaxSpO2;

  @NonNull
  public final TextView tvMinSpo2;

  @NonNull
  public final TextView tvOxygenValue;

  @NonNull
  public final TextView tvSpo2DropOver4Count;

  @NonNull
  public final TextView tvSpo2DropOver4PerHour;

  @NonNull
  public final TextView tvStartTime;

  /**
   * The parameter order must match the argument order in bind, because many parameters share the
   * TextView type and a swap would still compile.
   */
  private DialogAverageOxyBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull LineChart chartOxygen, @NonNull RingVerticalDottedLine globalIndicator,
      @NonNull LinearLayout llOxygenText, @NonNull RelativeLayout rlClose,
      @NonNull SleepScoreDetailView sleepScoreView, @NonNull TextView tvAvgSpO2,
      @NonNull TextView tvBloodTime, @NonNull TextView tvEndTime, @NonNull TextView tvMaxSpO2,
      @NonNull TextView tvMinSpo2, @NonNull TextView tvOxygenValue,
      @NonNull TextView tvSpo2DropOver4Count, @NonNull TextView tvSpo2DropOver4PerHour,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.chartOxygen = chartOxygen;
    this.globalIndicator = globalIndicator;
    this.llOxygenText = llOxygenText;
    this.rlClose = rlClose;
    this.sleepScoreView = sleepScoreView;
    this.tvAvgSpO2 = tvAvgSpO2;
    this.tvBloodTime = tvBloodTime;
    this.tvEndTime = tvEndTime;
    this.tvMaxSpO2 = tvMaxSpO2;
    this.tvMinSpo2 = tvMinSpo2;
    this.tvOxygenValue = tvOxygenValue;
    this.tvSpo2DropOver4Count = tvSpo2DropOver4Count;
    this.tvSpo2DropOver4PerHour = tvSpo2DropOver4PerHour;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAverageOxyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAverageOxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. Passing true would make inflate
    // return parent, and the child lookups in bind would search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_average_oxy, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAverageOxyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.chartOxygen;
      // Each lookup searches only the root's children and their descendants. Ids such as rl_close
      // or tvStartTime, which other layouts may also use, therefore resolve within this dialog's
      // tree. If an id appears in more than one child subtree, the first child in order that
      // contains it wins.
      LineChart chartOxygen = ViewBindings.findChildViewById(rootView, id);
      if (chartOxygen == null) {
        break missingId;
      }

      id = R.id.globalIndicator;
      // The declared type is applied by a cast at this assignment. If the XML uses a different
      // class for this id, ClassCastException is thrown here instead of the missing-view error.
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

      id = R.id.sleepScoreView;
      SleepScoreDetailView sleepScoreView = ViewBindings.findChildViewById(rootView, id);
      if (sleepScoreView == null) {
        break missingId;
      }

      id = R.id.tvAvgSpO2;
      TextView tvAvgSpO2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpO2 == null) {
        break missingId;
      }

      id = R.id.tv_blood_time;
      TextView tvBloodTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodTime == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvMaxSpO2;
      TextView tvMaxSpO2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpO2 == null) {
        break missingId;
      }

      id = R.id.tvMinSpo2;
      TextView tvMinSpo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinSpo2 == null) {
        break missingId;
      }

      id = R.id.tvOxygenValue;
      TextView tvOxygenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygenValue == null) {
        break missingId;
      }

      id = R.id.tvSpo2DropOver4Count;
      TextView tvSpo2DropOver4Count = ViewBindings.findChildViewById(rootView, id);
      if (tvSpo2DropOver4Count == null) {
        break missingId;
      }

      id = R.id.tvSpo2DropOver4PerHour;
      TextView tvSpo2DropOver4PerHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSpo2DropOver4PerHour == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast assumes a ShapeLinearLayout root; a different root type throws ClassCastException
      // even after all fourteen lookups succeed.
      return new DialogAverageOxyBinding((ShapeLinearLayout) rootView, chartOxygen, globalIndicator,
          llOxygenText, rlClose, sleepScoreView, tvAvgSpO2, tvBloodTime, tvEndTime, tvMaxSpO2,
          tvMinSpo2, tvOxygenValue, tvSpo2DropOver4Count, tvSpo2DropOver4PerHour, tvStartTime);
    }
    // id holds the last value assigned before the break. If tvMaxSpO2 is missing, id is
    // R.id.tvMaxSpO2, and the message appends its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
