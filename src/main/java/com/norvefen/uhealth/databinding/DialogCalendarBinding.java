package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.norvefen.uhealth.R;

public final class DialogCalendarBinding implements ViewBinding {

  @NonNull private final FrameLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView monthNext;

  @NonNull
  public final ImageView monthUp;

  @NonNull
  public final TextView textMonthDay;

  /**
   * Arguments arrive in the same order that bind finds the views; any reordering here must be
   * matched in the call at the end of bind.
   */
  private DialogCalendarBinding(@NonNull FrameLayout rootView, @NonNull CalendarView calendarView,
      @NonNull ImageView monthNext, @NonNull ImageView monthUp, @NonNull TextView textMonthDay) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.monthNext = monthNext;
    this.monthUp = monthUp;
    this.textMonthDay = textMonthDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout parameters until
    // it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run calendarView, monthNext, monthUp, textMonthDay; if several are absent, only the
    // first in that order appears in the exception message.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.monthNext;
      ImageView monthNext = ViewBindings.findChildViewById(rootView, id);
      if (monthNext == null) {
        break missingId;
      }

      id = R.id.monthUp;
      ImageView monthUp = ViewBindings.findChildViewById(rootView, id);
      if (monthUp == null) {
        break missingId;
      }

      id = R.id.textMonthDay;
      TextView textMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (textMonthDay == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other root type throws ClassCastException here.
      return new DialogCalendarBinding((FrameLayout) rootView, calendarView, monthNext, monthUp,
          textMonthDay);
    }
    // Converts the failing numeric id to its resource name, such as package:id/monthUp, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
