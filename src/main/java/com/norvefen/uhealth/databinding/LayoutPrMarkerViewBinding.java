/*
 * Binds the layout_pr_marker_view tree: an image, three text views and a ConstraintLayout
 * background. The background is the root view itself rather than a separate child. inflate creates
 * the tree from the layout resource, attaches it to a parent if requested, and passes the root to
 * bind. bind looks up the four real children by id and either builds the binding or throws with
 * the first missing id. Because background and root are one object, changes made through
 * linearlayoutBackground act on getRoot() as well.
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

public final class LayoutPrMarkerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  /**
   * Same object as rootView: bind assigns the root here instead of finding a child, so this field
   * can never be missing.
   */
  @NonNull
  public final ConstraintLayout linearlayoutBackground;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewMeasureCount;

  @NonNull
  public final TextView textviewValue;

  private LayoutPrMarkerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull ConstraintLayout linearlayoutBackground,
      @NonNull TextView textviewDate, @NonNull TextView textviewMeasureCount,
      @NonNull TextView textviewValue) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.linearlayoutBackground = linearlayoutBackground;
    this.textviewDate = textviewDate;
    this.textviewMeasureCount = textviewMeasureCount;
    this.textviewValue = textviewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root even when a parent is given. The
    // parent, which must be non-null if attachToParent is true, is joined afterwards by addView.
    View root = inflater.inflate(R.layout.layout_pr_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrMarkerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      // No lookup is done and no null check is needed, because the root itself fills this field.
      // id therefore still holds imageview's value until it is set for textview_date.
      ConstraintLayout linearlayoutBackground = (ConstraintLayout) rootView;

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_measure_count;
      TextView textviewMeasureCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureCount == null) {
        break missingId;
      }

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      // rootView appears twice, once as the binding root and once as the background, and both
      // casts require a ConstraintLayout root.
      return new LayoutPrMarkerViewBinding((ConstraintLayout) rootView, imageview,
          linearlayoutBackground, textviewDate, textviewMeasureCount, textviewValue);
    }
    // Only the four looked-up ids can reach this line, so the message always names imageview,
    // textview_date, textview_measure_count or textview_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
