/*
 * Holds typed references to every view the activity_bp_assessment layout needs, so callers reach
 * them as fields instead of repeated id lookups. Either inflate overload builds the view tree from
 * that layout and hands its root to bind. bind looks up each required id under the root, wraps the
 * two included sub-layouts in their own binding classes, and passes everything to the private
 * constructor. Every field is final and set once there, so a built instance holds only non-null
 * views; a missing view instead makes bind throw before any instance exists. getRoot returns the
 * outer ConstraintLayout, which the caller passes to setContentView or adds to a hierarchy.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.RoundView;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ActivityBpAssessmentBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of an included sub-layout rather than a plain view; its own fields reach that layout's
   * children.
   */
  @NonNull
  public final LayoutAssessmentBinding assessment;

  @NonNull
  public final ConstraintLayout constraintlayoutValue;

  @NonNull
  public final ImageView imageviewAtrial;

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
  public final TextView textviewBpSource;

  @NonNull
  public final TextView textviewBpSourceTip;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewDbpLevel;

  @NonNull
  public final TextView textviewDbpTitle;

  @NonNull
  public final TextView textviewLevel;

  @NonNull
  public final TextView textviewPrTitle;

  @NonNull
  public final TextView textviewSbpLevel;

  @NonNull
  public final TextView textviewSbpTitle;

  /**
   * Also a nested binding, built from the included toolbar layout by ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView unitPluse;

  /**
   * Only stores its arguments; all checks that the views exist happen earlier in bind.
   */
  private ActivityBpAssessmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAssessmentBinding assessment,
      @NonNull ConstraintLayout constraintlayoutValue, @NonNull ImageView imageviewAtrial,
      @NonNull ImageView imageviewHeart, @NonNull ImageView imageviewOk,
      @NonNull ImageView imageviewPerson, @NonNull LinearLayout linearlayout,
      @NonNull LinearLayout linearlayoutReachStandrad, @NonNull RoundView roundview,
      @NonNull ScrollView scrollview, @NonNull TextView textDbp, @NonNull TextView textDbpUnit,
      @NonNull TextView textPulse, @NonNull TextView textSbp, @NonNull TextView textSbpUnit,
      @NonNull TextView textviewBpSource, @NonNull TextView textviewBpSourceTip,
      @NonNull TextView textviewDate, @NonNull TextView textviewDbpLevel,
      @NonNull TextView textviewDbpTitle, @NonNull TextView textviewLevel,
      @NonNull TextView textviewPrTitle, @NonNull TextView textviewSbpLevel,
      @NonNull TextView textviewSbpTitle, @NonNull ToolbarBinding toolbar,
      @NonNull TextView unitPluse) {
    this.rootView = rootView;
    this.assessment = assessment;
    this.constraintlayoutValue = constraintlayoutValue;
    this.imageviewAtrial = imageviewAtrial;
    this.imageviewHeart = imageviewHeart;
    this.imageviewOk = imageviewOk;
    this.imageviewPerson = imageviewPerson;
    this.linearlayout = linearlayout;
    this.linearlayoutReachStandrad = linearlayoutReachStandrad;
    this.roundview = roundview;
    this.scrollview = scrollview;
    this.textDbp = textDbp;
    this.textDbpUnit = textDbpUnit;
    this.textPulse = textPulse;
    this.textSbp = textSbp;
    this.textSbpUnit = textSbpUnit;
    this.textviewBpSource = textviewBpSource;
    this.textviewBpSourceTip = textviewBpSourceTip;
    this.textviewDate = textviewDate;
    this.textviewDbpLevel = textviewDbpLevel;
    this.textviewDbpTitle = textviewDbpTitle;
    this.textviewLevel = textviewLevel;
    this.textviewPrTitle = textviewPrTitle;
    this.textviewSbpLevel = textviewSbpLevel;
    this.textviewSbpTitle = textviewSbpTitle;
    this.toolbar = toolbar;
    this.unitPluse = unitPluse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object that bind received, so this is the view to pass to setContentView.
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityBpAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the view is added by hand only when
   * attachToParent is true. The parent is still passed so the root's layout parameters are
   * resolved against it. attachToParent true requires a non-null parent, since addView is called
   * on it.
   */
  @NonNull
  public static ActivityBpAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bp_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing it throws with the root already
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose tree matches activity_bp_assessment, not only ones
   * made by inflate.
   */
  @NonNull
  public static ActivityBpAssessmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null the break leaves
    // this labeled block with id naming that missing view and skips the return. Lookups run in a
    // fixed order and the first null wins, so only one missing id is reported even if several are
    // absent.
    missingId: {
      id = R.id.assessment;
      View assessment = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById returns null rather than throwing when no view has the id, which is what
      // routes control to the break.
      if (assessment == null) {
        break missingId;
      }
      // The included layout's root is wrapped by its own bind, which checks that layout's children
      // and may throw on its own.
      LayoutAssessmentBinding binding_assessment = LayoutAssessmentBinding.bind(assessment);

      id = R.id.constraintlayout_value;
      ConstraintLayout constraintlayoutValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutValue == null) {
        break missingId;
      }

      id = R.id.imageview_atrial;
      ImageView imageviewAtrial = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAtrial == null) {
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

      id = R.id.textview_bp_source;
      TextView textviewBpSource = ViewBindings.findChildViewById(rootView, id);
      if (textviewBpSource == null) {
        break missingId;
      }

      id = R.id.textview_bp_source_tip;
      TextView textviewBpSourceTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewBpSourceTip == null) {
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
      // Looked up as a plain View because only ToolbarBinding.bind needs it, to reach the
      // toolbar's inner views.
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

      // Reached only when all lookups succeeded; the cast assumes the root itself is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityBpAssessmentBinding((ConstraintLayout) rootView, binding_assessment,
          constraintlayoutValue, imageviewAtrial, imageviewHeart, imageviewOk, imageviewPerson,
          linearlayout, linearlayoutReachStandrad, roundview, scrollview, textDbp, textDbpUnit,
          textPulse, textSbp, textSbpUnit, textviewBpSource, textviewBpSourceTip, textviewDate,
          textviewDbpLevel, textviewDbpTitle, textviewLevel, textviewPrTitle, textviewSbpLevel,
          textviewSbpTitle, binding_toolbar, unitPluse);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, so a missing text_pulse view yields a message ending in
    // com.norvefen.uhealth:id/text_pulse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
