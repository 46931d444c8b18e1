/*
 * Gives typed access to the feedback layout's button, edit text and count label under a
 * LinearLayout root. inflate creates R.layout.activity_feedback, optionally adds it to a parent
 * and passes it to bind. bind resolves the three ids in order and throws with the name of the
 * first missing id; on success it returns an instance that never changes.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonFeedback;

  @NonNull
  public final EditText edittextFeedback;

  @NonNull
  public final TextView textviewCount;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button buttonFeedback,
      @NonNull EditText edittextFeedback, @NonNull TextView textviewCount) {
    this.rootView = rootView;
    this.buttonFeedback = buttonFeedback;
    this.edittextFeedback = edittextFeedback;
    this.textviewCount = textviewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand so that bind gets the new
    // root.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing view.
    int id;
    // A failed lookup breaks here with id naming the missing view; with button_feedback absent,
    // the message names it even if the other two are missing as well.
    missingId: {
      id = R.id.button_feedback;
      Button buttonFeedback = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeedback == null) {
        break missingId;
      }

      id = R.id.edittext_feedback;
      EditText edittextFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edittextFeedback == null) {
        break missingId;
      }

      id = R.id.textview_count;
      TextView textviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCount == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityFeedbackBinding((LinearLayout) rootView, buttonFeedback, edittextFeedback,
          textviewCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
