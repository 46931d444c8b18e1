/*
 * Binds the layout fragment_urine_statistics, whose root is a FrameLayout, to 21 typed final
 * fields. The fields include a pie chart, a WebView, layout containers, plain divider views and a
 * set of text views. inflate creates the tree and hands its root to bind. bind resolves each id in
 * field order and constructs the binding only when all of them are found; otherwise it throws with
 * the first absent id's name.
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

public final class FragmentUrineStatisticsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a FrameLayout because bind casts the root view to that type
   * before construction.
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

  /**
   * Bound from the id textview_normal_ and kept apart from textviewNormal, which binds
   * textview_normal.
   */
  @NonNull
  public final TextView textviewNormal1;

  @NonNull
  public final TextView textviewNormalValue;

  @NonNull
  public final TextView textviewVeryHigh;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final View viewFrequence;

  @NonNull
  public final WebView webviewAverage;

  /**
   * Only bind calls this, after every lookup has passed its null check, so no field of a built
   * binding is null.
   */
  private FragmentUrineStatisticsBinding(@NonNull FrameLayout rootView,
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

  /**
   * Returns the FrameLayout type directly, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root has no container layout params until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentUrineStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUrineStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout root and not the parent;
    // attaching, if asked, happens on the next step.
    View root = inflater.inflate(R.layout.fragment_urine_statistics, parent, false);
    // A null parent with attachToParent true makes parent.addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUrineStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id set to the lookup that returned null and skips all later lookups. The
    // return inside the block is the only way out on success.
    missingId: {
      id = R.id.constraintLayout_bg_level;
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
      // The assignment casts the generic result to PieChart, so a view with this id of another
      // class throws ClassCastException instead of breaking out.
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

      // Runs right after textview_normal, so when both are absent the error names textview_normal.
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
      // The last lookup; reaching the constructor below means all 21 views were found.
      WebView webviewAverage = ViewBindings.findChildViewById(rootView, id);
      if (webviewAverage == null) {
        break missingId;
      }

      // Casts rootView unchecked; a caller passing bind a view other than this layout's
      // FrameLayout root gets ClassCastException.
      return new FragmentUrineStatisticsBinding((FrameLayout) rootView, constraintLayoutBgLevel,
          divider, dottleline, nodata, piechart, textviewAll, textviewAllValue, textviewAverage,
          textviewAvg, textviewFrequence, textviewHigh, textviewLow, textviewMax, textviewMin,
          textviewNormal, textviewNormal1, textviewNormalValue, textviewVeryHigh, top,
          viewFrequence, webviewAverage);
    }
    // getResourceName turns the int id back into its full resource name for the message. Throwing
    // here means no binding with a null field ever reaches a caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
