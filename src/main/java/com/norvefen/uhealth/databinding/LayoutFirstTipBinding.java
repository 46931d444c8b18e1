/*
 * Turns the layout_first_tip layout into a holder of its views: inflate builds the tree and passes
 * its root to bind, which finds three required TextViews by id and keeps them, with the root, in
 * final fields.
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

/**
 * Only bind calls the constructor, so a returned binding has all fields non-null.
 */
public final class LayoutFirstTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewBpHistoryReadTip;

  @NonNull
  public final TextView textviewIKnow;

  @NonNull
  public final TextView textviewTitle;

  private LayoutFirstTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewBpHistoryReadTip, @NonNull TextView textviewIKnow,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.textviewBpHistoryReadTip = textviewBpHistoryReadTip;
    this.textviewIKnow = textviewIKnow;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only shapes the root's layout params; the attach, if asked,
    // comes next, and then parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_first_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstTipBinding bind(@NonNull View rootView) {
    int id;
    // A break skips to the throw with id still holding the failed lookup; if textview_i_know is
    // absent, textview_title is never searched and the message names textview_i_know.
    missingId: {
      id = R.id.textview_bp_history_read_tip;
      TextView textviewBpHistoryReadTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewBpHistoryReadTip == null) {
        break missingId;
      }

      id = R.id.textview_i_know;
      TextView textviewIKnow = ViewBindings.findChildViewById(rootView, id);
      if (textviewIKnow == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutFirstTipBinding((ConstraintLayout) rootView, textviewBpHistoryReadTip,
          textviewIKnow, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
