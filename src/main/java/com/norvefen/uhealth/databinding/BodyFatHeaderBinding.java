/*
 * Wraps the body_fat_header layout: one image, three nested LinearLayouts and eight text views
 * under a LinearLayout root, all exposed as final fields. inflate turns the layout resource into
 * views and passes the root to bind, which is also the entry point for a view tree that already
 * exists. bind resolves the twelve children one by one and builds the binding only when every
 * lookup succeeds. On a missing child it throws with that child's resource name, so callers either
 * get a complete binding with no null fields or an exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class BodyFatHeaderBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMeasure;

  /**
   * Found by ID under the root like the text views, so bind requires this container to carry the
   * layout_measure_circle ID, not merely to exist.
   */
  @NonNull
  public final LinearLayout layoutMeasureCircle;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final LinearLayout layoutWeight;

  @NonNull
  public final TextView textCompare;

  @NonNull
  public final TextView textFateRate;

  @NonNull
  public final TextView textLabelWeight;

  @NonNull
  public final TextView textScore;

  @NonNull
  public final TextView textStep;

  @NonNull
  public final TextView textStepTip;

  @NonNull
  public final TextView textTargetWeight;

  @NonNull
  public final TextView textWeight;

  /**
   * Private, so the twelve arguments can only come from bind, which has already checked each for
   * null.
   */
  private BodyFatHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMeasure,
      @NonNull LinearLayout layoutMeasureCircle, @NonNull LinearLayout layoutTip,
      @NonNull LinearLayout layoutWeight, @NonNull TextView textCompare,
      @NonNull TextView textFateRate, @NonNull TextView textLabelWeight,
      @NonNull TextView textScore, @NonNull TextView textStep, @NonNull TextView textStepTip,
      @NonNull TextView textTargetWeight, @NonNull TextView textWeight) {
    this.rootView = rootView;
    this.imgMeasure = imgMeasure;
    this.layoutMeasureCircle = layoutMeasureCircle;
    this.layoutTip = layoutTip;
    this.layoutWeight = layoutWeight;
    this.textCompare = textCompare;
    this.textFateRate = textFateRate;
    this.textLabelWeight = textLabelWeight;
    this.textScore = textScore;
    this.textStep = textStep;
    this.textStepTip = textStepTip;
    this.textTargetWeight = textTargetWeight;
    this.textWeight = textWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyFatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout parameters from the layout resource
    // are not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BodyFatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the parent only lends layout
    // parameters; the addView below attaches instead, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.body_fat_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BodyFatHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup keeps the failing ID available after a break; e.g. if the
      // layout lacks text_score, the first seven checks pass, id becomes R.id.text_score, the
      // lookup returns null, and control leaves the block with that value.
      id = R.id.img_measure;
      ImageView imgMeasure = ViewBindings.findChildViewById(rootView, id);
      if (imgMeasure == null) {
        break missingId;
      }

      id = R.id.layout_measure_circle;
      LinearLayout layoutMeasureCircle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeasureCircle == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.layout_weight;
      LinearLayout layoutWeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeight == null) {
        break missingId;
      }

      id = R.id.text_compare;
      TextView textCompare = ViewBindings.findChildViewById(rootView, id);
      if (textCompare == null) {
        break missingId;
      }

      id = R.id.text_fate_rate;
      TextView textFateRate = ViewBindings.findChildViewById(rootView, id);
      if (textFateRate == null) {
        break missingId;
      }

      id = R.id.text_label_weight;
      TextView textLabelWeight = ViewBindings.findChildViewById(rootView, id);
      if (textLabelWeight == null) {
        break missingId;
      }

      id = R.id.text_score;
      TextView textScore = ViewBindings.findChildViewById(rootView, id);
      if (textScore == null) {
        break missingId;
      }

      id = R.id.text_step;
      TextView textStep = ViewBindings.findChildViewById(rootView, id);
      if (textStep == null) {
        break missingId;
      }

      id = R.id.text_step_tip;
      TextView textStepTip = ViewBindings.findChildViewById(rootView, id);
      if (textStepTip == null) {
        break missingId;
      }

      id = R.id.text_target_weight;
      TextView textTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (textTargetWeight == null) {
        break missingId;
      }

      // Last of the twelve checks; a missing text_weight is reported only when all eleven earlier
      // views were found.
      id = R.id.text_weight;
      TextView textWeight = ViewBindings.findChildViewById(rootView, id);
      if (textWeight == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's root to be a
      // LinearLayout, and any other root type fails with a ClassCastException.
      return new BodyFatHeaderBinding((LinearLayout) rootView, imgMeasure, layoutMeasureCircle,
          layoutTip, layoutWeight, textCompare, textFateRate, textLabelWeight, textScore, textStep,
          textStepTip, textTargetWeight, textWeight);
    }
    // getResourceName turns the integer ID left in id into its resource name, so the message
    // identifies which of the twelve views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
