/*
 * Binds the fragment_bg_curve layout, whose root is a ScrollView, to typed final fields: three
 * LineChart views and three FrameLayout views, paired by name as after-meal, before-meal and
 * fasting. An instance comes from inflate, which inflates the layout and hands its root to bind,
 * or from bind alone on a root inflated elsewhere. bind looks up each child in a fixed order. It
 * either builds the binding from all of them or throws, so a returned instance holds no null
 * field.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.uhealth.R;

public final class FragmentBgCurveBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LineChart chartAfterMeal;

  @NonNull
  public final LineChart chartBeforeMeal;

  @NonNull
  public final LineChart chartFasting;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root itself instead of
   * looking up a child.
   */
  @NonNull
  public final ScrollView layoutChart;

  @NonNull
  public final FrameLayout noDataAfterMeal;

  @NonNull
  public final FrameLayout noDataBeforeMeal;

  @NonNull
  public final FrameLayout noDataFasting;

  private FragmentBgCurveBinding(@NonNull ScrollView rootView, @NonNull LineChart chartAfterMeal,
      @NonNull LineChart chartBeforeMeal, @NonNull LineChart chartFasting,
      @NonNull ScrollView layoutChart, @NonNull FrameLayout noDataAfterMeal,
      @NonNull FrameLayout noDataBeforeMeal, @NonNull FrameLayout noDataFasting) {
    this.rootView = rootView;
    this.chartAfterMeal = chartAfterMeal;
    this.chartBeforeMeal = chartBeforeMeal;
    this.chartFasting = chartFasting;
    this.layoutChart = layoutChart;
    this.noDataAfterMeal = noDataAfterMeal;
    this.noDataBeforeMeal = noDataBeforeMeal;
    this.noDataFasting = noDataFasting;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBgCurveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBgCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. When attachToParent is true the root is added just
    // below, so parent must then be non-null. Passing parent anyway lets the inflater build layout
    // params that fit it.
    View root = inflater.inflate(R.layout.fragment_bg_curve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBgCurveBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Each lookup stores its id before searching. If chart_after_meal is found but
    // chart_before_meal is not, the break leaves id at R.id.chart_before_meal, and the message
    // below names that child, not any later one.
    missingId: {
      id = R.id.chart_after_meal;
      LineChart chartAfterMeal = ViewBindings.findChildViewById(rootView, id);
      if (chartAfterMeal == null) {
        break missingId;
      }

      id = R.id.chart_before_meal;
      LineChart chartBeforeMeal = ViewBindings.findChildViewById(rootView, id);
      if (chartBeforeMeal == null) {
        break missingId;
      }

      id = R.id.chart_fasting;
      LineChart chartFasting = ViewBindings.findChildViewById(rootView, id);
      if (chartFasting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView.
      ScrollView layoutChart = (ScrollView) rootView;

      id = R.id.no_data_after_meal;
      FrameLayout noDataAfterMeal = ViewBindings.findChildViewById(rootView, id);
      if (noDataAfterMeal == null) {
        break missingId;
      }

      id = R.id.no_data_before_meal;
      FrameLayout noDataBeforeMeal = ViewBindings.findChildViewById(rootView, id);
      if (noDataBeforeMeal == null) {
        break missingId;
      }

      id = R.id.no_data_fasting;
      FrameLayout noDataFasting = ViewBindings.findChildViewById(rootView, id);
      if (noDataFasting == null) {
        break missingId;
      }

      return new FragmentBgCurveBinding((ScrollView) rootView, chartAfterMeal, chartBeforeMeal,
          chartFasting, layoutChart, noDataAfterMeal, noDataBeforeMeal, noDataFasting);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // names the missing child readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
