/*
 * Wraps the item_chart_day_z layout in typed fields. The FrameLayout root holds two FrameLayouts,
 * a VerticalDottedLine and four ShapeTextViews. Every path to an instance goes through bind, which
 * checks the seven children in order and stops at the first missing one. frameFather and llFather
 * share a type but come from separate IDs, so each field refers to its own view.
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

import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.VerticalDottedLine;

public final class ItemChartDayZBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameFather;

  @NonNull
  public final VerticalDottedLine line;

  @NonNull
  public final FrameLayout llFather;

  @NonNull
  public final ShapeTextView tvName;

  @NonNull
  public final ShapeTextView tvName2;

  @NonNull
  public final ShapeTextView tvName3;

  @NonNull
  public final ShapeTextView tvName4;

  private ItemChartDayZBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameFather,
      @NonNull VerticalDottedLine line, @NonNull FrameLayout llFather,
      @NonNull ShapeTextView tvName, @NonNull ShapeTextView tvName2, @NonNull ShapeTextView tvName3,
      @NonNull ShapeTextView tvName4) {
    this.rootView = rootView;
    this.frameFather = frameFather;
    this.line = line;
    this.llFather = llFather;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvName4 = tvName4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartDayZBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartDayZBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent's layout parameters; it is attached below only when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_chart_day_z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartDayZBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // frameFather is checked first, so if it is absent the error names frameFather even when other
    // children are missing too.
    missingId: {
      id = R.id.frameFather;
      FrameLayout frameFather = ViewBindings.findChildViewById(rootView, id);
      if (frameFather == null) {
        break missingId;
      }

      id = R.id.line;
      VerticalDottedLine line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // llFather is looked up independently of frameFather; both must exist, even though they are
      // the same view class.
      id = R.id.llFather;
      FrameLayout llFather = ViewBindings.findChildViewById(rootView, id);
      if (llFather == null) {
        break missingId;
      }

      id = R.id.tvName;
      ShapeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvName2;
      ShapeTextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvName3;
      ShapeTextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      // tvName4 is the last check; reaching the return means all seven lookups succeeded.
      id = R.id.tvName4;
      ShapeTextView tvName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvName4 == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a FrameLayout.
      return new ItemChartDayZBinding((FrameLayout) rootView, frameFather, line, llFather, tvName,
          tvName2, tvName3, tvName4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
