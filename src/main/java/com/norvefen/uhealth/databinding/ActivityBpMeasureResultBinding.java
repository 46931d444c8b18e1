/*
 * Inflates or wraps the activity_bp_measure_result layout and exposes its views as final fields,
 * so callers skip repeated id lookups. Both inflate overloads end in bind, which looks up each
 * required id under the root in a fixed order. It wraps the four included layouts in their own
 * binding classes and builds the object through the private constructor only after every lookup
 * succeeds. If any id is absent, bind stops at that id and throws, so a half-filled binding is
 * never returned. The object keeps no state beyond these references, and getRoot returns the root
 * ConstraintLayout.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.RoundView;

/**
 * Instances only come from bind, since the constructor is private. Every field is final and set
 * once there, so the references stay fixed for the life of the object and all point into the one
 * view tree that bind was given.
 */
public final class ActivityBpMeasureResultBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind casts the view it receives to ConstraintLayout,
   * so a root of any other type fails with ClassCastException, but only after all child lookups
   * have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding object of the included layout, not the view itself, so its inner views are
   * reached through this object's own fields.
   */
  @NonNull
  public final LayoutAssessmentBinding assessment;

  /**
   * Like assessment, this is a nested binding, built from the view found under R.id.bottom; result
   * and toolbar follow the same pattern.
   */
  @NonNull
  public final LayoutSelectMemberBinding bottom;

  @NonNull
  public final ConstraintLayout constraintlayoutReadBpHistory;

  @NonNull
  public final ConstraintLayout constraintlayoutValue;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iamgeviewInfo;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewAtrial;

  @NonNull
  public final ImageView imageviewBpHistoryRead;

  @NonNull
  public final ImageView imageviewHeart;

  @NonNull
  public final ImageView imageviewOk;

  @NonNull
  public final ImageView imageviewPerson;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final LinearLayout linearlayoutReachStandrad;

  @NonNull
  public final LayoutResultButtonBinding result;

  @NonNull
  public final RoundView roundview;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView textDbp;

  @NonNull
  public final TextView textDbpUnit;

  @NonNull
  public final TextView textPulse;

  @NonNull
  public final TextView textSbp;

  @NonNull
  public final TextView textSbpUnit;

  @NonNull
  public final TextView textviewBpHistoryReadState;

  @NonNull
  public final TextView textviewBpHistoryReadTip;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewDbpLevel;

  @NonNull
  public final TextView textviewDbpTitle;

  @NonNull
  public final TextView textviewDoNotClose;

  @NonNull
  public final TextView textviewLevel;

  @NonNull
  public final TextView textviewPrTitle;

  @NonNull
  public final TextView textviewSbpLevel;

  @NonNull
  public final TextView textviewSbpTitle;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView unitPluse;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Only stores the references and checks nothing, which is why bind confirms each one is non-null
   * before calling it. The argument list in bind must match this parameter order position by
   * position. Many adjacent parameters share a type, such as the long run of TextViews, so
   * swapping two of them would still compile but would wire fields to the wrong views.
   */
  private ActivityBpMeasureResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAssessmentBinding assessment, @NonNull LayoutSelectMemberBinding bottom,
      @NonNull ConstraintLayout constraintlayoutReadBpHistory,
      @NonNull ConstraintLayout constraintlayoutValue, @NonNull Guideline guideline,
      @NonNull ImageView iamgeviewInfo, @NonNull ImageView imageview,
      @NonNull ImageView imageviewAtrial, @NonNull ImageView imageviewBpHistoryRead,
      @NonNull ImageView imageviewHeart, @NonNull ImageView imageviewOk,
      @NonNull ImageView imageviewPerson, @NonNull LinearLayout linearlayout,
      @NonNull LinearLayout linearlayoutReachStandrad, @NonNull LayoutResultButtonBinding result,
      @NonNull RoundView roundview, @NonNull ScrollView scrollview, @NonNull TextView textDbp,
      @NonNull TextView textDbpUnit, @NonNull TextView textPulse, @NonNull TextView textSbp,
      @NonNull TextView textSbpUnit, @NonNull TextView textviewBpHistoryReadState,
      @NonNull TextView textviewBpHistoryReadTip, @NonNull TextView textviewDate,
      @NonNull TextView textviewDbpLevel, @NonNull TextView textviewDbpTitle,
      @NonNull TextView textviewDoNotClose, @NonNull TextView textviewLevel,
      @NonNull TextView textviewPrTitle, @NonNull TextView textviewSbpLevel,
      @NonNull TextView textviewSbpTitle, @NonNull ToolbarBinding toolbar,
      @NonNull TextView unitPluse, @NonNull View view) {
    this.rootView = rootView;
    this.assessment = assessment;
    this.bottom = bottom;
    this.constraintlayoutReadBpHistory = constraintlayoutReadBpHistory;
    this.constraintlayoutValue = constraintlayoutValue;
    this.guideline = guideline;
    this.iamgeviewInfo = iamgeviewInfo;
    this.imageview = imageview;
    this.imageviewAtrial = imageviewAtrial;
    this.imageviewBpHistoryRead = imageviewBpHistoryRead;
    this.imageviewHeart = imageviewHeart;
    this.imageviewOk = imageviewOk;
    this.imageviewPerson = imageviewPerson;
    this.linearlayout = linearlayout;
    this.linearlayoutReachStandrad = linearlayoutReachStandrad;
    this.result = result;
    this.roundview = roundview;
    this.scrollview = scrollview;
    this.textDbp = textDbp;
    this.textDbpUnit = textDbpUnit;
    this.textPulse = textPulse;
    this.textSbp = textSbp;
    this.textSbpUnit = textSbpUnit;
    this.textviewBpHistoryReadState = textviewBpHistoryReadState;
    this.textviewBpHistoryReadTip = textviewBpHistoryReadTip;
    this.textviewDate = textviewDate;
    this.textviewDbpLevel = textviewDbpLevel;
    this.textviewDbpTitle = textviewDbpTitle;
    this.textviewDoNotClose = textviewDoNotClose;
    this.textviewLevel = textviewLevel;
    this.textviewPrTitle = textviewPrTitle;
    this.textviewSbpLevel = textviewSbpLevel;
    this.textviewSbpTitle = textviewSbpTitle;
    this.toolbar = toolbar;
    this.unitPluse = unitPluse;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBpMeasureResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the layout's root-level layout_ attributes get no
    // parent to build layout params from, and the tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBpMeasureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent, which is the view bind needs. When parent is non-null, the root still takes its
    // layout params from it; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_bp_measure_result, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBpMeasureResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed. The checks run top to bottom, so when several views are missing only the first in
      // this order is reported. For example, with both guideline and toolbar absent, the error
      // names guideline.
      id = R.id.assessment;
      View assessment = ViewBindings.findChildViewById(rootView, id);
      if (assessment == null) {
        break missingId;
      }
      // An included layout is found as a plain View and then wrapped by its own binding's bind.
      // That nested bind runs before the next id here is looked up, so its checks happen in the
      // middle of this sequence.
      LayoutAssessmentBinding binding_assessment = LayoutAssessmentBinding.bind(assessment);

      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      LayoutSelectMemberBinding binding_bottom = LayoutSelectMemberBinding.bind(bottom);

      id = R.id.constraintlayout_read_bp_history;
      // findChildViewById is generic, so its result is assigned straight to the field's type. A
      // view that has this id but a different class fails with ClassCastException rather than
      // taking the null branch.
      ConstraintLayout constraintlayoutReadBpHistory = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutReadBpHistory == null) {
        break missingId;
      }

      id = R.id.constraintlayout_value;
      ConstraintLayout constraintlayoutValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutValue == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iamgeview_info;
      ImageView iamgeviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (iamgeviewInfo == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_atrial;
      ImageView imageviewAtrial = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAtrial == null) {
        break missingId;
      }

      id = R.id.imageview_bp_history_read;
      ImageView imageviewBpHistoryRead = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBpHistoryRead == null) {
        break missingId;
      }

      id = R.id.imageview_heart;
      ImageView imageviewHeart = ViewBindings.findChildViewById(rootView, id);
      if (imageviewHeart == null) {
        break missingId;
      }

      id = R.id.imageview_ok;
      ImageView imageviewOk = ViewBindings.findChildViewById(rootView, id);
      if (imageviewOk == null) {
        break missingId;
      }

      id = R.id.imageview_person;
      ImageView imageviewPerson = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPerson == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.linearlayout_reach_standrad;
      LinearLayout linearlayoutReachStandrad = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutReachStandrad == null) {
        break missingId;
      }

      id = R.id.result;
      View result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }
      LayoutResultButtonBinding binding_result = LayoutResultButtonBinding.bind(result);

      id = R.id.roundview;
      RoundView roundview = ViewBindings.findChildViewById(rootView, id);
      if (roundview == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.text_dbp;
      TextView textDbp = ViewBindings.findChildViewById(rootView, id);
      if (textDbp == null) {
        break missingId;
      }

      id = R.id.text_dbp_unit;
      TextView textDbpUnit = ViewBindings.findChildViewById(rootView, id);
      if (textDbpUnit == null) {
        break missingId;
      }

      id = R.id.text_pulse;
      TextView textPulse = ViewBindings.findChildViewById(rootView, id);
      if (textPulse == null) {
        break missingId;
      }

      id = R.id.text_sbp;
      TextView textSbp = ViewBindings.findChildViewById(rootView, id);
      if (textSbp == null) {
        break missingId;
      }

      id = R.id.text_sbp_unit;
      TextView textSbpUnit = ViewBindings.findChildViewById(rootView, id);
      if (textSbpUnit == null) {
        break missingId;
      }

      id = R.id.textview_bp_history_read_state;
      TextView textviewBpHistoryReadState = ViewBindings.findChildViewById(rootView, id);
      if (textviewBpHistoryReadState == null) {
        break missingId;
      }

      id = R.id.textview_bp_history_read_tip;
      TextView textviewBpHistoryReadTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewBpHistoryReadTip == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_dbp_level;
      TextView textviewDbpLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewDbpLevel == null) {
        break missingId;
      }

      id = R.id.textview_dbp_title;
      TextView textviewDbpTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewDbpTitle == null) {
        break missingId;
      }

      id = R.id.textview_do_not_close;
      TextView textviewDoNotClose = ViewBindings.findChildViewById(rootView, id);
      if (textviewDoNotClose == null) {
        break missingId;
      }

      id = R.id.textview_level;
      TextView textviewLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewLevel == null) {
        break missingId;
      }

      id = R.id.textview_pr_title;
      TextView textviewPrTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrTitle == null) {
        break missingId;
      }

      id = R.id.textview_sbp_level;
      TextView textviewSbpLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewSbpLevel == null) {
        break missingId;
      }

      id = R.id.textview_sbp_title;
      TextView textviewSbpTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSbpTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.unit_pluse;
      TextView unitPluse = ViewBindings.findChildViewById(rootView, id);
      if (unitPluse == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The four nested bindings take the
      // place of their raw views, and the cast of rootView requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityBpMeasureResultBinding((ConstraintLayout) rootView, binding_assessment,
          binding_bottom, constraintlayoutReadBpHistory, constraintlayoutValue, guideline,
          iamgeviewInfo, imageview, imageviewAtrial, imageviewBpHistoryRead, imageviewHeart,
          imageviewOk, imageviewPerson, linearlayout, linearlayoutReachStandrad, binding_result,
          roundview, scrollview, textDbp, textDbpUnit, textPulse, textSbp, textSbpUnit,
          textviewBpHistoryReadState, textviewBpHistoryReadTip, textviewDate, textviewDbpLevel,
          textviewDbpTitle, textviewDoNotClose, textviewLevel, textviewPrTitle, textviewSbpLevel,
          textviewSbpTitle, binding_toolbar, unitPluse, view);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName turns
    // that id into a package:type/entry string, so a missing guideline gives a message ending in
    // ":id/guideline". Failing here, with a name, replaces a later null dereference that would
    // carry no hint of which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
