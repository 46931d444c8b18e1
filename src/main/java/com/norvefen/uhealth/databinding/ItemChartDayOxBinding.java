/*
 * Wraps the item_chart_day_ox layout in typed fields. The FrameLayout root holds a
 * VerticalDottedLine, a ShapeFrameLayout, four ShapeTextViews and a plain View. Inflation always
 * goes through bind. bind looks the seven children up in a fixed order and fails on the first one
 * missing, so a binding only exists when all seven are present.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.VerticalDottedLine;

public final class ItemChartDayOxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VerticalDottedLine line;

  @NonNull
  public final ShapeFrameLayout llFather;

  @NonNull
  public final ShapeTextView tvNameDarkWarning;

  @NonNull
  public final ShapeTextView tvNameError;

  @NonNull
  public final ShapeTextView tvNameNormal;

  @NonNull
  public final ShapeTextView tvNameWarning;

  /**
   * Typed only as View, so callers can use just the base View methods on it without casting.
   */
  @NonNull
  public final View viewTop;

  private ItemChartDayOxBinding(@NonNull FrameLayout rootView, @NonNull VerticalDottedLine line,
      @NonNull ShapeFrameLayout llFather, @NonNull ShapeTextView tvNameDarkWarning,
      @NonNull ShapeTextView tvNameError, @NonNull ShapeTextView tvNameNormal,
      @NonNull ShapeTextView tvNameWarning, @NonNull View viewTop) {
    this.rootView = rootView;
    this.line = line;
    this.llFather = llFather;
    this.tvNameDarkWarning = tvNameDarkWarning;
    this.tvNameError = tvNameError;
    this.tvNameNormal = tvNameNormal;
    this.tvNameWarning = tvNameWarning;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartDayOxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartDayOxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; it joins parent only when attachToParent is true, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_chart_day_ox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartDayOxBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups run in declaration order: line, llFather, the four text views, then viewTop. If both
    // tvNameError and viewTop are missing, only tvNameError is reported, because the block exits
    // at the first null.
    missingId: {
      id = R.id.line;
      VerticalDottedLine line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llFather;
      // The generic result is checked against ShapeFrameLayout at this assignment. A view of
      // another class carrying this ID throws ClassCastException here, not the missing-view error.
      ShapeFrameLayout llFather = ViewBindings.findChildViewById(rootView, id);
      if (llFather == null) {
        break missingId;
      }

      id = R.id.tvNameDarkWarning;
      ShapeTextView tvNameDarkWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDarkWarning == null) {
        break missingId;
      }

      id = R.id.tvNameError;
      ShapeTextView tvNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvNameError == null) {
        break missingId;
      }

      id = R.id.tvNameNormal;
      ShapeTextView tvNameNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNameNormal == null) {
        break missingId;
      }

      id = R.id.tvNameWarning;
      ShapeTextView tvNameWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvNameWarning == null) {
        break missingId;
      }

      id = R.id.viewTop;
      // Any view class with this ID passes, because only its presence is checked.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new ItemChartDayOxBinding((FrameLayout) rootView, line, llFather, tvNameDarkWarning,
          tvNameError, tvNameNormal, tvNameWarning, viewTop);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
