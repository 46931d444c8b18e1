/*
 * Gives typed, non-null access to the views of the activity_bp_test layout, with two nested
 * bindings for the bottom and toolbar sections. Both inflate methods end in bind, and callers may
 * also hand an existing view tree straight to bind. bind looks up each required id in a fixed
 * order, stops at the first one that is absent, and only when all are found builds the instance
 * through the private constructor. All fields are final, so one binding stays valid for the life
 * of its view tree.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.norvefen.uhealth.view.widget.RoundView;

public final class ActivityBpTestBinding implements ViewBinding {
  /**
   * The same view handed to bind, cast to ConstraintLayout; it stays private and is reached
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; the views inside the bottom section are reached through
   * its own fields.
   */
  @NonNull
  public final LayoutSelectMemberBinding bottom;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final ImageView iamgeviewInfo;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewHeart;

  @NonNull
  public final ImageView imageviewOk;

  @NonNull
  public final ImageView imageviewPerson;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final LinearLayout linearlayoutTitle;

  @NonNull
  public final LinearLayout linearlayoutUnit;

  @NonNull
  public final LinearLayout linearlayoutValue;

  @NonNull
  public final RoundView roundview;

  @NonNull
  public final EditText textDbp;

  @NonNull
  public final EditText textPulse;

  @NonNull
  public final EditText textSbp;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewDbpLevel;

  @NonNull
  public final TextView textviewLevel;

  @NonNull
  public final TextView textviewSbpLevel;

  /**
   * A nested binding built by ToolbarBinding.bind from the view whose id is toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * references are stored without further checks.
   */
  private ActivityBpTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSelectMemberBinding bottom, @NonNull TextView buttonCancel,
      @NonNull Button buttonSave, @NonNull ImageView iamgeviewInfo, @NonNull ImageView imageview,
      @NonNull ImageView imageviewHeart, @NonNull ImageView imageviewOk,
      @NonNull ImageView imageviewPerson, @NonNull LinearLayout linearlayout,
      @NonNull LinearLayout linearlayoutTitle, @NonNull LinearLayout linearlayoutUnit,
      @NonNull LinearLayout linearlayoutValue, @NonNull RoundView roundview,
      @NonNull EditText textDbp, @NonNull EditText textPulse, @NonNull EditText textSbp,
      @NonNull TextView textviewDate, @NonNull TextView textviewDbpLevel,
      @NonNull TextView textviewLevel, @NonNull TextView textviewSbpLevel,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.iamgeviewInfo = iamgeviewInfo;
    this.imageview = imageview;
    this.imageviewHeart = imageviewHeart;
    this.imageviewOk = imageviewOk;
    this.imageviewPerson = imageviewPerson;
    this.linearlayout = linearlayout;
    this.linearlayoutTitle = linearlayoutTitle;
    this.linearlayoutUnit = linearlayoutUnit;
    this.linearlayoutValue = linearlayoutValue;
    this.roundview = roundview;
    this.textDbp = textDbp;
    this.textPulse = textPulse;
    this.textSbp = textSbp;
    this.textviewDate = textviewDate;
    this.textviewDbpLevel = textviewDbpLevel;
    this.textviewLevel = textviewLevel;
    this.textviewSbpLevel = textviewSbpLevel;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout although the interface only asks
   * for a View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout's own layout_ attributes on its root have nothing to resolve
   * against, and the root is left detached for the caller to add.
   */
  @NonNull
  public static ActivityBpTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBpTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built for it; attaching is always
    // deferred to the step below, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.activity_bp_test, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout holding every id below; a missing id ends in
   * the NullPointerException at the end, a wrong root type in a ClassCastException on the final
   * cast.
   */
  @NonNull
  public static ActivityBpTestBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so a break reports exactly the view not found; the first
      // gap ends the scan, and later ids are never checked.
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // Only the outer view of the included section is checked for presence here; its inner views
      // are handled by LayoutSelectMemberBinding.bind, which runs before any later id is looked
      // up.
      LayoutSelectMemberBinding binding_bottom = LayoutSelectMemberBinding.bind(bottom);

      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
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

      id = R.id.linearlayout_title;
      LinearLayout linearlayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutTitle == null) {
        break missingId;
      }

      id = R.id.linearlayout_unit;
      LinearLayout linearlayoutUnit = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutUnit == null) {
        break missingId;
      }

      id = R.id.linearlayout_value;
      LinearLayout linearlayoutValue = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutValue == null) {
        break missingId;
      }

      id = R.id.roundview;
      RoundView roundview = ViewBindings.findChildViewById(rootView, id);
      if (roundview == null) {
        break missingId;
      }

      id = R.id.text_dbp;
      EditText textDbp = ViewBindings.findChildViewById(rootView, id);
      if (textDbp == null) {
        break missingId;
      }

      id = R.id.text_pulse;
      EditText textPulse = ViewBindings.findChildViewById(rootView, id);
      if (textPulse == null) {
        break missingId;
      }

      id = R.id.text_sbp;
      EditText textSbp = ViewBindings.findChildViewById(rootView, id);
      if (textSbp == null) {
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

      id = R.id.textview_level;
      TextView textviewLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewLevel == null) {
        break missingId;
      }

      id = R.id.textview_sbp_level;
      TextView textviewSbpLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewSbpLevel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all lookups succeeded, so every constructor argument is non-null.
      return new ActivityBpTestBinding((ConstraintLayout) rootView, binding_bottom, buttonCancel,
          buttonSave, iamgeviewInfo, imageview, imageviewHeart, imageviewOk, imageviewPerson,
          linearlayout, linearlayoutTitle, linearlayoutUnit, linearlayoutValue, roundview, textDbp,
          textPulse, textSbp, textviewDate, textviewDbpLevel, textviewLevel, textviewSbpLevel,
          binding_toolbar);
    }
    // Turns the numeric id into its full resource name for the message, e.g.
    // "com.norvefen.uhealth:id/text_dbp" when that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
