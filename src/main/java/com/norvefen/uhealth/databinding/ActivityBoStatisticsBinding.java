/*
 * Binds the activity_bo_statistics layout to typed fields so callers can reach its views without
 * looking up ids themselves. Both inflate overloads inflate the layout and then hand the root to
 * bind. bind looks up each required id under that root in a fixed order and stops at the first one
 * that is missing. If every lookup succeeds, it passes all the views to the private constructor,
 * which stores them in final fields. If one fails, bind throws an exception naming the missing id,
 * so a half-filled binding is never returned.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ActivityBoStatisticsBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to ConstraintLayout; it is private and is reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is assigned once in the constructor. It is non-null because
   * bind throws before construction if any lookup returns null.
   */
  @NonNull
  public final ConstraintLayout bo;

  @NonNull
  public final FrameLayout frequenceNodata;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final LinearLayout linearlayoutValue;

  @NonNull
  public final ProgressBar progressbarFrequence;

  @NonNull
  public final RadioButton radiobuttonLastMonth;

  @NonNull
  public final RadioButton radiobuttonLastQuarter;

  @NonNull
  public final RadioButton radiobuttonLastWeek;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final TextView textviewAverage;

  @NonNull
  public final TextView textviewAvg;

  @NonNull
  public final TextView textviewChange;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewFrequence;

  @NonNull
  public final TextView textviewLevel;

  @NonNull
  public final TextView textviewMax;

  @NonNull
  public final TextView textviewMeasure;

  @NonNull
  public final TextView textviewMin;

  @NonNull
  public final TextView textviewPr;

  @NonNull
  public final TextView textviewPrValue;

  @NonNull
  public final TextView textviewStatistics;

  @NonNull
  public final TextView textviewTotal;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewValue;

  /**
   * Holds a ToolbarBinding rather than a View; bind builds it from the view with id toolbar before
   * calling the constructor.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final View viewAverage;

  @NonNull
  public final View viewFrequence;

  @NonNull
  public final WebView webviewAverage;

  @NonNull
  public final WebView webviewFrequence;

  /**
   * The constructor is private, so instances come only from bind. Arguments are matched by
   * position, and many share a type. Swapping two TextView arguments here or in the call in bind
   * would still compile but would wire the wrong views to the fields.
   */
  private ActivityBoStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bo, @NonNull FrameLayout frequenceNodata,
      @NonNull ImageView imageview, @NonNull LinearLayout linearlayoutValue,
      @NonNull ProgressBar progressbarFrequence, @NonNull RadioButton radiobuttonLastMonth,
      @NonNull RadioButton radiobuttonLastQuarter, @NonNull RadioButton radiobuttonLastWeek,
      @NonNull RadioGroup radiogroup, @NonNull TextView textviewAverage,
      @NonNull TextView textviewAvg, @NonNull TextView textviewChange,
      @NonNull TextView textviewDate, @NonNull TextView textviewFrequence,
      @NonNull TextView textviewLevel, @NonNull TextView textviewMax,
      @NonNull TextView textviewMeasure, @NonNull TextView textviewMin, @NonNull TextView textviewPr,
      @NonNull TextView textviewPrValue, @NonNull TextView textviewStatistics,
      @NonNull TextView textviewTotal, @NonNull TextView textviewUnit, @NonNull TextView textviewValue,
      @NonNull ToolbarBinding toolbar, @NonNull ConstraintLayout top, @NonNull View viewAverage,
      @NonNull View viewFrequence, @NonNull WebView webviewAverage,
      @NonNull WebView webviewFrequence) {
    this.rootView = rootView;
    this.bo = bo;
    this.frequenceNodata = frequenceNodata;
    this.imageview = imageview;
    this.linearlayoutValue = linearlayoutValue;
    this.progressbarFrequence = progressbarFrequence;
    this.radiobuttonLastMonth = radiobuttonLastMonth;
    this.radiobuttonLastQuarter = radiobuttonLastQuarter;
    this.radiobuttonLastWeek = radiobuttonLastWeek;
    this.radiogroup = radiogroup;
    this.textviewAverage = textviewAverage;
    this.textviewAvg = textviewAvg;
    this.textviewChange = textviewChange;
    this.textviewDate = textviewDate;
    this.textviewFrequence = textviewFrequence;
    this.textviewLevel = textviewLevel;
    this.textviewMax = textviewMax;
    this.textviewMeasure = textviewMeasure;
    this.textviewMin = textviewMin;
    this.textviewPr = textviewPr;
    this.textviewPrValue = textviewPrValue;
    this.textviewStatistics = textviewStatistics;
    this.textviewTotal = textviewTotal;
    this.textviewUnit = textviewUnit;
    this.textviewValue = textviewValue;
    this.toolbar = toolbar;
    this.top = top;
    this.viewAverage = viewAverage;
    this.viewFrequence = viewFrequence;
    this.webviewAverage = webviewAverage;
    this.webviewFrequence = webviewFrequence;
  }

  /**
   * Returns the same root view that bind was given, not the bo child.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * to one.
   */
  @NonNull
  public static ActivityBoStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater makes it return the layout's own root, which bind expects. With
   * true it would return the parent instead. The parent is still passed so the root gets layout
   * params that fit it, and attaching is done by hand afterwards.
   */
  @NonNull
  public static ActivityBoStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bo_statistics, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoStatisticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so at a break it still names the view that failed. Example: if
    // textview_date is absent but every earlier view is present, the block exits right after id =
    // R.id.textview_date. Later ids such as textview_level are never checked, so the message
    // reports only the first gap in this order.
    missingId: {
      id = R.id.bo;
      ConstraintLayout bo = ViewBindings.findChildViewById(rootView, id);
      if (bo == null) {
        break missingId;
      }

      id = R.id.frequence_nodata;
      FrameLayout frequenceNodata = ViewBindings.findChildViewById(rootView, id);
      if (frequenceNodata == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.linearlayout_value;
      LinearLayout linearlayoutValue = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutValue == null) {
        break missingId;
      }

      id = R.id.progressbar_frequence;
      ProgressBar progressbarFrequence = ViewBindings.findChildViewById(rootView, id);
      if (progressbarFrequence == null) {
        break missingId;
      }

      id = R.id.radiobutton_last_month;
      RadioButton radiobuttonLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonLastMonth == null) {
        break missingId;
      }

      id = R.id.radiobutton_last_quarter;
      RadioButton radiobuttonLastQuarter = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonLastQuarter == null) {
        break missingId;
      }

      id = R.id.radiobutton_last_week;
      RadioButton radiobuttonLastWeek = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonLastWeek == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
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

      id = R.id.textview_change;
      TextView textviewChange = ViewBindings.findChildViewById(rootView, id);
      if (textviewChange == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_frequence;
      TextView textviewFrequence = ViewBindings.findChildViewById(rootView, id);
      if (textviewFrequence == null) {
        break missingId;
      }

      id = R.id.textview_level;
      TextView textviewLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewLevel == null) {
        break missingId;
      }

      id = R.id.textview_max;
      TextView textviewMax = ViewBindings.findChildViewById(rootView, id);
      if (textviewMax == null) {
        break missingId;
      }

      id = R.id.textview_measure;
      TextView textviewMeasure = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasure == null) {
        break missingId;
      }

      id = R.id.textview_min;
      TextView textviewMin = ViewBindings.findChildViewById(rootView, id);
      if (textviewMin == null) {
        break missingId;
      }

      id = R.id.textview_pr;
      TextView textviewPr = ViewBindings.findChildViewById(rootView, id);
      if (textviewPr == null) {
        break missingId;
      }

      id = R.id.textview_pr_value;
      TextView textviewPrValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrValue == null) {
        break missingId;
      }

      id = R.id.textview_statistics;
      TextView textviewStatistics = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatistics == null) {
        break missingId;
      }

      id = R.id.textview_total;
      TextView textviewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textviewTotal == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is looked up as a plain View because it is only used as the root for
      // ToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested binding is built from a view that was
      // found under rootView.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.view_average;
      View viewAverage = ViewBindings.findChildViewById(rootView, id);
      if (viewAverage == null) {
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

      id = R.id.webview_frequence;
      WebView webviewFrequence = ViewBindings.findChildViewById(rootView, id);
      if (webviewFrequence == null) {
        break missingId;
      }

      // This is reached only when all 30 lookups succeeded. Precondition: rootView must itself be
      // a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityBoStatisticsBinding((ConstraintLayout) rootView, bo, frequenceNodata,
          imageview, linearlayoutValue, progressbarFrequence, radiobuttonLastMonth,
          radiobuttonLastQuarter, radiobuttonLastWeek, radiogroup, textviewAverage, textviewAvg,
          textviewChange, textviewDate, textviewFrequence, textviewLevel, textviewMax,
          textviewMeasure, textviewMin, textviewPr, textviewPrValue, textviewStatistics,
          textviewTotal, textviewUnit, textviewValue, binding_toolbar, top, viewAverage,
          viewFrequence, webviewAverage, webviewFrequence);
    }
    // This is reached only by a break. It turns the numeric id into its full resource name, in the
    // package:type/entry form, using rootView's resources so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
