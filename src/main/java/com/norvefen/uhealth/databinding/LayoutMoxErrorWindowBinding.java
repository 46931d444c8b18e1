/*
 * Binds the layout_mox_error_window layout: bind looks up a divider View, an ImageView and three
 * TextViews under a ConstraintLayout root and keeps them in final fields, and inflate builds the
 * tree from the resource before passing its root to bind. Any missing child stops binding with a
 * NullPointerException naming that id.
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

public final class LayoutMoxErrorWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageviewError;

  @NonNull
  public final TextView textviewIKnow;

  @NonNull
  public final TextView textviewRedLightTip;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Only bind reaches this constructor, after every lookup returned non-null.
   */
  private LayoutMoxErrorWindowBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imageviewError, @NonNull TextView textviewIKnow,
      @NonNull TextView textviewRedLightTip, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageviewError = imageviewError;
    this.textviewIKnow = textviewIKnow;
    this.textviewRedLightTip = textviewRedLightTip;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoxErrorWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root and leaves it detached;
    // the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoxErrorWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater build matching layout params; when attachToParent is true
    // parent must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.layout_mox_error_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoxErrorWindowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order divider, imageview_error, textview_i_know, textview_red_light_tip,
    // textview_title; on a break id still holds the failing one, so a missing
    // textview_red_light_tip is reported even if textview_title is missing too.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageview_error;
      ImageView imageviewError = ViewBindings.findChildViewById(rootView, id);
      if (imageviewError == null) {
        break missingId;
      }

      id = R.id.textview_i_know;
      TextView textviewIKnow = ViewBindings.findChildViewById(rootView, id);
      if (textviewIKnow == null) {
        break missingId;
      }

      id = R.id.textview_red_light_tip;
      TextView textviewRedLightTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewRedLightTip == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new LayoutMoxErrorWindowBinding((ConstraintLayout) rootView, divider, imageviewError,
          textviewIKnow, textviewRedLightTip, textviewTitle);
    }
    // Converts the numeric id to its resource name for the message; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
