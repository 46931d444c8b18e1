/*
 * Binds the dialog_time_interval layout, whose ConstraintLayout root holds a close image, two
 * number pickers, a confirm label and a measure-time label. Callers get the tree from inflate, or
 * pass an existing tree to bind, and then read the children through the final fields. bind
 * resolves all five children before constructing the object, so a binding never exists with only
 * some of its views. If any child is missing, an exception names the first missing id.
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

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.uhealth.R;

public final class DialogTimeIntervalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final NumberPickerView numberpickerLeft;

  @NonNull
  public final NumberPickerView numberpickerRight;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewMeasureTime;

  private DialogTimeIntervalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewClose, @NonNull NumberPickerView numberpickerLeft,
      @NonNull NumberPickerView numberpickerRight, @NonNull TextView textviewEnsure,
      @NonNull TextView textviewMeasureTime) {
    this.rootView = rootView;
    this.imageviewClose = imageviewClose;
    this.numberpickerLeft = numberpickerLeft;
    this.numberpickerRight = numberpickerRight;
    this.textviewEnsure = textviewEnsure;
    this.textviewMeasureTime = textviewMeasureTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent to supply layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, the view the ConstraintLayout
    // cast in bind depends on. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.dialog_time_interval, parent, false);
    // The parent has to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeIntervalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order imageview_close, numberpicker_left, numberpicker_right,
    // textview_ensure, textview_measure_time. If, say, both pickers are absent, the exception
    // names only numberpicker_left, because the search stops at the first failure.
    missingId: {
      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.numberpicker_left;
      // ViewBindings.findChildViewById searches the children of rootView, and the result is
      // assigned to a NumberPickerView. A view with this id but of a different class would fail
      // with a ClassCastException, not with the missing-view error.
      NumberPickerView numberpickerLeft = ViewBindings.findChildViewById(rootView, id);
      if (numberpickerLeft == null) {
        break missingId;
      }

      id = R.id.numberpicker_right;
      NumberPickerView numberpickerRight = ViewBindings.findChildViewById(rootView, id);
      if (numberpickerRight == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_measure_time;
      TextView textviewMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogTimeIntervalBinding((ConstraintLayout) rootView, imageviewClose,
          numberpickerLeft, numberpickerRight, textviewEnsure, textviewMeasureTime);
    }
    // id still holds the id of the lookup that failed, and getResourceName makes it readable for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
