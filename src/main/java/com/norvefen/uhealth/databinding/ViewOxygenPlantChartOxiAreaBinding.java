/*
 * Binds the view_oxygen_plant_chart_oxi_area layout, a ConstraintLayout root holding one
 * OxiAreaChartView with id line_chart_oxi. Inflating leads into bind, which looks for the chart
 * below the root. It returns a binding only when the chart is found and otherwise throws a
 * NullPointerException naming the id.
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
import com.norvefen.uhealth.view.activity.device.oxygenerator.OxiAreaChartView;

public final class ViewOxygenPlantChartOxiAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OxiAreaChartView lineChartOxi;

  private ViewOxygenPlantChartOxiAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull OxiAreaChartView lineChartOxi) {
    this.rootView = rootView;
    this.lineChartOxi = lineChartOxi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOxygenPlantChartOxiAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOxygenPlantChartOxiAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root, not the parent. With
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_oxygen_plant_chart_oxi_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOxygenPlantChartOxiAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.line_chart_oxi;
      // The found view is cast to OxiAreaChartView unchecked, so the layout must declare that
      // class for this id.
      OxiAreaChartView lineChartOxi = ViewBindings.findChildViewById(rootView, id);
      if (lineChartOxi == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewOxygenPlantChartOxiAreaBinding((ConstraintLayout) rootView, lineChartOxi);
    }
    // Only reached through the break when line_chart_oxi is absent; getResourceName renders the id
    // as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
