/*
 * Gives typed access to the views of the layout_user_report layout, whose root is a
 * NestedScrollView. That root also fills the llReport field, and thirteen more views are found by
 * id beneath it. The inflate overloads create the tree from the layout and hand the root to bind.
 * bind looks the views up one by one, breaks out of its labelled block at the first absent id and
 * throws with that id's resource name. If nothing is absent, it builds the binding through the
 * private constructor with every view filled in.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

/**
 * Instances come only from bind after all thirteen lookups succeed, so none of the public fields
 * is null.
 */
public final class LayoutUserReportBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView foodMarkdownTv;

  @NonNull
  public final ImageView ivJiQire;

  /**
   * Same object as rootView. bind takes it from the root itself rather than from a child lookup,
   * so getRoot and llReport can be used interchangeably.
   */
  @NonNull
  public final NestedScrollView llReport;

  @NonNull
  public final LinearLayout llReportContent;

  @NonNull
  public final LinearLayout llReportNull;

  @NonNull
  public final TextView resultTv;

  @NonNull
  public final ShapeLinearLayout sllFood;

  @NonNull
  public final ShapeLinearLayout sllReport;

  @NonNull
  public final ShapeLinearLayout sllSport;

  @NonNull
  public final ShapeLinearLayout sllTitl;

  @NonNull
  public final TextView sportMarkdownTv;

  @NonNull
  public final TextView titleAi;

  @NonNull
  public final TextView tvReportSummarize;

  @NonNull
  public final TextView tvReportSummarize1;

  /**
   * Private so that bind is the only path to an instance; the argument order must match the field
   * list because every parameter has a view type that could be swapped silently.
   */
  private LayoutUserReportBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView foodMarkdownTv, @NonNull ImageView ivJiQire,
      @NonNull NestedScrollView llReport, @NonNull LinearLayout llReportContent,
      @NonNull LinearLayout llReportNull, @NonNull TextView resultTv,
      @NonNull ShapeLinearLayout sllFood, @NonNull ShapeLinearLayout sllReport,
      @NonNull ShapeLinearLayout sllSport, @NonNull ShapeLinearLayout sllTitl,
      @NonNull TextView sportMarkdownTv, @NonNull TextView titleAi,
      @NonNull TextView tvReportSummarize, @NonNull TextView tvReportSummarize1) {
    this.rootView = rootView;
    this.foodMarkdownTv = foodMarkdownTv;
    this.ivJiQire = ivJiQire;
    this.llReport = llReport;
    this.llReportContent = llReportContent;
    this.llReportNull = llReportNull;
    this.resultTv = resultTv;
    this.sllFood = sllFood;
    this.sllReport = sllReport;
    this.sllSport = sllSport;
    this.sllTitl = sllTitl;
    this.sportMarkdownTv = sportMarkdownTv;
    this.titleAi = titleAi;
    this.tvReportSummarize = tvReportSummarize;
    this.tvReportSummarize1 = tvReportSummarize1;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static LayoutUserReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater receives false so that a non-null parent only shapes the root's layout params;
   * attachment happens afterwards via addView. If attachToParent is true, parent must not be null.
   */
  @NonNull
  public static LayoutUserReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, and the first failure ends the search. For example, if
   * ivJiQire is absent, the message names ivJiQire and the eleven ids after it are never searched,
   * even if some of those are absent too.
   */
  @NonNull
  public static LayoutUserReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.food_markdown_tv;
      TextView foodMarkdownTv = ViewBindings.findChildViewById(rootView, id);
      if (foodMarkdownTv == null) {
        break missingId;
      }

      id = R.id.ivJiQire;
      ImageView ivJiQire = ViewBindings.findChildViewById(rootView, id);
      if (ivJiQire == null) {
        break missingId;
      }

      // The root carries this view, and findChildViewById searches only beneath the view it is
      // given, so the view is taken by a cast instead. The cast throws ClassCastException here,
      // before any later lookup, if the root is not a NestedScrollView.
      NestedScrollView llReport = (NestedScrollView) rootView;

      id = R.id.ll_report_content;
      LinearLayout llReportContent = ViewBindings.findChildViewById(rootView, id);
      if (llReportContent == null) {
        break missingId;
      }

      id = R.id.ll_report_null;
      LinearLayout llReportNull = ViewBindings.findChildViewById(rootView, id);
      if (llReportNull == null) {
        break missingId;
      }

      id = R.id.result_tv;
      TextView resultTv = ViewBindings.findChildViewById(rootView, id);
      if (resultTv == null) {
        break missingId;
      }

      id = R.id.sll_food;
      ShapeLinearLayout sllFood = ViewBindings.findChildViewById(rootView, id);
      if (sllFood == null) {
        break missingId;
      }

      id = R.id.sll_report;
      ShapeLinearLayout sllReport = ViewBindings.findChildViewById(rootView, id);
      if (sllReport == null) {
        break missingId;
      }

      id = R.id.sll_sport;
      ShapeLinearLayout sllSport = ViewBindings.findChildViewById(rootView, id);
      if (sllSport == null) {
        break missingId;
      }

      id = R.id.sll_titl;
      ShapeLinearLayout sllTitl = ViewBindings.findChildViewById(rootView, id);
      if (sllTitl == null) {
        break missingId;
      }

      id = R.id.sport_markdown_tv;
      TextView sportMarkdownTv = ViewBindings.findChildViewById(rootView, id);
      if (sportMarkdownTv == null) {
        break missingId;
      }

      id = R.id.titleAi;
      TextView titleAi = ViewBindings.findChildViewById(rootView, id);
      if (titleAi == null) {
        break missingId;
      }

      id = R.id.tv_report_summarize;
      TextView tvReportSummarize = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSummarize == null) {
        break missingId;
      }

      id = R.id.tv_report_summarize1;
      TextView tvReportSummarize1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSummarize1 == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field; by this point it is already
      // known to be a NestedScrollView from the llReport cast.
      return new LayoutUserReportBinding((NestedScrollView) rootView, foodMarkdownTv, ivJiQire,
          llReport, llReportContent, llReportNull, resultTv, sllFood, sllReport, sllSport, sllTitl,
          sportMarkdownTv, titleAi, tvReportSummarize, tvReportSummarize1);
    }
    // Runs only after a break. id then holds the last value assigned, which is the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
