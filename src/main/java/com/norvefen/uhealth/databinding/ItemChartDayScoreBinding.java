/*
 * Wraps the item_chart_day_score layout, a FrameLayout root containing a VerticalDottedLine, a
 * FrameLayout and a ShapeTextView, in typed fields. The inflate overloads and direct callers all
 * reach bind. bind confirms the three children in order and builds the instance only when all are
 * found.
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

public final class ItemChartDayScoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VerticalDottedLine line;

  @NonNull
  public final FrameLayout llFather;

  @NonNull
  public final ShapeTextView tvScore;

  private ItemChartDayScoreBinding(@NonNull FrameLayout rootView, @NonNull VerticalDottedLine line,
      @NonNull FrameLayout llFather, @NonNull ShapeTextView tvScore) {
    this.rootView = rootView;
    this.line = line;
    this.llFather = llFather;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartDayScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartDayScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chart_day_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartDayScoreBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The order line, llFather, tvScore decides which ID the error names: with line and tvScore
    // both absent, the message names line.
    missingId: {
      id = R.id.line;
      VerticalDottedLine line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llFather;
      // A view with this ID that is not a FrameLayout throws ClassCastException at this assignment
      // rather than taking the missing-view path.
      FrameLayout llFather = ViewBindings.findChildViewById(rootView, id);
      if (llFather == null) {
        break missingId;
      }

      id = R.id.tvScore;
      ShapeTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemChartDayScoreBinding((FrameLayout) rootView, line, llFather, tvScore);
    }
    // Only the first missing ID is reported; any later absent children go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
