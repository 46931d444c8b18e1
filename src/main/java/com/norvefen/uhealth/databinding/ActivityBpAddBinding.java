/*
 * Binds the activity_bp_add layout to typed fields for its input rows, labels, icons and toolbar.
 * The inflate overloads inflate the layout without attaching it, optionally add it to a parent,
 * then call bind. bind fetches each required view by id in a set order and builds the binding only
 * when all of them exist. Otherwise it throws with the resource name of the first absent id. The
 * fields are final and filled once, so a binding reflects the view tree it was built from.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ActivityBpAddBinding implements ViewBinding {
  /**
   * Private root, cast from the view passed to bind; callers get it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set only by the constructor. It is non-null because bind
   * refuses to construct the binding when a lookup fails.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutBottom;

  @NonNull
  public final ConstraintLayout constraintlayoutDbp;

  @NonNull
  public final ConstraintLayout constraintlayoutPr;

  @NonNull
  public final ConstraintLayout constraintlayoutSbp;

  @NonNull
  public final ConstraintLayout constraintlayoutTime;

  @NonNull
  public final ConstraintLayout constraintlayoutTop;

  @NonNull
  public final EditText edittextDbp;

  @NonNull
  public final EditText edittextPr;

  @NonNull
  public final EditText edittextSbp;

  @NonNull
  public final ImageView imageviewClock;

  @NonNull
  public final ImageView imageviewRingDbp;

  @NonNull
  public final ImageView imageviewRingPr;

  @NonNull
  public final ImageView imageviewRingSbp;

  @NonNull
  public final ImageView imageviewTime;

  @NonNull
  public final LinearLayout linearlayoutBp;

  @NonNull
  public final TextView textviewDbp;

  @NonNull
  public final TextView textviewDbpUnit;

  @NonNull
  public final TextView textviewLevel;

  @NonNull
  public final TextView textviewLevelValue;

  @NonNull
  public final TextView textviewPr;

  @NonNull
  public final TextView textviewPrUnit;

  @NonNull
  public final TextView textviewSave;

  @NonNull
  public final TextView textviewSbp;

  @NonNull
  public final TextView textviewSbpUnit;

  @NonNull
  public final TextView textviewTime;

  /**
   * Stores a ToolbarBinding built by bind from the view with id toolbar, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The constructor is private, so bind is the single way in. Its 27 parameters are positional and
   * match the argument order in bind. Reordering either side, for example swapping edittextDbp and
   * edittextSbp, compiles fine but points the fields at the wrong inputs.
   */
  private ActivityBpAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutBottom,
      @NonNull ConstraintLayout constraintlayoutDbp,
      @NonNull ConstraintLayout constraintlayoutPr,
      @NonNull ConstraintLayout constraintlayoutSbp,
      @NonNull ConstraintLayout constraintlayoutTime,
      @NonNull ConstraintLayout constraintlayoutTop,
      @NonNull EditText edittextDbp,
      @NonNull EditText edittextPr,
      @NonNull EditText edittextSbp,
      @NonNull ImageView imageviewClock,
      @NonNull ImageView imageviewRingDbp,
      @NonNull ImageView imageviewRingPr,
      @NonNull ImageView imageviewRingSbp,
      @NonNull ImageView imageviewTime,
      @NonNull LinearLayout linearlayoutBp,
      @NonNull TextView textviewDbp,
      @NonNull TextView textviewDbpUnit,
      @NonNull TextView textviewLevel,
      @NonNull TextView textviewLevelValue,
      @NonNull TextView textviewPr,
      @NonNull TextView textviewPrUnit,
      @NonNull TextView textviewSave,
      @NonNull TextView textviewSbp,
      @NonNull TextView textviewSbpUnit,
      @NonNull TextView textviewTime,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.constraintlayoutBottom = constraintlayoutBottom;
    this.constraintlayoutDbp = constraintlayoutDbp;
    this.constraintlayoutPr = constraintlayoutPr;
    this.constraintlayoutSbp = constraintlayoutSbp;
    this.constraintlayoutTime = constraintlayoutTime;
    this.constraintlayoutTop = constraintlayoutTop;
    this.edittextDbp = edittextDbp;
    this.edittextPr = edittextPr;
    this.edittextSbp = edittextSbp;
    this.imageviewClock = imageviewClock;
    this.imageviewRingDbp = imageviewRingDbp;
    this.imageviewRingPr = imageviewRingPr;
    this.imageviewRingSbp = imageviewRingSbp;
    this.imageviewTime = imageviewTime;
    this.linearlayoutBp = linearlayoutBp;
    this.textviewDbp = textviewDbp;
    this.textviewDbpUnit = textviewDbpUnit;
    this.textviewLevel = textviewLevel;
    this.textviewLevelValue = textviewLevelValue;
    this.textviewPr = textviewPr;
    this.textviewPrUnit = textviewPrUnit;
    this.textviewSave = textviewSave;
    this.textviewSbp = textviewSbp;
    this.textviewSbpUnit = textviewSbpUnit;
    this.textviewTime = textviewTime;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root passed to bind; the child constraintlayout_top and constraintlayout_bottom
   * are separate fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root carries no layout params from a
   * container.
   */
  @NonNull
  public static ActivityBpAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false is always passed to the inflater so the returned view is the layout root rather than the
   * parent. The parent, when given, only shapes the root's layout params until it is added below.
   */
  @NonNull
  public static ActivityBpAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bp_add, parent, false);
    // attachToParent set to true with a null parent fails here, because addView is called without
    // a null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBpAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id first and then looks it up, so when a lookup returns null the block exits
    // with id naming that view. Example: if edittext_pr is missing, the exit follows id =
    // R.id.edittext_pr. edittext_sbp and everything after it are skipped, even if they are also
    // missing.
    missingId: {
      id = R.id.constraintlayout_bottom;
      ConstraintLayout constraintlayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBottom == null) {
        break missingId;
      }

      id = R.id.constraintlayout_dbp;
      ConstraintLayout constraintlayoutDbp = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutDbp == null) {
        break missingId;
      }

      id = R.id.constraintlayout_pr;
      ConstraintLayout constraintlayoutPr = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutPr == null) {
        break missingId;
      }

      id = R.id.constraintlayout_sbp;
      ConstraintLayout constraintlayoutSbp = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutSbp == null) {
        break missingId;
      }

      id = R.id.constraintlayout_time;
      ConstraintLayout constraintlayoutTime = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTime == null) {
        break missingId;
      }

      id = R.id.constraintlayout_top;
      ConstraintLayout constraintlayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTop == null) {
        break missingId;
      }

      id = R.id.edittext_dbp;
      EditText edittextDbp = ViewBindings.findChildViewById(rootView, id);
      if (edittextDbp == null) {
        break missingId;
      }

      id = R.id.edittext_pr;
      EditText edittextPr = ViewBindings.findChildViewById(rootView, id);
      if (edittextPr == null) {
        break missingId;
      }

      id = R.id.edittext_sbp;
      EditText edittextSbp = ViewBindings.findChildViewById(rootView, id);
      if (edittextSbp == null) {
        break missingId;
      }

      id = R.id.imageview_clock;
      ImageView imageviewClock = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClock == null) {
        break missingId;
      }

      id = R.id.imageview_ring_dbp;
      ImageView imageviewRingDbp = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRingDbp == null) {
        break missingId;
      }

      id = R.id.imageview_ring_pr;
      ImageView imageviewRingPr = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRingPr == null) {
        break missingId;
      }

      id = R.id.imageview_ring_sbp;
      ImageView imageviewRingSbp = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRingSbp == null) {
        break missingId;
      }

      id = R.id.imageview_time;
      ImageView imageviewTime = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTime == null) {
        break missingId;
      }

      id = R.id.linearlayout_bp;
      LinearLayout linearlayoutBp = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutBp == null) {
        break missingId;
      }

      id = R.id.textview_dbp;
      TextView textviewDbp = ViewBindings.findChildViewById(rootView, id);
      if (textviewDbp == null) {
        break missingId;
      }

      id = R.id.textview_dbp_unit;
      TextView textviewDbpUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewDbpUnit == null) {
        break missingId;
      }

      id = R.id.textview_level;
      TextView textviewLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewLevel == null) {
        break missingId;
      }

      id = R.id.textview_level_value;
      TextView textviewLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewLevelValue == null) {
        break missingId;
      }

      id = R.id.textview_pr;
      TextView textviewPr = ViewBindings.findChildViewById(rootView, id);
      if (textviewPr == null) {
        break missingId;
      }

      id = R.id.textview_pr_unit;
      TextView textviewPrUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrUnit == null) {
        break missingId;
      }

      id = R.id.textview_save;
      TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewSave == null) {
        break missingId;
      }

      id = R.id.textview_sbp;
      TextView textviewSbp = ViewBindings.findChildViewById(rootView, id);
      if (textviewSbp == null) {
        break missingId;
      }

      id = R.id.textview_sbp_unit;
      TextView textviewSbpUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewSbpUnit == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View; its only use is as the root for ToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is created only after the toolbar view is confirmed non-null.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // This is reached only when every lookup succeeded. rootView must be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new ActivityBpAddBinding((ConstraintLayout) rootView, constraintlayoutBottom,
          constraintlayoutDbp, constraintlayoutPr, constraintlayoutSbp, constraintlayoutTime,
          constraintlayoutTop, edittextDbp, edittextPr, edittextSbp, imageviewClock,
          imageviewRingDbp, imageviewRingPr, imageviewRingSbp, imageviewTime, linearlayoutBp,
          textviewDbp, textviewDbpUnit, textviewLevel, textviewLevelValue, textviewPr,
          textviewPrUnit, textviewSave, textviewSbp, textviewSbpUnit, textviewTime,
          binding_toolbar);
    }
    // This runs only after a break. getResourceName maps the failed id to its package:type/entry
    // name through rootView's resources, and that name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
