/*
 * Binds layout_healthy_habits, whose root is a ShapeLinearLayout, to four TextViews and the
 * LinearLayout llTitle. Callers either inflate the layout or pass an existing root to bind.
 * inflate leaves attaching to an explicit addView. bind checks the five ids in a fixed order and
 * stops at the first absent one, throwing with its resource name, so no instance has a null field.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class LayoutHealthyHabitsBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot with its ShapeLinearLayout type.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView activityLevel;

  @NonNull
  public final TextView drinkingStatus;

  @NonNull
  public final TextView exerciseFrequency;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView smokingStatus;

  private LayoutHealthyHabitsBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull TextView activityLevel, @NonNull TextView drinkingStatus,
      @NonNull TextView exerciseFrequency, @NonNull LinearLayout llTitle,
      @NonNull TextView smokingStatus) {
    this.rootView = rootView;
    this.activityLevel = activityLevel;
    this.drinkingStatus = drinkingStatus;
    this.exerciseFrequency = exerciseFrequency;
    this.llTitle = llTitle;
    this.smokingStatus = smokingStatus;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthyHabitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the result is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthyHabitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.layout_healthy_habits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthyHabitsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor, and id then holds the first id whose
    // lookup returned null. For example, if the first three lookups succeed and llTitle is
    // missing, the message names R.id.llTitle.
    missingId: {
      id = R.id.activityLevel;
      TextView activityLevel = ViewBindings.findChildViewById(rootView, id);
      if (activityLevel == null) {
        break missingId;
      }

      id = R.id.drinkingStatus;
      TextView drinkingStatus = ViewBindings.findChildViewById(rootView, id);
      if (drinkingStatus == null) {
        break missingId;
      }

      id = R.id.exerciseFrequency;
      TextView exerciseFrequency = ViewBindings.findChildViewById(rootView, id);
      if (exerciseFrequency == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.smokingStatus;
      TextView smokingStatus = ViewBindings.findChildViewById(rootView, id);
      if (smokingStatus == null) {
        break missingId;
      }

      // rootView is cast only after all five lookups succeed. A root of another type throws
      // ClassCastException instead of the missing-view error.
      return new LayoutHealthyHabitsBinding((ShapeLinearLayout) rootView, activityLevel,
          drinkingStatus, exerciseFrequency, llTitle, smokingStatus);
    }
    // getResourceName gives the name in package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
