/*
 * Binds the layout_bp_assessment_window tree to typed fields for an assessment image, assessment
 * and assessment-title text views, bp source and source-tip text views, and an ensure text view.
 * inflate(inflater) forwards to the three-argument form with no parent. That form inflates,
 * attaches on request, then calls bind. bind looks up all six children in declaration order and
 * either returns a fully populated binding or throws, naming the first absent id. The fields are
 * final and set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class LayoutBpAssessmentWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewAssessment;

  @NonNull
  public final TextView textviewAssessment;

  @NonNull
  public final TextView textviewAssessmentTitle;

  @NonNull
  public final TextView textviewBpSource;

  @NonNull
  public final TextView textviewBpSourceTip;

  @NonNull
  public final TextView textviewEnsure;

  private LayoutBpAssessmentWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewAssessment, @NonNull TextView textviewAssessment,
      @NonNull TextView textviewAssessmentTitle, @NonNull TextView textviewBpSource,
      @NonNull TextView textviewBpSourceTip, @NonNull TextView textviewEnsure) {
    this.rootView = rootView;
    this.imageviewAssessment = imageviewAssessment;
    this.textviewAssessment = textviewAssessment;
    this.textviewAssessmentTitle = textviewAssessmentTitle;
    this.textviewBpSource = textviewBpSource;
    this.textviewBpSourceTip = textviewBpSourceTip;
    this.textviewEnsure = textviewEnsure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no container layout parameters are applied to the root, and the returned tree
   * is detached until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutBpAssessmentWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBpAssessmentWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the root, not parent, reaches bind; attaching to a null
    // parent would throw from addView.
    View root = inflater.inflate(R.layout.layout_bp_assessment_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBpAssessmentWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findChildViewById searches the descendants of rootView, not rootView itself, and yields null
    // for a root that is not a ViewGroup. Each null breaks out with id still naming the view that
    // was not found.
    missingId: {
      id = R.id.imageview_assessment;
      ImageView imageviewAssessment = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAssessment == null) {
        break missingId;
      }

      id = R.id.textview_assessment;
      TextView textviewAssessment = ViewBindings.findChildViewById(rootView, id);
      if (textviewAssessment == null) {
        break missingId;
      }

      id = R.id.textview_assessment_title;
      TextView textviewAssessmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewAssessmentTitle == null) {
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

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a different root type throws ClassCastException
      // after all six lookups succeed.
      return new LayoutBpAssessmentWindowBinding((ConstraintLayout) rootView, imageviewAssessment,
          textviewAssessment, textviewAssessmentTitle, textviewBpSource, textviewBpSourceTip,
          textviewEnsure);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name, so the text ends in id/textview_bp_source when that view is the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
