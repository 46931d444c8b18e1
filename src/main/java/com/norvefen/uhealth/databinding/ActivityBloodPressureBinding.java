/*
 * Binds the views of the blood pressure activity layout to typed fields so callers avoid repeated
 * lookups by id. Callers either use one of the two inflate methods, which inflate
 * R.layout.activity_blood_pressure and hand the root to bind, or call bind directly on a root that
 * is already inflated. bind looks up each child by its id in a fixed order and calls the private
 * constructor only when every lookup succeeds, so an instance always holds non-null references to
 * all its views. The first absent view ends binding with a NullPointerException naming that view's
 * resource, and no partial binding is returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class ActivityBloodPressureBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is kept private and exposed only through getRoot, which
   * returns it with the RelativeLayout type that bind cast it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final and set once by the constructor from a lookup that bind has
   * already checked for null, so callers can use them without null checks.
   */
  @NonNull
  public final CoordinatorLayout clTop;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final LinearLayout llChecking;

  @NonNull
  public final RelativeLayout llCurrentCheckTime;

  @NonNull
  public final LinearLayout llTopCheckResult;

  @NonNull
  public final ShapeLinearLayout sllAddResultToService;

  @NonNull
  public final LinearLayout sllBottom;

  @NonNull
  public final ShapeLinearLayout sllDbpState;

  @NonNull
  public final ShapeLinearLayout sllNoAdd;

  @NonNull
  public final ShapeLinearLayout sllPluseState;

  @NonNull
  public final ShapeLinearLayout sllSbpState;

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
  public final TextView tvDbpState;

  @NonNull
  public final TextView tvDeviceTitle;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvDpb;

  @NonNull
  public final TextView tvDpbBeforeResult;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvHeartRateBeforeResult;

  @NonNull
  public final TextView tvPluseState;

  @NonNull
  public final TextView tvSbp;

  @NonNull
  public final TextView tvSbpBeforeResult;

  @NonNull
  public final TextView tvSbpState;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances are made only through bind, which ensures that no argument is null; the
   * parameter order must match the argument order of the call in bind, because many parameters
   * share a type and a swapped pair would still compile.
   */
  private ActivityBloodPressureBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout clTop, @NonNull ComposeView composeView,
      @NonNull ImageView ivDeviceImage, @NonNull LinearLayout llChecking,
      @NonNull RelativeLayout llCurrentCheckTime, @NonNull LinearLayout llTopCheckResult,
      @NonNull ShapeLinearLayout sllAddResultToService, @NonNull LinearLayout sllBottom,
      @NonNull ShapeLinearLayout sllDbpState, @NonNull ShapeLinearLayout sllNoAdd,
      @NonNull ShapeLinearLayout sllPluseState, @NonNull ShapeLinearLayout sllSbpState,
      @NonNull ShapeLinearLayout sllYuan, @NonNull TitleBar tbTitle,
      @NonNull TextView tvBeforeMeasureTime, @NonNull TextView tvBottomHelp,
      @NonNull TextView tvCurrentMeasureTime, @NonNull TextView tvDbpState,
      @NonNull TextView tvDeviceTitle, @NonNull TextView tvDeviceType, @NonNull TextView tvDpb,
      @NonNull TextView tvDpbBeforeResult, @NonNull TextView tvHeartRate,
      @NonNull TextView tvHeartRateBeforeResult, @NonNull TextView tvPluseState,
      @NonNull TextView tvSbp, @NonNull TextView tvSbpBeforeResult, @NonNull TextView tvSbpState,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.composeView = composeView;
    this.ivDeviceImage = ivDeviceImage;
    this.llChecking = llChecking;
    this.llCurrentCheckTime = llCurrentCheckTime;
    this.llTopCheckResult = llTopCheckResult;
    this.sllAddResultToService = sllAddResultToService;
    this.sllBottom = sllBottom;
    this.sllDbpState = sllDbpState;
    this.sllNoAdd = sllNoAdd;
    this.sllPluseState = sllPluseState;
    this.sllSbpState = sllSbpState;
    this.sllYuan = sllYuan;
    this.tbTitle = tbTitle;
    this.tvBeforeMeasureTime = tvBeforeMeasureTime;
    this.tvBottomHelp = tvBottomHelp;
    this.tvCurrentMeasureTime = tvCurrentMeasureTime;
    this.tvDbpState = tvDbpState;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvDeviceType = tvDeviceType;
    this.tvDpb = tvDpb;
    this.tvDpbBeforeResult = tvDpbBeforeResult;
    this.tvHeartRate = tvHeartRate;
    this.tvHeartRateBeforeResult = tvHeartRateBeforeResult;
    this.tvPluseState = tvPluseState;
    this.tvSbp = tvSbp;
    this.tvSbpBeforeResult = tvSbpBeforeResult;
    this.tvSbpState = tvSbpState;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root object on every call; nothing is inflated or looked up again here.
    return rootView;
  }

  @NonNull
  public static ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and is not
    // attached anywhere; the caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true: the parent is passed
    // only so the inflater can build layout parameters for the root, and inflate then returns the
    // layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_blood_pressure, parent, false);
    // When attachToParent is true, parent must not be null; with a null parent the addView call
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child view throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBloodPressureBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    // Lookups run in a fixed order and stop at the first null, so if both tb_title and view_line
    // were missing, the exception would name only tb_title because it is checked first.
    missingId: {
      id = R.id.cl_top;
      // findChildViewById returns null rather than throwing when no view with the id is found
      // under rootView, which each null check below relies on; its result is cast to the declared
      // type on assignment, so a view with this id but of another class throws ClassCastException
      // instead of breaking out.
      CoordinatorLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.iv_device_image;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.ll_checking;
      LinearLayout llChecking = ViewBindings.findChildViewById(rootView, id);
      if (llChecking == null) {
        break missingId;
      }

      id = R.id.ll_current_check_time;
      RelativeLayout llCurrentCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentCheckTime == null) {
        break missingId;
      }

      id = R.id.ll_top_check_result;
      LinearLayout llTopCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (llTopCheckResult == null) {
        break missingId;
      }

      id = R.id.sll_add_result_to_service;
      ShapeLinearLayout sllAddResultToService = ViewBindings.findChildViewById(rootView, id);
      if (sllAddResultToService == null) {
        break missingId;
      }

      id = R.id.sllBottom;
      LinearLayout sllBottom = ViewBindings.findChildViewById(rootView, id);
      if (sllBottom == null) {
        break missingId;
      }

      id = R.id.sll_dbp_state;
      ShapeLinearLayout sllDbpState = ViewBindings.findChildViewById(rootView, id);
      if (sllDbpState == null) {
        break missingId;
      }

      id = R.id.sll_no_add;
      ShapeLinearLayout sllNoAdd = ViewBindings.findChildViewById(rootView, id);
      if (sllNoAdd == null) {
        break missingId;
      }

      id = R.id.sll_pluse_state;
      ShapeLinearLayout sllPluseState = ViewBindings.findChildViewById(rootView, id);
      if (sllPluseState == null) {
        break missingId;
      }

      id = R.id.sll_sbp_state;
      ShapeLinearLayout sllSbpState = ViewBindings.findChildViewById(rootView, id);
      if (sllSbpState == null) {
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

      id = R.id.tv_dbp_state;
      TextView tvDbpState = ViewBindings.findChildViewById(rootView, id);
      if (tvDbpState == null) {
        break missingId;
      }

      id = R.id.tv_device_title;
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_dpb;
      TextView tvDpb = ViewBindings.findChildViewById(rootView, id);
      if (tvDpb == null) {
        break missingId;
      }

      id = R.id.tvDpbBeforeResult;
      TextView tvDpbBeforeResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDpbBeforeResult == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate;
      TextView tvHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tvHeartRateBeforeResult;
      TextView tvHeartRateBeforeResult = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateBeforeResult == null) {
        break missingId;
      }

      id = R.id.tv_pluse_state;
      TextView tvPluseState = ViewBindings.findChildViewById(rootView, id);
      if (tvPluseState == null) {
        break missingId;
      }

      id = R.id.tv_sbp;
      TextView tvSbp = ViewBindings.findChildViewById(rootView, id);
      if (tvSbp == null) {
        break missingId;
      }

      id = R.id.tvSbpBeforeResult;
      TextView tvSbpBeforeResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSbpBeforeResult == null) {
        break missingId;
      }

      id = R.id.tv_sbp_state;
      TextView tvSbpState = ViewBindings.findChildViewById(rootView, id);
      if (tvSbpState == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups succeed, so a root of another class
      // throws ClassCastException here rather than the missing-view exception.
      return new ActivityBloodPressureBinding((RelativeLayout) rootView, clTop, composeView,
          ivDeviceImage, llChecking, llCurrentCheckTime, llTopCheckResult, sllAddResultToService,
          sllBottom, sllDbpState, sllNoAdd, sllPluseState, sllSbpState, sllYuan, tbTitle,
          tvBeforeMeasureTime, tvBottomHelp, tvCurrentMeasureTime, tvDbpState, tvDeviceTitle,
          tvDeviceType, tvDpb, tvDpbBeforeResult, tvHeartRate, tvHeartRateBeforeResult,
          tvPluseState, tvSbp, tvSbpBeforeResult, tvSbpState, viewLine);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null;
    // getResourceName turns it into the full resource name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported by its resource name instead of the bare numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
