/*
 * Binds the layout_bp_marker_view tree, exposing an image, four text views for date, dbp, sbp and
 * measure count, and the root ConstraintLayout a second time as linearlayoutBackground. inflate
 * builds the tree and hands it to bind. bind looks up the children in a fixed order and throws,
 * naming the first id it cannot find. Because linearlayoutBackground and getRoot return the same
 * object, changes made through either act on one view.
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

public final class LayoutBpMarkerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ConstraintLayout linearlayoutBackground;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewDbp;

  @NonNull
  public final TextView textviewMeasureCount;

  @NonNull
  public final TextView textviewSbp;

  private LayoutBpMarkerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull ConstraintLayout linearlayoutBackground,
      @NonNull TextView textviewDate, @NonNull TextView textviewDbp,
      @NonNull TextView textviewMeasureCount, @NonNull TextView textviewSbp) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.linearlayoutBackground = linearlayoutBackground;
    this.textviewDate = textviewDate;
    this.textviewDbp = textviewDbp;
    this.textviewMeasureCount = textviewMeasureCount;
    this.textviewSbp = textviewSbp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBpMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBpMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; passing attachToParent true with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.layout_bp_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBpMarkerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks with id still set to that view's identifier. For example, if
    // imageview is found but textview_date is missing, id equals R.id.textview_date, the exception
    // names it, and the dbp, measure count and sbp lookups never run.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      // This field is not looked up by id: the root is cast and reused. The step cannot fail with
      // a missing id, and although it sits between the image and date lookups, it never changes
      // which id a failure reports.
      ConstraintLayout linearlayoutBackground = (ConstraintLayout) rootView;

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_dbp;
      TextView textviewDbp = ViewBindings.findChildViewById(rootView, id);
      if (textviewDbp == null) {
        break missingId;
      }

      id = R.id.textview_measure_count;
      TextView textviewMeasureCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureCount == null) {
        break missingId;
      }

      id = R.id.textview_sbp;
      TextView textviewSbp = ViewBindings.findChildViewById(rootView, id);
      if (textviewSbp == null) {
        break missingId;
      }

      // The same cast is repeated for the root field. A root that is not a ConstraintLayout would
      // already have failed at the cast above.
      return new LayoutBpMarkerViewBinding((ConstraintLayout) rootView, imageview,
          linearlayoutBackground, textviewDate, textviewDbp, textviewMeasureCount, textviewSbp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
