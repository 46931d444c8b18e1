/*
 * Wraps the dialog_activity_rule layout, whose root is a ConstraintLayout, and gives typed access
 * to two children, imageviewClose and textviewMeasureTime. Both inflate overloads pass the new
 * tree to bind. bind finds both children before it builds the binding and throws, naming the
 * missing ID, if either is absent. The result is immutable and all its fields are non-null.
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

public final class DialogActivityRuleBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final TextView textviewMeasureTime;

  private DialogActivityRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewClose, @NonNull TextView textviewMeasureTime) {
    this.rootView = rootView;
    this.imageviewClose = imageviewClose;
    this.textviewMeasureTime = textviewMeasureTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the inflated root for bind. Adding the root to
    // the parent is done separately, and only when attachToParent is true, in which case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_activity_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityRuleBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Searches run in the order imageview_close, then textview_measure_time. Whichever is missing
    // first decides the ID in the error message.
    missingId: {
      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.textview_measure_time;
      TextView textviewMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureTime == null) {
        break missingId;
      }

      // bind expects rootView to be a ConstraintLayout; another root type makes this cast throw
      // ClassCastException.
      return new DialogActivityRuleBinding((ConstraintLayout) rootView, imageviewClose,
          textviewMeasureTime);
    }
    // The resource name appears in package:type/entry form, so a missing close image shows up as a
    // name ending in id/imageview_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
