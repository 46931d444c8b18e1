/*
 * Binds the reminder_time layout: a FrameLayout root with a ShapeButton btOk, an
 * AppCompatImageView dismiss, three CustomWheelViews day, hour and min, two MediumBoldTextViews
 * mtv and tvTimeTitle, and a LinearLayout timepicker. inflate builds the layout and passes its
 * root to bind, which resolves the eight children one by one, in the order the constructor takes
 * them, and throws at the first that is missing. Because the constructor is private and only bind
 * calls it, every instance holds non-null references into the single tree returned by getRoot.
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
import com.norvefen.uhealth.widget.MediumBoldTextView;

public final class ReminderTimeBinding implements ViewBinding {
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
  public final MediumBoldTextView mtv;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final MediumBoldTextView tvTimeTitle;

  private ReminderTimeBinding(@NonNull FrameLayout rootView, @NonNull ShapeButton btOk,
      @NonNull CustomWheelView day, @NonNull AppCompatImageView dismiss,
      @NonNull CustomWheelView hour, @NonNull CustomWheelView min,
      @NonNull MediumBoldTextView mtv, @NonNull LinearLayout timepicker,
      @NonNull MediumBoldTextView tvTimeTitle) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.day = day;
    this.dismiss = dismiss;
    this.hour = hour;
    this.min = min;
    this.mtv = mtv;
    this.timepicker = timepicker;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params while attaching is deferred to addView below, which
    // runs only for attachToParent true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.reminder_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the failed one; if day
    // and hour are both absent, the lookup stops at day, so its name is reported and hour is never
    // checked.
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

      id = R.id.mtv;
      MediumBoldTextView mtv = ViewBindings.findChildViewById(rootView, id);
      if (mtv == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      MediumBoldTextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      return new ReminderTimeBinding((FrameLayout) rootView, btOk, day, dismiss, hour, min, mtv,
          timepicker, tvTimeTitle);
    }
    // getResourceName turns the id into its full resource name for the message, so the error
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
