/*
 * Binds the dialog_ring_oxygen_pulse_question layout to its ShapeLinearLayout root and five
 * children: a LinearLayout, a RelativeLayout, a ShapeTextView and two TextViews. The inflate
 * overloads create the tree and pass it to bind. bind finds each child by ID in a fixed order and
 * builds the binding only once all five are present. If one is absent it throws, naming that
 * view's resource, and no binding is produced.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class DialogRingOxygenPulseQuestionBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final LinearLayout llTable;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final ShapeTextView stvKnow;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogRingOxygenPulseQuestionBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull LinearLayout llTable, @NonNull RelativeLayout rlClose,
      @NonNull ShapeTextView stvKnow, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llTable = llTable;
    this.rlClose = rlClose;
    this.stvKnow = stvKnow;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRingOxygenPulseQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRingOxygenPulseQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, when given, only shapes the root's layout params.
    // Attaching follows only if requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_ring_oxygen_pulse_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRingOxygenPulseQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it on the failing view. If llTable and rlClose
    // are found but stvKnow is not, the message names stvKnow, and tvDesc and tvTitle are skipped.
    missingId: {
      id = R.id.llTable;
      LinearLayout llTable = ViewBindings.findChildViewById(rootView, id);
      if (llTable == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.stvKnow;
      ShapeTextView stvKnow = ViewBindings.findChildViewById(rootView, id);
      if (stvKnow == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRingOxygenPulseQuestionBinding((ShapeLinearLayout) rootView, llTable,
          rlClose, stvKnow, tvDesc, tvTitle);
    }
    // The int ID is converted to its resource name, so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
