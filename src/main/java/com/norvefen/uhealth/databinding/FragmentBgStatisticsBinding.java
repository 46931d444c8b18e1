/*
 * Ties the views of the fragment_bg_statistics layout, a FrameLayout root holding a pie chart, a
 * web view, text views and constraint layouts, to typed final fields so callers reach them without
 * repeated id lookups. Callers either inflate the layout through one of the two inflate methods or
 * pass an already-inflated root to bind. Both paths end in bind, which looks up every child by id
 * and hands them all to the private constructor. Every field is assigned once there and never
 * changes afterward.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.norvefen.uhealth.R;

/**
 * Instances come only from bind because the constructor is private, and getRoot satisfies
 * ViewBinding by returning the layout's top view.
 */
public final class FragmentBgStatisticsBinding implements ViewBinding {
  /**
   * The layout's top view, cast to FrameLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutBgLevel;

  @NonNull
  public final View divider;

  @NonNull
  public final View dottleline;

  @NonNull
  public final FrameLayout nodata;

  @NonNull
  public final PieChart piechart;

  @NonNull
  public final TextView textviewAll;

  @NonNull
  public final TextView textviewAllValue;

  @NonNull
  public final TextView textviewAverage;

  @NonNull
  public final TextView textviewAvg;

  @NonNull
  public final TextView textviewFrequence;

  @NonNull
  public final TextView textviewHigh;

  @NonNull
  public final TextView textviewLow;

  @NonNull
  public final TextView textviewMax;

  @NonNull
  public final TextView textviewMin;

  @NonNull
  public final TextView textviewNormal;

  @NonNull
  public final TextView textviewNormal1;

  @NonNull
  public final TextView textviewNormalValue;

  @NonNull
  public final TextView textviewVeryHigh;

  /**
   * A child found by the id top, not the root view, which only getRoot returns.
   */
  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final View viewFrequence;

  @NonNull
  public final WebView webviewAverage;

  private FragmentBgStatisticsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayoutBgLevel, @NonNull View divider,
      @NonNull View dottleline, @NonNull FrameLayout nodata, @NonNull PieChart piechart,
      @NonNull TextView textviewAll, @NonNull TextView textviewAllValue,
      @NonNull TextView textviewAverage, @NonNull TextView textviewAvg,
      @NonNull TextView textviewFrequence, @NonNull TextView textviewHigh,
      @NonNull TextView textviewLow, @NonNull TextView textviewMax, @NonNull TextView textviewMin,
      @NonNull TextView textviewNormal, @NonNull TextView textviewNormal1,
      @NonNull TextView textviewNormalValue, @NonNull TextView textviewVeryHigh,
      @NonNull ConstraintLayout top, @NonNull View viewFrequence, @NonNull WebView webviewAverage) {
    this.rootView = rootView;
    this.constraintLayoutBgLevel = constraintLayoutBgLevel;
    this.divider = divider;
    this.dottleline = dottleline;
    this.nodata = nodata;
    this.piechart = piechart;
    this.textviewAll = textviewAll;
    this.textviewAllValue = textviewAllValue;
    this.textviewAverage = textviewAverage;
    this.textviewAvg = textviewAvg;
    this.textviewFrequence = textviewFrequence;
    this.textviewHigh = textviewHigh;
    this.textviewLow = textviewLow;
    this.textviewMax = textviewMax;
    this.textviewMin = textviewMin;
    this.textviewNormal = textviewNormal;
    this.textviewNormal1 = textviewNormal1;
    this.textviewNormalValue = textviewNormalValue;
    this.textviewVeryHigh = textviewVeryHigh;
    this.top = top;
    this.viewFrequence = viewFrequence;
    this.webviewAverage = webviewAverage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBgStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout params are not applied from any
    // container and nothing is attached; the caller must add getRoot() to a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBgStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, with parent given only so the inflater can build layout
    // params for the root. With true, LayoutInflater would return parent instead of the layout's
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_bg_statistics, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent whenever attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentBgStatisticsBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which names it in the exception below.
    int id;
    // The labeled block lets any failed lookup jump to the shared throw after it, so reaching the
    // return at its end means all twenty-one children were found.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in this
      // order is reported.
      id = R.id.constraintLayout_bg_level;
      // findChildViewById returns null when no view under rootView has the id, and that null is
      // what triggers each break.
      ConstraintLayout constraintLayoutBgLevel = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBgLevel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dottleline;
      View dottleline = ViewBindings.findChildViewById(rootView, id);
      if (dottleline == null) {
        break missingId;
      }

      id = R.id.nodata;
      FrameLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.piechart;
      PieChart piechart = ViewBindings.findChildViewById(rootView, id);
      if (piechart == null) {
        break missingId;
      }

      id = R.id.textview_all;
      TextView textviewAll = ViewBindings.findChildViewById(rootView, id);
      if (textviewAll == null) {
        break missingId;
      }

      id = R.id.textview_all_value;
      TextView textviewAllValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewAllValue == null) {
        break missingId;
      }

      id = R.id.textview_average;
      TextView textviewAverage = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverage == null) {
        break missingId;
      }

      id = R.id.textview_avg;
      TextView textviewAvg = ViewBindings.findChildViewById(rootView, id);
      if (textviewAvg == null) {
        break missingId;
      }

      id = R.id.textview_frequence;
      TextView textviewFrequence = ViewBindings.findChildViewById(rootView, id);
      if (textviewFrequence == null) {
        break missingId;
      }

      id = R.id.textview_high;
      TextView textviewHigh = ViewBindings.findChildViewById(rootView, id);
      if (textviewHigh == null) {
        break missingId;
      }

      id = R.id.textview_low;
      TextView textviewLow = ViewBindings.findChildViewById(rootView, id);
      if (textviewLow == null) {
        break missingId;
      }

      id = R.id.textview_max;
      TextView textviewMax = ViewBindings.findChildViewById(rootView, id);
      if (textviewMax == null) {
        break missingId;
      }

      id = R.id.textview_min;
      TextView textviewMin = ViewBindings.findChildViewById(rootView, id);
      if (textviewMin == null) {
        break missingId;
      }

      id = R.id.textview_normal;
      TextView textviewNormal = ViewBindings.findChildViewById(rootView, id);
      if (textviewNormal == null) {
        break missingId;
      }

      // This id ends in an underscore and is stored as textviewNormal1, separate from the
      // textview_normal view found just above.
      id = R.id.textview_normal_;
      TextView textviewNormal1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewNormal1 == null) {
        break missingId;
      }

      id = R.id.textview_normal_value;
      TextView textviewNormalValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewNormalValue == null) {
        break missingId;
      }

      id = R.id.textview_very_high;
      TextView textviewVeryHigh = ViewBindings.findChildViewById(rootView, id);
      if (textviewVeryHigh == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.view_frequence;
      View viewFrequence = ViewBindings.findChildViewById(rootView, id);
      if (viewFrequence == null) {
        break missingId;
      }

      id = R.id.webview_average;
      WebView webviewAverage = ViewBindings.findChildViewById(rootView, id);
      if (webviewAverage == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a FrameLayout
      // passes every lookup and then throws ClassCastException here.
      return new FragmentBgStatisticsBinding((FrameLayout) rootView, constraintLayoutBgLevel,
          divider, dottleline, nodata, piechart, textviewAll, textviewAllValue, textviewAverage,
          textviewAvg, textviewFrequence, textviewHigh, textviewLow, textviewMax, textviewMin,
          textviewNormal, textviewNormal1, textviewNormalValue, textviewVeryHigh, top, viewFrequence,
          webviewAverage);
    }
    // id still holds the value assigned just before the failed lookup, so getResourceName yields
    // that view's full resource name, for example one ending in id/piechart when the chart is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
