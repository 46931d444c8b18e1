/*
 * Inflates the pickerview_time layout, or wraps a view tree already built from it, and exposes its
 * views as typed, non-null fields. Both inflate overloads end in bind. bind checks nine children
 * by id: a ShapeButton, an AppCompatImageView, a LinearLayout and six CustomWheelView instances.
 * It calls the private constructor only when every check passes. The first child found missing
 * ends binding with a NullPointerException naming its id. The root must be a FrameLayout, but that
 * cast happens only after all lookups succeed.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.pickerview.view.CustomWheelView;
import com.hjq.shape.view.ShapeButton;
import com.norvefen.uhealth.R;

public final class PickerviewTimeBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeButton btOk;

  @NonNull
  public final CustomWheelView day;

  @NonNull
  public final AppCompatImageView dismiss;

  @NonNull
  public final CustomWheelView hour;

  @NonNull
  public final CustomWheelView min;

  @NonNull
  public final CustomWheelView month;

  @NonNull
  public final CustomWheelView second;

  /**
   * A LinearLayout found by id below the root; it is not the root itself.
   */
  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final CustomWheelView year;

  /**
   * Private, so an instance exists only after bind has found all nine views.
   */
  private PickerviewTimeBinding(@NonNull FrameLayout rootView, @NonNull ShapeButton btOk,
      @NonNull CustomWheelView day, @NonNull AppCompatImageView dismiss,
      @NonNull CustomWheelView hour, @NonNull CustomWheelView min, @NonNull CustomWheelView month,
      @NonNull CustomWheelView second, @NonNull LinearLayout timepicker,
      @NonNull CustomWheelView year) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.day = day;
    this.dismiss = dismiss;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timepicker = timepicker;
    this.year = year;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerviewTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the XML root's layout attributes give no layout params; the
    // caller supplies them when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerviewTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true, the root is added below instead,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.pickerview_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerviewTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are tried in field order, so with dismiss and year both absent, the exception names
    // dismiss and the later lookups never run.
    missingId: {
      id = R.id.btOk;
      ShapeButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.day;
      CustomWheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.dismiss;
      AppCompatImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.hour;
      CustomWheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      CustomWheelView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      CustomWheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      CustomWheelView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.year;
      CustomWheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type passes every lookup and then throws
      // ClassCastException instead of the missing-view error.
      return new PickerviewTimeBinding((FrameLayout) rootView, btOk, day, dismiss, hour, min, month,
          second, timepicker, year);
    }
    // Runs only after a break; id is the id whose lookup returned null, and getResourceName turns
    // it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
