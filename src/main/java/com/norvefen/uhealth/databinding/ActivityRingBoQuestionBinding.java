/*
 * Gives typed access to eight required children of the layout inflated from
 * R.layout.activity_ring_bo_question: four LinearLayouts, layoutAnswer1 to layoutAnswer4, and four
 * TextViews, tvAsk1 to tvAsk4. The inflate methods inflate it and pass the root to bind, which
 * looks up the four layouts and then the four text views. bind builds the binding only if all are
 * present; otherwise it throws a NullPointerException naming the first missing id.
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

import com.norvefen.uhealth.R;

public final class ActivityRingBoQuestionBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAnswer1;

  @NonNull
  public final LinearLayout layoutAnswer2;

  @NonNull
  public final LinearLayout layoutAnswer3;

  @NonNull
  public final LinearLayout layoutAnswer4;

  @NonNull
  public final TextView tvAsk1;

  @NonNull
  public final TextView tvAsk2;

  @NonNull
  public final TextView tvAsk3;

  @NonNull
  public final TextView tvAsk4;

  /**
   * Takes the references unchecked; bind is its only caller and has already ruled out null for
   * each.
   */
  private ActivityRingBoQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAnswer1, @NonNull LinearLayout layoutAnswer2,
      @NonNull LinearLayout layoutAnswer3, @NonNull LinearLayout layoutAnswer4,
      @NonNull TextView tvAsk1, @NonNull TextView tvAsk2, @NonNull TextView tvAsk3,
      @NonNull TextView tvAsk4) {
    this.rootView = rootView;
    this.layoutAnswer1 = layoutAnswer1;
    this.layoutAnswer2 = layoutAnswer2;
    this.layoutAnswer3 = layoutAnswer3;
    this.layoutAnswer4 = layoutAnswer4;
    this.tvAsk1 = tvAsk1;
    this.tvAsk2 = tvAsk2;
    this.tvAsk3 = tvAsk3;
    this.tvAsk4 = tvAsk4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRingBoQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater applies no layout params from the root's XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRingBoQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_ring_bo_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRingBoQuestionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of lookups fixes which id is reported: with layoutAnswer2 and tvAsk4 both
      // missing, the message names layoutAnswer2.
      id = R.id.layoutAnswer1;
      LinearLayout layoutAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer1 == null) {
        break missingId;
      }

      id = R.id.layoutAnswer2;
      LinearLayout layoutAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer2 == null) {
        break missingId;
      }

      id = R.id.layoutAnswer3;
      LinearLayout layoutAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer3 == null) {
        break missingId;
      }

      id = R.id.layoutAnswer4;
      LinearLayout layoutAnswer4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer4 == null) {
        break missingId;
      }

      id = R.id.tvAsk1;
      TextView tvAsk1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk1 == null) {
        break missingId;
      }

      id = R.id.tvAsk2;
      TextView tvAsk2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk2 == null) {
        break missingId;
      }

      id = R.id.tvAsk3;
      TextView tvAsk3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk3 == null) {
        break missingId;
      }

      id = R.id.tvAsk4;
      TextView tvAsk4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk4 == null) {
        break missingId;
      }

      return new ActivityRingBoQuestionBinding((LinearLayout) rootView, layoutAnswer1, layoutAnswer2,
          layoutAnswer3, layoutAnswer4, tvAsk1, tvAsk2, tvAsk3, tvAsk4);
    }
    // getResourceName gives the package:type/entry form of the failed id, for example a name
    // ending in id/tvAsk2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
