/*
 * Binds the oxygen chart layout, a line chart from the MPAndroidChart library plus start and end
 * time labels, into typed fields. inflate builds the tree from R.layout.layout_oxygen_chart and
 * passes its root to bind. bind finds the chart, then the end label, then the start label, and
 * throws a NullPointerException naming the first absent id.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.uhealth.R;

public final class LayoutOxygenChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chartOxygen;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  private LayoutOxygenChartBinding(@NonNull LinearLayout rootView, @NonNull LineChart chartOxygen,
      @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.chartOxygen = chartOxygen;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOxygenChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOxygenChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; the branch below attaches it and
    // throws if parent is null.
    View root = inflater.inflate(R.layout.layout_oxygen_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOxygenChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The chart is looked up first, so a layout missing both the chart and the labels reports
      // the chart id.
      id = R.id.chartOxygen;
      LineChart chartOxygen = ViewBindings.findChildViewById(rootView, id);
      if (chartOxygen == null) {
        break missingId;
      }

      // Field names are camel case, while the ids are snake case: tv_time_end and tv_time_start.
      id = R.id.tv_time_end;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a wrong root
      // type throws ClassCastException only here.
      return new LayoutOxygenChartBinding((LinearLayout) rootView, chartOxygen, tvTimeEnd,
          tvTimeStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
