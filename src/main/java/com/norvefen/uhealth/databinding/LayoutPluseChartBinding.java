/*
 * Holds typed references to the views of the layout_pulse_chart layout so callers don't have to
 * look each one up again. Either inflate method inflates that layout and passes its root to bind.
 * bind finds the chart and three text views by id and casts the root to RelativeLayout. It then
 * builds a holder whose fields never change, and getRoot hands back that root so it can be placed
 * on screen.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.uhealth.R;

public final class LayoutPluseChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LineChart chartPulse;

  @NonNull
  public final TextView tv25;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  private LayoutPluseChartBinding(@NonNull RelativeLayout rootView, @NonNull LineChart chartPulse,
      @NonNull TextView tv25, @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.chartPulse = chartPulse;
    this.tv25 = tv25;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPluseChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and its layout params aren't derived
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPluseChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and passes parent only so the root's layout params are built for
    // it. Attaching happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pluse_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPluseChartBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out with id still holding the id that failed,
    // so the code after the block can report it.
    missingId: {
      id = R.id.chartPulse;
      LineChart chartPulse = ViewBindings.findChildViewById(rootView, id);
      if (chartPulse == null) {
        break missingId;
      }

      id = R.id.tv_25;
      TextView tv25 = ViewBindings.findChildViewById(rootView, id);
      if (tv25 == null) {
        break missingId;
      }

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

      return new LayoutPluseChartBinding((RelativeLayout) rootView, chartPulse, tv25, tvTimeEnd,
          tvTimeStart);
    }
    // Reached only through a break. getResourceName turns the failed int id into its resource
    // name, so a missing tv_time_end is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
