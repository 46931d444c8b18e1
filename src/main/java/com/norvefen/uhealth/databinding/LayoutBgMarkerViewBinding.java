/*
 * Binds the layout_bg_marker_view layout, where the root LinearLayout itself serves as
 * linearlayoutBackground and holds a date text view and a value text view. inflate inflates
 * without attaching, adds the root to the parent when requested, and calls bind. bind reuses the
 * root for the background field and looks up the two text views, date first. It throws with the
 * resource name of the first missing id.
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

public final class LayoutBgMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearlayoutBackground;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewValue;

  private LayoutBgMarkerViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearlayoutBackground, @NonNull TextView textviewDate,
      @NonNull TextView textviewValue) {
    this.rootView = rootView;
    this.linearlayoutBackground = linearlayoutBackground;
    this.textviewDate = textviewDate;
    this.textviewValue = textviewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBgMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBgMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bg_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgMarkerViewBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      // The background field is the root itself, so no lookup is needed and it can never be the
      // missing id. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout linearlayoutBackground = (LinearLayout) rootView;

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      // rootView and linearlayoutBackground are the same object, so getRoot and the background
      // field return the same view.
      return new LayoutBgMarkerViewBinding((LinearLayout) rootView, linearlayoutBackground,
          textviewDate, textviewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
