/*
 * Binds the dialog_time_selected layout, giving typed access to month and year number pickers and
 * to cancel, confirm and measure-time labels under a ConstraintLayout root. The inflate overloads
 * create the tree and pass it to bind. bind checks the five children one after another and builds
 * the binding only once all of them are found. After that the fields never change, and getRoot
 * returns the view that bind received.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.uhealth.R;

public final class DialogTimeSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPickerView numberpickerMonth;

  @NonNull
  public final NumberPickerView numberpickerYear;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final TextView textviewMeasureTime;

  @NonNull
  public final TextView textviewSure;

  private DialogTimeSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPickerView numberpickerMonth, @NonNull NumberPickerView numberpickerYear,
      @NonNull TextView textviewCancel, @NonNull TextView textviewMeasureTime,
      @NonNull TextView textviewSure) {
    this.rootView = rootView;
    this.numberpickerMonth = numberpickerMonth;
    this.numberpickerYear = numberpickerYear;
    this.textviewCancel = textviewCancel;
    this.textviewMeasureTime = textviewMeasureTime;
    this.textviewSure = textviewSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the return value is the layout's root, not the parent. The parent is
    // still used to create suitable layout params.
    View root = inflater.inflate(R.layout.dialog_time_selected, parent, false);
    // Manual attachment assumes a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeSelectedBinding bind(@NonNull View rootView) {
    int id;
    // The order is month picker, year picker, cancel, measure time, then sure. A break leaves id
    // at the first absent view. For example, if only textview_sure is missing, the first four
    // lookups succeed and the message names textview_sure.
    missingId: {
      id = R.id.numberpicker_month;
      NumberPickerView numberpickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (numberpickerMonth == null) {
        break missingId;
      }

      id = R.id.numberpicker_year;
      NumberPickerView numberpickerYear = ViewBindings.findChildViewById(rootView, id);
      if (numberpickerYear == null) {
        break missingId;
      }

      id = R.id.textview_cancel;
      TextView textviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancel == null) {
        break missingId;
      }

      id = R.id.textview_measure_time;
      TextView textviewMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureTime == null) {
        break missingId;
      }

      id = R.id.textview_sure;
      TextView textviewSure = ViewBindings.findChildViewById(rootView, id);
      if (textviewSure == null) {
        break missingId;
      }

      // All five lookups succeeded. The cast requires a ConstraintLayout root.
      return new DialogTimeSelectedBinding((ConstraintLayout) rootView, numberpickerMonth,
          numberpickerYear, textviewCancel, textviewMeasureTime, textviewSure);
    }
    // Resolves the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
