/*
 * Wraps the item_chart_day_z_p layout, a FrameLayout root with a VerticalDottedLine, a
 * FrameLayout, one ShapeTextView and a plain View, in typed fields. Both inflate overloads end in
 * bind. bind looks up the four children in a fixed order and throws on the first one missing, so
 * an instance always has all four.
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

public final class ItemChartDayZPBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VerticalDottedLine line;

  @NonNull
  public final FrameLayout llFather;

  @NonNull
  public final ShapeTextView tvNameNormal;

  @NonNull
  public final View viewTop;

  private ItemChartDayZPBinding(@NonNull FrameLayout rootView, @NonNull VerticalDottedLine line,
      @NonNull FrameLayout llFather, @NonNull ShapeTextView tvNameNormal, @NonNull View viewTop) {
    this.rootView = rootView;
    this.line = line;
    this.llFather = llFather;
    this.tvNameNormal = tvNameNormal;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartDayZPBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartDayZPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout parameters here; adding to it happens
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chart_day_z_p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartDayZPBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The order line, llFather, tvNameNormal, viewTop fixes which ID is reported. With only
    // viewTop absent, all three earlier lookups succeed and the message names viewTop.
    missingId: {
      id = R.id.line;
      VerticalDottedLine line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llFather;
      FrameLayout llFather = ViewBindings.findChildViewById(rootView, id);
      if (llFather == null) {
        break missingId;
      }

      id = R.id.tvNameNormal;
      ShapeTextView tvNameNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNameNormal == null) {
        break missingId;
      }

      id = R.id.viewTop;
      // Any view type carrying this ID is accepted.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemChartDayZPBinding((FrameLayout) rootView, line, llFather, tvNameNormal,
          viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
