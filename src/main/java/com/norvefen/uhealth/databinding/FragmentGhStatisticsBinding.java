/*
 * Holds direct references to the views of the fragment_gh_statistics layout, so callers reach a
 * pie chart and its text labels as fields instead of repeating lookups. Both inflate overloads end
 * in bind. bind looks up all thirty required child views by id in a fixed order and calls the
 * private constructor only once every lookup has succeeded. If a view is missing, bind throws a
 * NullPointerException that names that view's resource id. Every field is final and set once, so
 * one instance stays tied to the single view tree it was bound to.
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

public final class FragmentGhStatisticsBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout, returned by getRoot. bind casts the view it
   * receives to FrameLayout, so the layout's root must be one.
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

  @NonNull
  public final PieChart piechart;

  @NonNull
  public final TextView textviewAll;

  /**
   * This field and the other value labels are OswaldVariableFontTextView rather than TextView, so
   * the layout must declare that class at this id, or bind fails at the assignment.
   */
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
   * Bound to the id textview_normal_, with a trailing underscore, which is a different view from
   * textview_normal above.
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

  /**
   * Declared as plain View, so callers get only View methods on these five views unless they cast.
   */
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
   * Private, so the only way to get an instance is bind after all lookups succeed. Each argument
   * is stored unchanged in the field of the same name.
   */
  private FragmentGhStatisticsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayoutBgLevel, @NonNull FrameLayout frameChart,
      @NonNull LinearLayout lineChart, @NonNull LinearLayout lineData,
      @NonNull LinearLayout lineDesGlu, @NonNull LinearLayout lineHead,
      @NonNull FrameLayout lineView, @NonNull FrameLayout nodata, @NonNull PieChart piechart,
      @NonNull TextView textviewAll, @NonNull OswaldVariableFontTextView textviewAllValue,
      @NonNull TextView textviewFrequence, @NonNull TextView textviewGluLevel,
      @NonNull TextView textviewHigh, @NonNull TextView textviewLow,
      @NonNull TextView textviewNormal, @NonNull TextView textviewNormal1,
      @NonNull OswaldVariableFontTextView textviewNormalValue, @NonNull TextView textviewTitleAvg,
      @NonNull TextView textviewTitleMax, @NonNull TextView textviewTitleMin,
      @NonNull OswaldVariableFontTextView textviewValueAvg,
      @NonNull OswaldVariableFontTextView textviewValueMax,
      @NonNull OswaldVariableFontTextView textviewValueMin, @NonNull ConstraintLayout top,
      @NonNull View viewChartAvg, @NonNull View viewChartMax, @NonNull View viewChartMin,
      @NonNull View viewLineAvg, @NonNull View viewLineMin) {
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This is the same object bind received, so it is the view to return from a fragment's
    // view-creation callback.
    return rootView;
  }

  @NonNull
  public static FragmentGhStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGhStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false because LayoutInflater.inflate returns the parent, not the new view,
    // when it attaches, and bind needs the layout's own root. The parent is still used to build
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_gh_statistics, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGhStatisticsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // returned null, which the message below reports.
    int id;
    // Each lookup searches the views under rootView, and the first null result breaks out of this
    // block past the constructor call. Checks run in the order written, so if both frame_chart and
    // piechart are absent, the exception names frame_chart.
    missingId: {
      id = R.id.constraintLayout_bg_level;
      ConstraintLayout constraintLayoutBgLevel = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBgLevel == null) {
        break missingId;
      }

      id = R.id.frame_chart;
      FrameLayout frameChart = ViewBindings.findChildViewById(rootView, id);
      if (frameChart == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LinearLayout lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.line_data;
      LinearLayout lineData = ViewBindings.findChildViewById(rootView, id);
      if (lineData == null) {
        break missingId;
      }

      id = R.id.line_des_glu;
      LinearLayout lineDesGlu = ViewBindings.findChildViewById(rootView, id);
      if (lineDesGlu == null) {
        break missingId;
      }

      id = R.id.line_head;
      LinearLayout lineHead = ViewBindings.findChildViewById(rootView, id);
      if (lineHead == null) {
        break missingId;
      }

      id = R.id.line_view;
      FrameLayout lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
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
      // The lookup returns its result as the type of the receiving variable. If the view at this
      // id is a different class, this assignment throws ClassCastException instead of producing
      // null.
      OswaldVariableFontTextView textviewAllValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewAllValue == null) {
        break missingId;
      }

      id = R.id.textview_frequence;
      TextView textviewFrequence = ViewBindings.findChildViewById(rootView, id);
      if (textviewFrequence == null) {
        break missingId;
      }

      id = R.id.textview_glu_level;
      TextView textviewGluLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewGluLevel == null) {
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

      id = R.id.textview_normal;
      TextView textviewNormal = ViewBindings.findChildViewById(rootView, id);
      if (textviewNormal == null) {
        break missingId;
      }

      // Note the trailing underscore in this resource id. The field name adds a 1 to tell it apart
      // from textviewNormal.
      id = R.id.textview_normal_;
      TextView textviewNormal1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewNormal1 == null) {
        break missingId;
      }

      id = R.id.textview_normal_value;
      OswaldVariableFontTextView textviewNormalValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewNormalValue == null) {
        break missingId;
      }

      id = R.id.textview_title_avg;
      TextView textviewTitleAvg = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitleAvg == null) {
        break missingId;
      }

      id = R.id.textview_title_max;
      TextView textviewTitleMax = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitleMax == null) {
        break missingId;
      }

      id = R.id.textview_title_min;
      TextView textviewTitleMin = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitleMin == null) {
        break missingId;
      }

      id = R.id.textview_value_avg;
      OswaldVariableFontTextView textviewValueAvg = ViewBindings.findChildViewById(rootView, id);
      if (textviewValueAvg == null) {
        break missingId;
      }

      id = R.id.textview_value_max;
      OswaldVariableFontTextView textviewValueMax = ViewBindings.findChildViewById(rootView, id);
      if (textviewValueMax == null) {
        break missingId;
      }

      id = R.id.textview_value_min;
      OswaldVariableFontTextView textviewValueMin = ViewBindings.findChildViewById(rootView, id);
      if (textviewValueMin == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.view_chart_avg;
      View viewChartAvg = ViewBindings.findChildViewById(rootView, id);
      if (viewChartAvg == null) {
        break missingId;
      }

      id = R.id.view_chart_max;
      View viewChartMax = ViewBindings.findChildViewById(rootView, id);
      if (viewChartMax == null) {
        break missingId;
      }

      id = R.id.view_chart_min;
      View viewChartMin = ViewBindings.findChildViewById(rootView, id);
      if (viewChartMin == null) {
        break missingId;
      }

      id = R.id.view_line_avg;
      View viewLineAvg = ViewBindings.findChildViewById(rootView, id);
      if (viewLineAvg == null) {
        break missingId;
      }

      id = R.id.view_line_min;
      View viewLineMin = ViewBindings.findChildViewById(rootView, id);
      if (viewLineMin == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null. rootView is cast here, so a root
      // that is not a FrameLayout throws ClassCastException even after every child was found.
      return new FragmentGhStatisticsBinding((FrameLayout) rootView, constraintLayoutBgLevel,
          frameChart, lineChart, lineData, lineDesGlu, lineHead, lineView, nodata, piechart,
          textviewAll, textviewAllValue, textviewFrequence, textviewGluLevel, textviewHigh,
          textviewLow, textviewNormal, textviewNormal1, textviewNormalValue, textviewTitleAvg,
          textviewTitleMax, textviewTitleMin, textviewValueAvg, textviewValueMax, textviewValueMin,
          top, viewChartAvg, viewChartMax, viewChartMin, viewLineAvg, viewLineMin);
    }
    // Turns the numeric ID into its full resource name for the message. An example is "Missing
    // required view with ID: com.norvefen.uhealth:id/frame_chart".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a layout lacking a required view must catch
    // NullPointerException, since that is the type thrown here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
