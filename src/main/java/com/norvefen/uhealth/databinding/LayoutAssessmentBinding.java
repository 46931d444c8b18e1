/*
 * Binds the layout_assessment layout, a ConstraintLayout root with an assessment text view and a
 * title text view. inflate builds the tree, attaches it to the parent only when asked, and passes
 * it to bind. bind finds the assessment text first and then the title, and throws with the
 * resource name of whichever is missing first.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class LayoutAssessmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewAssessment;

  @NonNull
  public final TextView textviewAssessmentTitle;

  private LayoutAssessmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewAssessment, @NonNull TextView textviewAssessmentTitle) {
    this.rootView = rootView;
    this.textviewAssessment = textviewAssessment;
    this.textviewAssessmentTitle = textviewAssessmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed here only for layout params. When attachToParent is true, the root is added
    // below, so a null parent then throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.layout_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAssessmentBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.textview_assessment;
      TextView textviewAssessment = ViewBindings.findChildViewById(rootView, id);
      if (textviewAssessment == null) {
        break missingId;
      }

      id = R.id.textview_assessment_title;
      // If this lookup fails, id still holds textview_assessment_title, so the error message names
      // the title view rather than the assessment text.
      TextView textviewAssessmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewAssessmentTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new LayoutAssessmentBinding((ConstraintLayout) rootView, textviewAssessment,
          textviewAssessmentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
