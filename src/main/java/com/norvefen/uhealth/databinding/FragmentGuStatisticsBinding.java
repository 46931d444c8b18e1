/*
 * Keeps direct, typed references to the views of R.layout.fragment_gu_statistics so callers can
 * reach them without repeated lookups. The inflate overloads build the view tree and pass its root
 * to bind. bind looks up each of the thirty required child views by id and calls the private
 * constructor only after every lookup has succeeded. The first id that cannot be found aborts the
 * whole binding with a NullPointerException naming that id. After construction the object only
 * holds the references and exposes the root FrameLayout through getRoot.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.impl.data.ho.OswaldVariableFontTextView;

/**
 * Every field is final and set once by the private constructor, so a binding never changes which
 * views it points to; to bind a fresh view tree, call bind or inflate again.
 */
public final class FragmentGuStatisticsBinding implements ViewBinding {
  /**
   * The layout's outermost view, reachable only through getRoot; bind casts the root it is given
   * to FrameLayout, so a root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutBgLevel;

  @NonNull
  public final FrameLayout frameChart;

  @NonNull
  public final LinearLayout lineChart;

  @NonNull
  public final LinearLayout lineData;

  @NonNull
  public final LinearLayout lineDesGlu;

  @NonNull
  public final LinearLayout lineHead;

  @NonNull
  public final FrameLayout lineView;

  @NonNull
  public final FrameLayout nodata;

  /**
   * findChildViewById is generic, so the declared type here is what the lookup result is cast to
   * on assignment. The view under R.id.piechart must be a PieChart or a subclass of it, and the
   * same holds for the custom text view fields.
   */
  @NonNull
  public final PieChart piechart;

  @NonNull
  public final TextView textviewAll;

  @NonNull
  public final OswaldVariableFontTextView textviewAllValue;

  @NonNull
  public final TextView textviewFrequence;

  @NonNull
  public final TextView textviewGluLevel;

  @NonNull
  public final TextView textviewHigh;

  @NonNull
  public final TextView textviewLow;

  @NonNull
  public final TextView textviewNormal;

  /**
   * Filled from R.id.textview_normal_, a separate resource from R.id.textview_normal, which feeds
   * textviewNormal; the two must not be swapped when editing bind.
   */
  @NonNull
  public final TextView textviewNormal1;

  @NonNull
  public final OswaldVariableFontTextView textviewNormalValue;

  @NonNull
  public final TextView textviewTitleAvg;

  @NonNull
  public final TextView textviewTitleMax;

  @NonNull
  public final TextView textviewTitleMin;

  @NonNull
  public final OswaldVariableFontTextView textviewValueAvg;

  @NonNull
  public final OswaldVariableFontTextView textviewValueMax;

  @NonNull
  public final OswaldVariableFontTextView textviewValueMin;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final View viewChartAvg;

  @NonNull
  public final View viewChartMax;

  @NonNull
  public final View viewChartMin;

  @NonNull
  public final View viewLineAvg;

  @NonNull
  public final View viewLineMin;

  /**
   * Private, so instances come only from bind, after every view is known to be non-null. Many
   * parameters share the type TextView or View, so a reordering in the call from bind would still
   * compile but wire the wrong views.
   */
  private FragmentGuStatisticsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayoutBgLevel, @NonNull FrameLayout frameChart,
      @NonNull LinearLayout lineChart, @NonNull LinearLayout lineData,
      @NonNull LinearLayout lineDesGlu, @NonNull LinearLayout lineHead,
      @NonNull FrameLayout lineView, @NonNull FrameLayout nodata, @NonNull PieChart piechart,
      @NonNull TextView textviewAll, @NonNull OswaldVariableFontTextView textviewAllValue,
      @NonNull TextView textviewFrequence, @NonNull TextView textviewGluLevel,
      @NonNull TextView textviewHigh, @NonNull TextView textviewLow,
      @NonNull TextView textviewNormal, @NonNull TextView textviewNormal1,
      @NonNull OswaldVariableFontTextView textviewNormalValue,
      @NonNull TextView textviewTitleAvg, @NonNull TextView textviewTitleMax,
      @NonNull TextView textviewTitleMin, @NonNull OswaldVariableFontTextView textviewValueAvg,
      @NonNull OswaldVariableFontTextView textviewValueMax,
      @NonNull OswaldVariableFontTextView textviewValueMin,
      @NonNull ConstraintLayout top, @NonNull View viewChartAvg, @NonNull View viewChartMax,
      @NonNull View viewChartMin, @NonNull View viewLineAvg, @NonNull View viewLineMin) {
    this.rootView = rootView;
    this.constraintLayoutBgLevel = constraintLayoutBgLevel;
    this.frameChart = frameChart;
    this.lineChart = lineChart;
    this.lineData = lineData;
    this.lineDesGlu = lineDesGlu;
    this.lineHead = lineHead;
    this.lineView = lineView;
    this.nodata = nodata;
    this.piechart = piechart;
    this.textviewAll = textviewAll;
    this.textviewAllValue = textviewAllValue;
    this.textviewFrequence = textviewFrequence;
    this.textviewGluLevel = textviewGluLevel;
    this.textviewHigh = textviewHigh;
    this.textviewLow = textviewLow;
    this.textviewNormal = textviewNormal;
    this.textviewNormal1 = textviewNormal1;
    this.textviewNormalValue = textviewNormalValue;
    this.textviewTitleAvg = textviewTitleAvg;
    this.textviewTitleMax = textviewTitleMax;
    this.textviewTitleMin = textviewTitleMin;
    this.textviewValueAvg = textviewValueAvg;
    this.textviewValueMax = textviewValueMax;
    this.textviewValueMin = textviewValueMin;
    this.top = top;
    this.viewChartAvg = viewChartAvg;
    this.viewChartMax = viewChartMax;
    this.viewChartMin = viewChartMin;
    this.viewLineAvg = viewLineAvg;
    this.viewLineMin = viewLineMin;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, which satisfies ViewBinding so code
   * typed against that interface can reach the root without knowing this class.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is built with no parent, so the caller must
   * add getRoot to a container itself, and the root's XML layout attributes are not turned into
   * LayoutParams.
   */
  @NonNull
  public static FragmentGuStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return parent
    // instead of the layout's root, and bind needs the root; attaching is done by hand below. The
    // parent is still passed so the root gets layout parameters that fit it.
    View root = inflater.inflate(R.layout.fragment_gu_statistics, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException at this
      // call, so callers asking to attach must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the FrameLayout root of an already inflated fragment_gu_statistics
   * tree, whether it came from inflate or from elsewhere; nothing is created here, only found and
   * checked.
   */
  @NonNull
  public static FragmentGuStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the constructor call and drops to the exception
    // below, with id still set to the failed lookup. Lookups run in the listed order, so if both
    // constraintLayout_bg_level and top are missing, only constraintLayout_bg_level is reported.
    missingId: {
      id = R.id.constraintLayout_bg_level;
      // findChildViewById searches the children of rootView with findViewById and returns the
      // first match. It does not match rootView's own id, and a rootView that is not a ViewGroup
      // makes every lookup return null.
      ConstraintLayout constraintLayoutBgLevel = ViewBindings.findChildViewById(rootView, R.id.constraintLayout_bg_level);
      if (constraintLayoutBgLevel == null) {
        break missingId;
      }

      id = R.id.frame_chart;
      FrameLayout frameChart = ViewBindings.findChildViewById(rootView, R.id.frame_chart);
      if (frameChart == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LinearLayout lineChart = ViewBindings.findChildViewById(rootView, R.id.line_chart);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.line_data;
      LinearLayout lineData = ViewBindings.findChildViewById(rootView, R.id.line_data);
      if (lineData == null) {
        break missingId;
      }

      id = R.id.line_des_glu;
      LinearLayout lineDesGlu = ViewBindings.findChildViewById(rootView, R.id.line_des_glu);
      if (lineDesGlu == null) {
        break missingId;
      }

      id = R.id.line_head;
      LinearLayout lineHead = ViewBindings.findChildViewById(rootView, R.id.line_head);
      if (lineHead == null) {
        break missingId;
      }

      id = R.id.line_view;
      FrameLayout lineView = ViewBindings.findChildViewById(rootView, R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.nodata;
      FrameLayout nodata = ViewBindings.findChildViewById(rootView, R.id.nodata);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.piechart;
      PieChart piechart = ViewBindings.findChildViewById(rootView, R.id.piechart);
      if (piechart == null) {
        break missingId;
      }

      id = R.id.textview_all;
      TextView textviewAll = ViewBindings.findChildViewById(rootView, R.id.textview_all);
      if (textviewAll == null) {
        break missingId;
      }

      id = R.id.textview_all_value;
      OswaldVariableFontTextView textviewAllValue = ViewBindings.findChildViewById(rootView, R.id.textview_all_value);
      if (textviewAllValue == null) {
        break missingId;
      }

      id = R.id.textview_frequence;
      TextView textviewFrequence = ViewBindings.findChildViewById(rootView, R.id.textview_frequence);
      if (textviewFrequence == null) {
        break missingId;
      }

      id = R.id.textview_glu_level;
      TextView textviewGluLevel = ViewBindings.findChildViewById(rootView, R.id.textview_glu_level);
      if (textviewGluLevel == null) {
        break missingId;
      }

      id = R.id.textview_high;
      TextView textviewHigh = ViewBindings.findChildViewById(rootView, R.id.textview_high);
      if (textviewHigh == null) {
        break missingId;
      }

      id = R.id.textview_low;
      TextView textviewLow = ViewBindings.findChildViewById(rootView, R.id.textview_low);
      if (textviewLow == null) {
        break missingId;
      }

      id = R.id.textview_normal;
      TextView textviewNormal = ViewBindings.findChildViewById(rootView, R.id.textview_normal);
      if (textviewNormal == null) {
        break missingId;
      }

      id = R.id.textview_normal_;
      TextView textviewNormal1 = ViewBindings.findChildViewById(rootView, R.id.textview_normal_);
      if (textviewNormal1 == null) {
        break missingId;
      }

      id = R.id.textview_normal_value;
      OswaldVariableFontTextView textviewNormalValue = ViewBindings.findChildViewById(rootView, R.id.textview_normal_value);
      if (textviewNormalValue == null) {
        break missingId;
      }

      id = R.id.textview_title_avg;
      TextView textviewTitleAvg = ViewBindings.findChildViewById(rootView, R.id.textview_title_avg);
      if (textviewTitleAvg == null) {
        break missingId;
      }

      id = R.id.textview_title_max;
      TextView textviewTitleMax = ViewBindings.findChildViewById(rootView, R.id.textview_title_max);
      if (textviewTitleMax == null) {
        break missingId;
      }

      id = R.id.textview_title_min;
      TextView textviewTitleMin = ViewBindings.findChildViewById(rootView, R.id.textview_title_min);
      if (textviewTitleMin == null) {
        break missingId;
      }

      id = R.id.textview_value_avg;
      OswaldVariableFontTextView textviewValueAvg = ViewBindings.findChildViewById(rootView, R.id.textview_value_avg);
      if (textviewValueAvg == null) {
        break missingId;
      }

      id = R.id.textview_value_max;
      OswaldVariableFontTextView textviewValueMax = ViewBindings.findChildViewById(rootView, R.id.textview_value_max);
      if (textviewValueMax == null) {
        break missingId;
      }

      id = R.id.textview_value_min;
      OswaldVariableFontTextView textviewValueMin = ViewBindings.findChildViewById(rootView, R.id.textview_value_min);
      if (textviewValueMin == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, R.id.top);
      if (top == null) {
        break missingId;
      }

      id = R.id.view_chart_avg;
      View viewChartAvg = ViewBindings.findChildViewById(rootView, R.id.view_chart_avg);
      if (viewChartAvg == null) {
        break missingId;
      }

      id = R.id.view_chart_max;
      View viewChartMax = ViewBindings.findChildViewById(rootView, R.id.view_chart_max);
      if (viewChartMax == null) {
        break missingId;
      }

      id = R.id.view_chart_min;
      View viewChartMin = ViewBindings.findChildViewById(rootView, R.id.view_chart_min);
      if (viewChartMin == null) {
        break missingId;
      }

      id = R.id.view_line_avg;
      View viewLineAvg = ViewBindings.findChildViewById(rootView, R.id.view_line_avg);
      if (viewLineAvg == null) {
        break missingId;
      }

      id = R.id.view_line_min;
      View viewLineMin = ViewBindings.findChildViewById(rootView, R.id.view_line_min);
      if (viewLineMin == null) {
        break missingId;
      }

      // Reached only when all thirty lookups found a view; arguments are positional and must
      // follow the constructor's parameter order exactly.
      return new FragmentGuStatisticsBinding((FrameLayout) rootView,
          constraintLayoutBgLevel, frameChart, lineChart,
          lineData, lineDesGlu, lineHead, lineView,
          nodata, piechart, textviewAll, textviewAllValue,
          textviewFrequence, textviewGluLevel, textviewHigh,
          textviewLow, textviewNormal, textviewNormal1, textviewNormalValue,
          textviewTitleAvg, textviewTitleMax, textviewTitleMin, textviewValueAvg,
          textviewValueMax, textviewValueMin, top, viewChartAvg, viewChartMax,
          viewChartMin, viewLineAvg, viewLineMin);
    }
    // id holds the value set just before the failed lookup. getResourceName turns it into the
    // package:type/entry form for the message; for example, the entry part reads id/frame_chart
    // when frame_chart is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a layout that lacks a required view fails at
    // bind time rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
