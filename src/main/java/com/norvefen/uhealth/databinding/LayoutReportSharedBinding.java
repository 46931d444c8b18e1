/*
 * Holds typed references to the views of the layout_report_shared layout, so callers reach them
 * without repeated lookups. Either inflate method builds the view tree and hands its root to bind.
 * bind looks up each required child by ID and stops at the first absent one with a
 * NullPointerException naming it. Only when every child is found does bind call the private
 * constructor, so every public field of a built object is non-null. The root must be a
 * LinearLayout, because bind casts it to that type and getRoot returns it.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.RingCustomNestedScrollView;

public final class LayoutReportSharedBinding implements ViewBinding {
  /**
   * The layout's root as cast by bind, kept private and exposed only through getRoot with
   * LinearLayout as its narrowed return type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSharedBg;

  @NonNull
  public final TextView foodMarkdownTv;

  @NonNull
  public final ImageView ivBottomImage;

  @NonNull
  public final LinearLayout llReportContent;

  @NonNull
  public final TextView resultTv;

  @NonNull
  public final RecyclerView rvSharedList;

  @NonNull
  public final ImageView sivHeadIcon;

  @NonNull
  public final ShapeLinearLayout sllFood;

  @NonNull
  public final ShapeLinearLayout sllMain;

  @NonNull
  public final ShapeLinearLayout sllReport;

  @NonNull
  public final ShapeLinearLayout sllSport;

  @NonNull
  public final TextView sportMarkdownTv;

  @NonNull
  public final RingCustomNestedScrollView svImage;

  @NonNull
  public final TextView tvReportSummarize;

  @NonNull
  public final ShapeTextView tvTitleTimeShare;

  @NonNull
  public final TextView tvUserNameShare;

  /**
   * Reached only through bind, which passes a view for each argument only after every lookup has
   * succeeded, so no field here is ever null; the fields are final, so a binding keeps the same
   * views for its whole life.
   */
  private LayoutReportSharedBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flSharedBg, @NonNull TextView foodMarkdownTv,
      @NonNull ImageView ivBottomImage, @NonNull LinearLayout llReportContent,
      @NonNull TextView resultTv, @NonNull RecyclerView rvSharedList,
      @NonNull ImageView sivHeadIcon, @NonNull ShapeLinearLayout sllFood,
      @NonNull ShapeLinearLayout sllMain, @NonNull ShapeLinearLayout sllReport,
      @NonNull ShapeLinearLayout sllSport, @NonNull TextView sportMarkdownTv,
      @NonNull RingCustomNestedScrollView svImage, @NonNull TextView tvReportSummarize,
      @NonNull ShapeTextView tvTitleTimeShare, @NonNull TextView tvUserNameShare) {
    this.rootView = rootView;
    this.flSharedBg = flSharedBg;
    this.foodMarkdownTv = foodMarkdownTv;
    this.ivBottomImage = ivBottomImage;
    this.llReportContent = llReportContent;
    this.resultTv = resultTv;
    this.rvSharedList = rvSharedList;
    this.sivHeadIcon = sivHeadIcon;
    this.sllFood = sllFood;
    this.sllMain = sllMain;
    this.sllReport = sllReport;
    this.sllSport = sllSport;
    this.sportMarkdownTv = sportMarkdownTv;
    this.svImage = svImage;
    this.tvReportSummarize = tvReportSummarize;
    this.tvTitleTimeShare = tvTitleTimeShare;
    this.tvUserNameShare = tvUserNameShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportSharedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached nowhere,
    // so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // instead of the new root and bind would search the wrong view; the parent, if given, still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.layout_report_shared, parent, false);
    // attachToParent true needs a non-null parent; with null, parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportSharedBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the ID of the absent view;
    // a full success returns from inside the block and never reaches the throw below.
    missingId: {
      id = R.id.fl_shared_bg;
      // findChildViewById searches only the views below rootView, not rootView itself. Lookups run
      // in this fixed order, so if both ll_report_content and result_tv are absent, the error
      // names ll_report_content.
      FrameLayout flSharedBg = ViewBindings.findChildViewById(rootView, id);
      if (flSharedBg == null) {
        break missingId;
      }

      id = R.id.food_markdown_tv;
      TextView foodMarkdownTv = ViewBindings.findChildViewById(rootView, id);
      if (foodMarkdownTv == null) {
        break missingId;
      }

      id = R.id.ivBottomImage;
      ImageView ivBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomImage == null) {
        break missingId;
      }

      id = R.id.ll_report_content;
      LinearLayout llReportContent = ViewBindings.findChildViewById(rootView, id);
      if (llReportContent == null) {
        break missingId;
      }

      id = R.id.result_tv;
      TextView resultTv = ViewBindings.findChildViewById(rootView, id);
      if (resultTv == null) {
        break missingId;
      }

      id = R.id.rvSharedList;
      RecyclerView rvSharedList = ViewBindings.findChildViewById(rootView, id);
      if (rvSharedList == null) {
        break missingId;
      }

      id = R.id.siv_head_icon;
      ImageView sivHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivHeadIcon == null) {
        break missingId;
      }

      id = R.id.sll_food;
      ShapeLinearLayout sllFood = ViewBindings.findChildViewById(rootView, id);
      if (sllFood == null) {
        break missingId;
      }

      id = R.id.sll_main;
      ShapeLinearLayout sllMain = ViewBindings.findChildViewById(rootView, id);
      if (sllMain == null) {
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

      id = R.id.sport_markdown_tv;
      TextView sportMarkdownTv = ViewBindings.findChildViewById(rootView, id);
      if (sportMarkdownTv == null) {
        break missingId;
      }

      id = R.id.svImage;
      RingCustomNestedScrollView svImage = ViewBindings.findChildViewById(rootView, id);
      if (svImage == null) {
        break missingId;
      }

      id = R.id.tvReportSummarize;
      TextView tvReportSummarize = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSummarize == null) {
        break missingId;
      }

      id = R.id.tvTitleTimeShare;
      ShapeTextView tvTitleTimeShare = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTimeShare == null) {
        break missingId;
      }

      id = R.id.tvUserNameShare;
      TextView tvUserNameShare = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameShare == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported first; a root that
      // is not a LinearLayout fails here with a ClassCastException.
      return new LayoutReportSharedBinding((LinearLayout) rootView, flSharedBg, foodMarkdownTv,
          ivBottomImage, llReportContent, resultTv, rvSharedList, sivHeadIcon, sllFood, sllMain,
          sllReport, sllSport, sportMarkdownTv, svImage, tvReportSummarize, tvTitleTimeShare,
          tvUserNameShare);
    }
    // getResourceName turns the numeric ID into a readable name, so if sll_food is the first
    // absent view the message ends with id/sll_food rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
