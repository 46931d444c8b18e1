/*
 * Wraps the item_chart_apnoea layout so callers get its views as typed fields instead of looking
 * them up. The root is a FrameLayout holding a VerticalDottedLine, a LinearLayout and four
 * ShapeTextViews. Both inflate overloads end in bind. bind checks that every required child exists
 * and then builds one instance. All fields are final and set once in the private constructor, so a
 * binding keeps exactly the views found when it was bound.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.VerticalDottedLine;

public final class ItemChartApnoeaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VerticalDottedLine line;

  @NonNull
  public final LinearLayout llFather;

  @NonNull
  public final ShapeTextView tvDarkYellow;

  @NonNull
  public final ShapeTextView tvGreen;

  @NonNull
  public final ShapeTextView tvRed;

  @NonNull
  public final ShapeTextView tvYellow;

  private ItemChartApnoeaBinding(@NonNull FrameLayout rootView,
      @NonNull VerticalDottedLine line, @NonNull LinearLayout llFather,
      @NonNull ShapeTextView tvDarkYellow, @NonNull ShapeTextView tvGreen,
      @NonNull ShapeTextView tvRed, @NonNull ShapeTextView tvYellow) {
    this.rootView = rootView;
    this.line = line;
    this.llFather = llFather;
    this.tvDarkYellow = tvDarkYellow;
    this.tvGreen = tvGreen;
    this.tvRed = tvRed;
    this.tvYellow = tvYellow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartApnoeaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against any parent, and
    // the returned view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartApnoeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its LayoutParams type applies to the root; false stops the
    // inflater from attaching. Attaching happens on the next lines, and only on request, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_chart_apnoea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartApnoeaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first child
    // that was not found. For example, if tvGreen is absent the block exits there, and tvRed and
    // tvYellow are never looked up.
    missingId: {
      id = R.id.line;
      VerticalDottedLine line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llFather;
      LinearLayout llFather = ViewBindings.findChildViewById(rootView, id);
      if (llFather == null) {
        break missingId;
      }

      id = R.id.tvDarkYellow;
      ShapeTextView tvDarkYellow = ViewBindings.findChildViewById(rootView, id);
      if (tvDarkYellow == null) {
        break missingId;
      }

      id = R.id.tvGreen;
      ShapeTextView tvGreen = ViewBindings.findChildViewById(rootView, id);
      if (tvGreen == null) {
        break missingId;
      }

      id = R.id.tvRed;
      ShapeTextView tvRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tvYellow;
      ShapeTextView tvYellow = ViewBindings.findChildViewById(rootView, id);
      if (tvYellow == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemChartApnoeaBinding((FrameLayout) rootView, line, llFather, tvDarkYellow,
          tvGreen, tvRed, tvYellow);
    }
    // getResourceName returns the full package:id/entry name, so a missing tvGreen produces a
    // message ending in ":id/tvGreen".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
