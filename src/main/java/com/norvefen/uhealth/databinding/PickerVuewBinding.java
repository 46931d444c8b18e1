/*
 * Inflates the picker_vuew layout, or wraps a view tree already built from it, and exposes its
 * views as typed, non-null fields. The inflate overloads hand the new root to bind. bind looks up
 * six CustomWheelView children and one LinearLayout by id and builds the binding only if none is
 * null. The root must be a LinearLayout and doubles as the frame field. A missing child ends
 * binding with a NullPointerException naming the id.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.pickerview.view.CustomWheelView;
import com.norvefen.uhealth.R;

public final class PickerVuewBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; frame holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomWheelView day;

  /**
   * Not found by id: bind casts the root into this field rather than searching for it.
   */
  @NonNull
  public final LinearLayout frame;

  @NonNull
  public final CustomWheelView hour;

  @NonNull
  public final CustomWheelView min;

  @NonNull
  public final CustomWheelView month;

  @NonNull
  public final CustomWheelView second;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final CustomWheelView year;

  /**
   * Private, so only bind creates instances, once every view has been found.
   */
  private PickerVuewBinding(@NonNull LinearLayout rootView, @NonNull CustomWheelView day,
      @NonNull LinearLayout frame, @NonNull CustomWheelView hour, @NonNull CustomWheelView min,
      @NonNull CustomWheelView month, @NonNull CustomWheelView second,
      @NonNull LinearLayout timepicker, @NonNull CustomWheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.frame = frame;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timepicker = timepicker;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerVuewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout params from a parent here, so the caller sets them when it adds the
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerVuewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params; attaching happens below,
    // and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.picker_vuew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerVuewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order day, hour, min, month, second, timepicker, year, so if month and
    // year are both absent, the message names month.
    missingId: {
      id = R.id.day;
      CustomWheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException here, after day was found
      // but before the other lookups.
      LinearLayout frame = (LinearLayout) rootView;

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

      return new PickerVuewBinding((LinearLayout) rootView, day, frame, hour, min, month, second,
          timepicker, year);
    }
    // id still holds the id that was assigned just before the failed lookup, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
