/*
 * Gives typed access to every view of a blood pressure measuring screen with no display, including
 * an error panel, a measuring panel and an included toolbar. Callers either inflate the layout or
 * pass an existing root to bind, and both paths end in bind. There each required view is looked up
 * by id in a fixed order. Only when all of them are found does the private constructor store them,
 * so a built object never holds a null field. The first view that cannot be found stops the lookup
 * with a NullPointerException naming its resource.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

/**
 * Instances are immutable after construction, and every public field is final.
 */
public final class ActivityNoScreenBpMeasureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutError;

  @NonNull
  public final ConstraintLayout constraintlayoutMeasuring;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewError;

  @NonNull
  public final ImageView imageviewHeart;

  @NonNull
  public final ImageView imageviewOk;

  @NonNull
  public final ImageView imageviewPerson;

  @NonNull
  public final TextView textviewBattery;

  @NonNull
  public final TextView textviewErrorTip;

  @NonNull
  public final TextView textviewHeart;

  @NonNull
  public final TextView textviewOk;

  @NonNull
  public final TextView textviewPerson;

  @NonNull
  public final TextView textviewReason;

  @NonNull
  public final TextView textviewSolution;

  @NonNull
  public final TextView textviewStartMeasure;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewValue;

  /**
   * This is a binding for an included layout rather than a view; the toolbar's own views are
   * reached through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private so that only bind, after every lookup succeeded, can create an instance.
   */
  private ActivityNoScreenBpMeasureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutError,
      @NonNull ConstraintLayout constraintlayoutMeasuring, @NonNull Guideline guideline,
      @NonNull ImageView imageview, @NonNull ImageView imageviewError,
      @NonNull ImageView imageviewHeart, @NonNull ImageView imageviewOk,
      @NonNull ImageView imageviewPerson, @NonNull TextView textviewBattery,
      @NonNull TextView textviewErrorTip, @NonNull TextView textviewHeart,
      @NonNull TextView textviewOk, @NonNull TextView textviewPerson,
      @NonNull TextView textviewReason, @NonNull TextView textviewSolution,
      @NonNull TextView textviewStartMeasure, @NonNull TextView textviewTitle,
      @NonNull TextView textviewUnit, @NonNull TextView textviewValue,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.constraintlayoutError = constraintlayoutError;
    this.constraintlayoutMeasuring = constraintlayoutMeasuring;
    this.guideline = guideline;
    this.imageview = imageview;
    this.imageviewError = imageviewError;
    this.imageviewHeart = imageviewHeart;
    this.imageviewOk = imageviewOk;
    this.imageviewPerson = imageviewPerson;
    this.textviewBattery = textviewBattery;
    this.textviewErrorTip = textviewErrorTip;
    this.textviewHeart = textviewHeart;
    this.textviewOk = textviewOk;
    this.textviewPerson = textviewPerson;
    this.textviewReason = textviewReason;
    this.textviewSolution = textviewSolution;
    this.textviewStartMeasure = textviewStartMeasure;
    this.textviewTitle = textviewTitle;
    this.textviewUnit = textviewUnit;
    this.textviewValue = textviewValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoScreenBpMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoScreenBpMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here because inflating with attach set to true would return the
    // parent instead of the layout root, which bind needs.
    View root = inflater.inflate(R.layout.activity_no_screen_bp_measure, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this call with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoScreenBpMeasureBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    // The local id always holds the last id tried, so a break leaves it naming the view that
    // failed. Checks run top to bottom and stop at the first gap; if both textview_reason and
    // toolbar were absent, only textview_reason would be reported.
    missingId: {
      id = R.id.constraintlayout_error;
      // The result type is inferred from the local variable, so a view with this id but of another
      // class fails with ClassCastException rather than a break.
      ConstraintLayout constraintlayoutError = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutError == null) {
        break missingId;
      }

      id = R.id.constraintlayout_measuring;
      ConstraintLayout constraintlayoutMeasuring = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutMeasuring == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_error;
      ImageView imageviewError = ViewBindings.findChildViewById(rootView, id);
      if (imageviewError == null) {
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

      id = R.id.textview_battery;
      TextView textviewBattery = ViewBindings.findChildViewById(rootView, id);
      if (textviewBattery == null) {
        break missingId;
      }

      id = R.id.textview_error_tip;
      TextView textviewErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewErrorTip == null) {
        break missingId;
      }

      id = R.id.textview_heart;
      TextView textviewHeart = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeart == null) {
        break missingId;
      }

      id = R.id.textview_ok;
      TextView textviewOk = ViewBindings.findChildViewById(rootView, id);
      if (textviewOk == null) {
        break missingId;
      }

      id = R.id.textview_person;
      TextView textviewPerson = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerson == null) {
        break missingId;
      }

      id = R.id.textview_reason;
      TextView textviewReason = ViewBindings.findChildViewById(rootView, id);
      if (textviewReason == null) {
        break missingId;
      }

      id = R.id.textview_solution;
      TextView textviewSolution = ViewBindings.findChildViewById(rootView, id);
      if (textviewSolution == null) {
        break missingId;
      }

      id = R.id.textview_start_measure;
      TextView textviewStartMeasure = ViewBindings.findChildViewById(rootView, id);
      if (textviewStartMeasure == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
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
      // The toolbar root is taken as a plain View, because it is the top of an included layout and
      // only its own binding knows its children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind checks the toolbar's inner views in turn and can throw for its own ids
      // after every lookup here has passed.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root itself is cast here, so a root that is not a ConstraintLayout fails even when
      // every child was found.
      return new ActivityNoScreenBpMeasureBinding((ConstraintLayout) rootView,
          constraintlayoutError, constraintlayoutMeasuring, guideline, imageview, imageviewError,
          imageviewHeart, imageviewOk, imageviewPerson, textviewBattery, textviewErrorTip,
          textviewHeart, textviewOk, textviewPerson, textviewReason, textviewSolution,
          textviewStartMeasure, textviewTitle, textviewUnit, textviewValue, binding_toolbar);
    }
    // Runs only after a break, turning the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name, for example "Missing required view with ID:
    // com.norvefen.uhealth:id/textview_value".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
