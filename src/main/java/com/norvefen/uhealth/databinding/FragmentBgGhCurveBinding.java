/*
 * Binds the fragment_bg_gh_curve layout, whose root is a ScrollView, to typed final fields: three
 * LineChart views and three FrameLayout views, with the same ids and lookup order as
 * FragmentBgCurveBinding. inflate inflates the layout and passes the root to bind, and bind can
 * also be called directly on a root inflated elsewhere. bind resolves each child in turn. It
 * either returns a binding with every field set or throws on the first child it cannot find.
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

public final class FragmentBgGhCurveBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LineChart chartAfterMeal;

  @NonNull
  public final LineChart chartBeforeMeal;

  @NonNull
  public final LineChart chartFasting;

  /**
   * Refers to the root itself, so this field and getRoot return the same ScrollView.
   */
  @NonNull
  public final ScrollView layoutChart;

  @NonNull
  public final FrameLayout noDataAfterMeal;

  @NonNull
  public final FrameLayout noDataBeforeMeal;

  @NonNull
  public final FrameLayout noDataFasting;

  private FragmentBgGhCurveBinding(@NonNull ScrollView rootView,
      @NonNull LineChart chartAfterMeal, @NonNull LineChart chartBeforeMeal,
      @NonNull LineChart chartFasting, @NonNull ScrollView layoutChart,
      @NonNull FrameLayout noDataAfterMeal, @NonNull FrameLayout noDataBeforeMeal,
      @NonNull FrameLayout noDataFasting) {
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
  public static FragmentBgGhCurveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places getRoot into a hierarchy
    // when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBgGhCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and attaching is done by hand afterwards, so attachToParent
    // may be true only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bg_gh_curve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBgGhCurveBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // The labeled block is left by break with id set to the child just looked up. Reaching the
    // return means all six lookups succeeded.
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

      // Throws ClassCastException when the root is not a ScrollView; the constructor call below
      // repeats the same cast for its first argument.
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

      return new FragmentBgGhCurveBinding((ScrollView) rootView, chartAfterMeal, chartBeforeMeal,
          chartFasting, layoutChart, noDataAfterMeal, noDataBeforeMeal, noDataFasting);
    }
    // Reached only through a break. The id is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
