/*
 * Binds the views of the activity_urine_glucose layout to typed fields, so callers can reach them
 * without their own findViewById calls. Both inflate overloads build the view tree from that
 * layout and hand its root to bind. bind looks up each required child by id, stops at the first
 * one that is missing and throws, or else passes all of them to the private constructor. The
 * resulting object holds only final references and no other state, and getRoot returns the same
 * RelativeLayout that bind was given.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

/**
 * Instances come only from bind, so holding one means every view below was found when it was
 * built. The fields are final and are not refreshed if the tree changes afterwards.
 */
public final class ActivityUrineGlucoseBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind searches beneath it and getRoot hands it back unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and is set once from a lookup in bind that already rejected null,
   * so readers need no null checks while they hold the binding.
   */
  @NonNull
  public final CoordinatorLayout clTop;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final ImageView ivMainBg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCheckFinish;

  @NonNull
  public final LinearLayout llChecking;

  /**
   * Typed as RelativeLayout, not LinearLayout, so the layout element with this id must be a
   * RelativeLayout or a subclass for bind to succeed.
   */
  @NonNull
  public final RelativeLayout llCurrentCheckTime;

  @NonNull
  public final LinearLayout llSurvyTime;

  @NonNull
  public final RecyclerView rlvCheckTime;

  @NonNull
  public final ShapeLinearLayout sllAddToService;

  /**
   * Declared as a plain LinearLayout, unlike the ShapeLinearLayout fields around it, and its id is
   * R.id.sllBottom rather than an underscored name.
   */
  @NonNull
  public final LinearLayout sllBottom;

  @NonNull
  public final ShapeLinearLayout sllGlucose;

  @NonNull
  public final ShapeLinearLayout sllGlucoseBefore;

  @NonNull
  public final ShapeLinearLayout sllGlucoseState;

  @NonNull
  public final ShapeLinearLayout sllNoAdd;

  @NonNull
  public final ShapeLinearLayout sllUrine;

  @NonNull
  public final ShapeLinearLayout sllUrineBefore;

  @NonNull
  public final ShapeLinearLayout sllUrineState;

  @NonNull
  public final ShapeLinearLayout sllYuan;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView tvBeforeMeasureTime;

  @NonNull
  public final TextView tvBottomHelp;

  @NonNull
  public final TextView tvCurrentMeasureTime;

  @NonNull
  public final TextView tvDeviceTitle;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvGlucose;

  @NonNull
  public final TextView tvGlucoseBefore;

  @NonNull
  public final TextView tvGlucoseBeforeState;

  @NonNull
  public final TextView tvSurTimeBefore;

  @NonNull
  public final TextView tvUrineAcid;

  @NonNull
  public final TextView tvUrineAcidBefore;

  @NonNull
  public final TextView tvUrineAcidBeforeState;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View viewNull;

  @NonNull
  public final View viewNullResult;

  /**
   * Private, so only bind creates instances. All 36 arguments are positional, and runs of the same
   * type (many TextView and ShapeLinearLayout in a row) would still compile if swapped, so the
   * order here must match the call in bind.
   */
  private ActivityUrineGlucoseBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout clTop, @NonNull ComposeView composeView,
      @NonNull ImageView ivDeviceImage, @NonNull ImageView ivMainBg, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llCheckFinish, @NonNull LinearLayout llChecking,
      @NonNull RelativeLayout llCurrentCheckTime, @NonNull LinearLayout llSurvyTime,
      @NonNull RecyclerView rlvCheckTime, @NonNull ShapeLinearLayout sllAddToService,
      @NonNull LinearLayout sllBottom, @NonNull ShapeLinearLayout sllGlucose,
      @NonNull ShapeLinearLayout sllGlucoseBefore, @NonNull ShapeLinearLayout sllGlucoseState,
      @NonNull ShapeLinearLayout sllNoAdd, @NonNull ShapeLinearLayout sllUrine,
      @NonNull ShapeLinearLayout sllUrineBefore, @NonNull ShapeLinearLayout sllUrineState,
      @NonNull ShapeLinearLayout sllYuan, @NonNull TitleBar tbTitle,
      @NonNull TextView tvBeforeMeasureTime, @NonNull TextView tvBottomHelp,
      @NonNull TextView tvCurrentMeasureTime, @NonNull TextView tvDeviceTitle,
      @NonNull TextView tvDeviceType, @NonNull TextView tvGlucose, @NonNull TextView tvGlucoseBefore,
      @NonNull TextView tvGlucoseBeforeState, @NonNull TextView tvSurTimeBefore,
      @NonNull TextView tvUrineAcid, @NonNull TextView tvUrineAcidBefore,
      @NonNull TextView tvUrineAcidBeforeState, @NonNull View viewNull,
      @NonNull View viewNullResult) {
    // These are plain reference assignments with no checks of their own; the non-null guarantee
    // rests entirely on bind.
    this.rootView = rootView;
    this.clTop = clTop;
    this.composeView = composeView;
    this.ivDeviceImage = ivDeviceImage;
    this.ivMainBg = ivMainBg;
    this.llBottom = llBottom;
    this.llCheckFinish = llCheckFinish;
    this.llChecking = llChecking;
    this.llCurrentCheckTime = llCurrentCheckTime;
    this.llSurvyTime = llSurvyTime;
    this.rlvCheckTime = rlvCheckTime;
    this.sllAddToService = sllAddToService;
    this.sllBottom = sllBottom;
    this.sllGlucose = sllGlucose;
    this.sllGlucoseBefore = sllGlucoseBefore;
    this.sllGlucoseState = sllGlucoseState;
    this.sllNoAdd = sllNoAdd;
    this.sllUrine = sllUrine;
    this.sllUrineBefore = sllUrineBefore;
    this.sllUrineState = sllUrineState;
    this.sllYuan = sllYuan;
    this.tbTitle = tbTitle;
    this.tvBeforeMeasureTime = tvBeforeMeasureTime;
    this.tvBottomHelp = tvBottomHelp;
    this.tvCurrentMeasureTime = tvCurrentMeasureTime;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvDeviceType = tvDeviceType;
    this.tvGlucose = tvGlucose;
    this.tvGlucoseBefore = tvGlucoseBefore;
    this.tvGlucoseBeforeState = tvGlucoseBeforeState;
    this.tvSurTimeBefore = tvSurTimeBefore;
    this.tvUrineAcid = tvUrineAcid;
    this.tvUrineAcidBefore = tvUrineAcidBefore;
    this.tvUrineAcidBeforeState = tvUrineAcidBeforeState;
    this.viewNull = viewNull;
    this.viewNullResult = viewNullResult;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers get the root's own
   * class without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no ViewGroup to build LayoutParams for, so the root's layout_
   * attributes from the XML are dropped.
   */
  @NonNull
  public static ActivityUrineGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUrineGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams that suit
    // parent without adding the view. With true it would return parent instead of the layout root,
    // and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_urine_glucose, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since addView is then called on
    // it directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a required view is missing the exception is thrown with the
    // root already attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every id below, not only one produced by inflate; on
   * success nothing in the tree is changed, and only references are collected.
   */
  @NonNull
  public static ActivityUrineGlucoseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cl_top;
      // findChildViewById is generic and its result is cast to the local's declared type. A view
      // with the right id but another class throws ClassCastException here rather than reaching
      // the null check.
      CoordinatorLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      // Example: when cl_top is found but compose_view is not, id holds R.id.compose_view at the
      // break, and that id names the missing view in the exception thrown after the block.
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.iv_Device_Image;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.iv_main_bg;
      ImageView ivMainBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBg == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_check_finish;
      LinearLayout llCheckFinish = ViewBindings.findChildViewById(rootView, id);
      if (llCheckFinish == null) {
        break missingId;
      }

      id = R.id.ll_checking;
      LinearLayout llChecking = ViewBindings.findChildViewById(rootView, id);
      if (llChecking == null) {
        break missingId;
      }

      id = R.id.ll_current_check_time;
      // Looked up as a RelativeLayout to match its field type; a LinearLayout with this id would
      // fail the cast at this assignment.
      RelativeLayout llCurrentCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentCheckTime == null) {
        break missingId;
      }

      id = R.id.ll_survy_time;
      LinearLayout llSurvyTime = ViewBindings.findChildViewById(rootView, id);
      if (llSurvyTime == null) {
        break missingId;
      }

      id = R.id.rlv_check_time;
      RecyclerView rlvCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (rlvCheckTime == null) {
        break missingId;
      }

      id = R.id.sll_add_to_service;
      ShapeLinearLayout sllAddToService = ViewBindings.findChildViewById(rootView, id);
      if (sllAddToService == null) {
        break missingId;
      }

      id = R.id.sllBottom;
      LinearLayout sllBottom = ViewBindings.findChildViewById(rootView, id);
      if (sllBottom == null) {
        break missingId;
      }

      id = R.id.sll_glucose;
      ShapeLinearLayout sllGlucose = ViewBindings.findChildViewById(rootView, id);
      if (sllGlucose == null) {
        break missingId;
      }

      id = R.id.sll_glucose_before;
      ShapeLinearLayout sllGlucoseBefore = ViewBindings.findChildViewById(rootView, id);
      if (sllGlucoseBefore == null) {
        break missingId;
      }

      id = R.id.sll_glucose_state;
      ShapeLinearLayout sllGlucoseState = ViewBindings.findChildViewById(rootView, id);
      if (sllGlucoseState == null) {
        break missingId;
      }

      id = R.id.sll_no_add;
      ShapeLinearLayout sllNoAdd = ViewBindings.findChildViewById(rootView, id);
      if (sllNoAdd == null) {
        break missingId;
      }

      id = R.id.sll_urine;
      ShapeLinearLayout sllUrine = ViewBindings.findChildViewById(rootView, id);
      if (sllUrine == null) {
        break missingId;
      }

      id = R.id.sll_urine_before;
      ShapeLinearLayout sllUrineBefore = ViewBindings.findChildViewById(rootView, id);
      if (sllUrineBefore == null) {
        break missingId;
      }

      id = R.id.sll_urine_state;
      ShapeLinearLayout sllUrineState = ViewBindings.findChildViewById(rootView, id);
      if (sllUrineState == null) {
        break missingId;
      }

      id = R.id.sll_yuan;
      ShapeLinearLayout sllYuan = ViewBindings.findChildViewById(rootView, id);
      if (sllYuan == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_before_measure_time;
      TextView tvBeforeMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeMeasureTime == null) {
        break missingId;
      }

      id = R.id.tv_bottom_help;
      TextView tvBottomHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHelp == null) {
        break missingId;
      }

      id = R.id.tv_current_measure_time;
      TextView tvCurrentMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMeasureTime == null) {
        break missingId;
      }

      id = R.id.tv_device_title;
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_Device_Type;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_glucose;
      TextView tvGlucose = ViewBindings.findChildViewById(rootView, id);
      if (tvGlucose == null) {
        break missingId;
      }

      id = R.id.tv_glucose_before;
      TextView tvGlucoseBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvGlucoseBefore == null) {
        break missingId;
      }

      id = R.id.tv_glucose_before_state;
      TextView tvGlucoseBeforeState = ViewBindings.findChildViewById(rootView, id);
      if (tvGlucoseBeforeState == null) {
        break missingId;
      }

      id = R.id.tv_sur_time_before;
      TextView tvSurTimeBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvSurTimeBefore == null) {
        break missingId;
      }

      id = R.id.tv_urine_acid;
      TextView tvUrineAcid = ViewBindings.findChildViewById(rootView, id);
      if (tvUrineAcid == null) {
        break missingId;
      }

      id = R.id.tv_urine_acid_before;
      TextView tvUrineAcidBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvUrineAcidBefore == null) {
        break missingId;
      }

      id = R.id.tv_urine_acid_before_state;
      TextView tvUrineAcidBeforeState = ViewBindings.findChildViewById(rootView, id);
      if (tvUrineAcidBeforeState == null) {
        break missingId;
      }

      id = R.id.view_null;
      View viewNull = ViewBindings.findChildViewById(rootView, id);
      if (viewNull == null) {
        break missingId;
      }

      id = R.id.view_null_result;
      // This is the last lookup. Passing it means all 35 children were found, and the block ends
      // in the return below instead of falling through to the throw.
      View viewNullResult = ViewBindings.findChildViewById(rootView, id);
      if (viewNullResult == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout is reached only after every lookup passes, so a
      // root of another class throws ClassCastException even when all children exist. The layout's
      // top element must stay a RelativeLayout.
      return new ActivityUrineGlucoseBinding((RelativeLayout) rootView, clTop, composeView,
          ivDeviceImage, ivMainBg, llBottom, llCheckFinish, llChecking, llCurrentCheckTime,
          llSurvyTime, rlvCheckTime, sllAddToService, sllBottom, sllGlucose, sllGlucoseBefore,
          sllGlucoseState, sllNoAdd, sllUrine, sllUrineBefore, sllUrineState, sllYuan, tbTitle,
          tvBeforeMeasureTime, tvBottomHelp, tvCurrentMeasureTime, tvDeviceTitle, tvDeviceType,
          tvGlucose, tvGlucoseBefore, tvGlucoseBeforeState, tvSurTimeBefore, tvUrineAcid,
          tvUrineAcidBefore, tvUrineAcidBeforeState, viewNull, viewNullResult);
    }
    // getResourceName gives the full name, e.g. com.norvefen.uhealth:id/cl_top, so the message
    // points at the exact layout id. Only the first missing id is reported, even when several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so neither inflate nor bind declares it, and an
    // uncaught one surfaces at the moment of binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
