/*
 * Keeps final references to the ConstraintLayout root of the layout_mox_temperature_error_window
 * tree and to its five required children, so callers can reach them without their own lookups.
 * Every instance comes from bind, either directly or through an inflate overload: inflate builds
 * the tree, adds it to a parent when asked, and then passes the root to bind. bind looks up each
 * child by id in a fixed order and either returns a complete binding or throws, naming the first
 * id it could not find.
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

public final class LayoutMoxTemperatureErrorWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageviewError;

  @NonNull
  public final TextView textviewIKnow;

  @NonNull
  public final TextView textviewMessage;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Private, so every instance passes through bind, which has already checked each argument for
   * null.
   */
  private LayoutMoxTemperatureErrorWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView imageviewError, @NonNull TextView textviewIKnow,
      @NonNull TextView textviewMessage, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageviewError = imageviewError;
    this.textviewIKnow = textviewIKnow;
    this.textviewMessage = textviewMessage;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoxTemperatureErrorWindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so width, height and
    // margins set on the layout's root element are dropped, and the tree is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoxTemperatureErrorWindowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so this call returns the inflated root that bind
    // needs rather than the parent. The parent still supplies layout params, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mox_temperature_error_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoxTemperatureErrorWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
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

      id = R.id.textview_message;
      TextView textviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessage == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups found a view. The cast expects the layout's root to be
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new LayoutMoxTemperatureErrorWindowBinding((ConstraintLayout) rootView, divider,
          imageviewError, textviewIKnow, textviewMessage, textviewTitle);
    }
    // id still holds the value assigned just before the failed lookup. So if both divider and
    // textview_title are absent, the message names divider, the one checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
