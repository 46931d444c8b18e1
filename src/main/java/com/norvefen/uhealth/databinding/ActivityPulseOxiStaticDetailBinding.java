/*
 * Gives typed access to the views of a detail screen for pulse oximetry statistics: a data panel,
 * an included chart, an included toolbar and a set of text fields. Inflating or binding an
 * existing root both end in bind, which resolves every id in a fixed order and wraps the two
 * included layouts in their own bindings. The private constructor only runs once all lookups
 * succeed, so no field of a built object is null. The first id that cannot be found stops with a
 * NullPointerException carrying that id's resource name.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ActivityPulseOxiStaticDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDetailData;

  /**
   * Holds a binding for an included chart layout rather than a view; its inner views are reached
   * through that binding's fields.
   */
  @NonNull
  public final LayoutMeasureDetailChartBinding constraintlayoutChart;

  @NonNull
  public final ImageView ivQuestion;

  /**
   * Like the chart, this is a nested binding whose own bind call resolved the toolbar's inner
   * views.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvAverageOxi;

  @NonNull
  public final TextView tvAveragePulse;

  @NonNull
  public final TextView tvBelow90Time;

  @NonNull
  public final TextView tvDownGreater4ByHour;

  @NonNull
  public final TextView tvDownGreater4Count;

  @NonNull
  public final TextView tvMeasureTime;

  @NonNull
  public final TextView tvMinOxi;

  @NonNull
  public final TextView tvOxiLevel;

  @NonNull
  public final TextView tvTitleLabel;

  /**
   * Private so that instances come only from bind, after every required view has been found.
   */
  private ActivityPulseOxiStaticDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDetailData,
      @NonNull LayoutMeasureDetailChartBinding constraintlayoutChart, @NonNull ImageView ivQuestion,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvAverageOxi,
      @NonNull TextView tvAveragePulse, @NonNull TextView tvBelow90Time,
      @NonNull TextView tvDownGreater4ByHour, @NonNull TextView tvDownGreater4Count,
      @NonNull TextView tvMeasureTime, @NonNull TextView tvMinOxi, @NonNull TextView tvOxiLevel,
      @NonNull TextView tvTitleLabel) {
    this.rootView = rootView;
    this.clDetailData = clDetailData;
    this.constraintlayoutChart = constraintlayoutChart;
    this.ivQuestion = ivQuestion;
    this.toolbar = toolbar;
    this.tvAverageOxi = tvAverageOxi;
    this.tvAveragePulse = tvAveragePulse;
    this.tvBelow90Time = tvBelow90Time;
    this.tvDownGreater4ByHour = tvDownGreater4ByHour;
    this.tvDownGreater4Count = tvDownGreater4Count;
    this.tvMeasureTime = tvMeasureTime;
    this.tvMinOxi = tvMinOxi;
    this.tvOxiLevel = tvOxiLevel;
    this.tvTitleLabel = tvTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPulseOxiStaticDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so attaching the root to the screen is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPulseOxiStaticDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the inflater always returns the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.activity_pulse_oxi_static_detail, parent, false);
    if (attachToParent) {
      // Calling with attachToParent set to true and a null parent throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPulseOxiStaticDetailBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    // The id variable tracks the last lookup tried, so breaking out of this block leaves it
    // pointing at the first view not found.
    missingId: {
      id = R.id.cl_detail_data;
      ConstraintLayout clDetailData = ViewBindings.findChildViewById(rootView, id);
      if (clDetailData == null) {
        break missingId;
      }

      id = R.id.constraintlayout_chart;
      // The chart is found as a plain View because it is an included layout; it is checked for
      // presence before its binding is built.
      View constraintlayoutChart = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutChart == null) {
        break missingId;
      }
      // Built before the remaining lookups, so a failure inside the chart's own bind throws before
      // ivQuestion is even checked.
      LayoutMeasureDetailChartBinding binding_constraintlayoutChart = LayoutMeasureDetailChartBinding.bind(constraintlayoutChart);

      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is handled the same way as the chart: a presence check, then a nested bind
      // that resolves its own children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvAverageOxi;
      // Each typed lookup infers its class from the variable, so a view of the wrong class throws
      // ClassCastException instead of breaking out.
      TextView tvAverageOxi = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageOxi == null) {
        break missingId;
      }

      id = R.id.tvAveragePulse;
      TextView tvAveragePulse = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePulse == null) {
        break missingId;
      }

      id = R.id.tvBelow90Time;
      TextView tvBelow90Time = ViewBindings.findChildViewById(rootView, id);
      if (tvBelow90Time == null) {
        break missingId;
      }

      id = R.id.tvDownGreater4ByHour;
      TextView tvDownGreater4ByHour = ViewBindings.findChildViewById(rootView, id);
      if (tvDownGreater4ByHour == null) {
        break missingId;
      }

      id = R.id.tvDownGreater4Count;
      TextView tvDownGreater4Count = ViewBindings.findChildViewById(rootView, id);
      if (tvDownGreater4Count == null) {
        break missingId;
      }

      id = R.id.tvMeasureTime;
      TextView tvMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureTime == null) {
        break missingId;
      }

      id = R.id.tvMinOxi;
      TextView tvMinOxi = ViewBindings.findChildViewById(rootView, id);
      if (tvMinOxi == null) {
        break missingId;
      }

      id = R.id.tvOxiLevel;
      TextView tvOxiLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvOxiLevel == null) {
        break missingId;
      }

      id = R.id.tvTitleLabel;
      TextView tvTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLabel == null) {
        break missingId;
      }

      // The cast of the root happens only here, so a root of another type still passes every child
      // lookup and then fails on this line.
      return new ActivityPulseOxiStaticDetailBinding((ConstraintLayout) rootView, clDetailData,
          binding_constraintlayoutChart, ivQuestion, binding_toolbar, tvAverageOxi, tvAveragePulse,
          tvBelow90Time, tvDownGreater4ByHour, tvDownGreater4Count, tvMeasureTime, tvMinOxi,
          tvOxiLevel, tvTitleLabel);
    }
    // Reached only through a break, with id set to the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, for example "com.norvefen.uhealth:id/tvMinOxi".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
