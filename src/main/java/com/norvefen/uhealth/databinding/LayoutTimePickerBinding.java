/*
 * Binds the layout_time_picker tree, a LinearLayout, to six CustomWheelView fields and to
 * timepicker, which is the root itself. bind, called directly or by inflate, looks up the wheels
 * in the order day, hour, min, month, second, year. It throws NullPointerException naming the
 * first wheel missing, so a binding it returns has all six wheels set.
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

public final class LayoutTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomWheelView day;

  @NonNull
  public final CustomWheelView hour;

  @NonNull
  public final CustomWheelView min;

  @NonNull
  public final CustomWheelView month;

  @NonNull
  public final CustomWheelView second;

  /**
   * Same object as the private root; bind fills it by casting rootView, not by lookup.
   */
  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final CustomWheelView year;

  private LayoutTimePickerBinding(@NonNull LinearLayout rootView, @NonNull CustomWheelView day,
      @NonNull CustomWheelView hour, @NonNull CustomWheelView min, @NonNull CustomWheelView month,
      @NonNull CustomWheelView second, @NonNull LinearLayout timepicker,
      @NonNull CustomWheelView year) {
    this.rootView = rootView;
    this.day = day;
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
  public static LayoutTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the new LinearLayout is returned, then attaches it only on request;
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id names the lookup in progress, so after a break it identifies which wheel was missing.
    // With year absent but all others present, the exception names year, and only after the five
    // earlier lookups and the timepicker cast succeed.
    missingId: {
      id = R.id.day;
      CustomWheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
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

      // Casting the root here throws ClassCastException if it is not a LinearLayout, before year
      // is looked up.
      LinearLayout timepicker = (LinearLayout) rootView;

      id = R.id.year;
      CustomWheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      return new LayoutTimePickerBinding((LinearLayout) rootView, day, hour, min, month, second,
          timepicker, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
