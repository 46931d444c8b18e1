/*
 * Binds the healthreminderactivity layout: a LinearLayout root holding a CalendarLayout and
 * CalendarView, two month ImageButtons, a GroupRecyclerView, a NestedScrollView, two
 * LinearLayouts, a TitleBar and several text views. bind finds twelve children one after another
 * and keeps the current id in a local, so it can report the first one that is absent. It builds
 * the object only when all twelve are present. Both inflate overloads lead into bind, so the same
 * checks apply whether a caller inflates through this class or binds a view it already has.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.group.GroupRecyclerView;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class HealthreminderactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field shares its name with its type. Inside this class, NestedScrollView in a type
   * position still means the androidx class, but in an expression it refers to this field, because
   * Java prefers a variable over a type of the same name.
   */
  @NonNull
  public final NestedScrollView NestedScrollView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llWeek;

  @NonNull
  public final ImageButton monthNext;

  @NonNull
  public final ImageButton monthUp;

  @NonNull
  public final GroupRecyclerView recyclerView;

  @NonNull
  public final TextView textMonthDay;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ShapeTextView tvHeng;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; reached only through bind once all twelve lookups have returned non-null views.
   */
  private HealthreminderactivityBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView NestedScrollView, @NonNull CalendarLayout calendarLayout,
      @NonNull CalendarView calendarView, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llWeek, @NonNull ImageButton monthNext,
      @NonNull ImageButton monthUp, @NonNull GroupRecyclerView recyclerView,
      @NonNull TextView textMonthDay, @NonNull TitleBar titleBar, @NonNull ShapeTextView tvHeng,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.NestedScrollView = NestedScrollView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.llEmpty = llEmpty;
    this.llWeek = llWeek;
    this.monthNext = monthNext;
    this.monthUp = monthUp;
    this.recyclerView = recyclerView;
    this.textMonthDay = textMonthDay;
    this.titleBar = titleBar;
    this.tvHeng = tvHeng;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthreminderactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthreminderactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is not attached during inflation; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.healthreminderactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthreminderactivityBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block with break skips the constructor call and drops to the throw,
    // with id still set to the lookup that returned null.
    missingId: {
      // The local declared on the next line uses the type NestedScrollView and also names the
      // variable NestedScrollView; within bind it hides the field of the same name.
      id = R.id.NestedScrollView;
      NestedScrollView NestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (NestedScrollView == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_week;
      LinearLayout llWeek = ViewBindings.findChildViewById(rootView, id);
      if (llWeek == null) {
        break missingId;
      }

      id = R.id.monthNext;
      ImageButton monthNext = ViewBindings.findChildViewById(rootView, id);
      if (monthNext == null) {
        break missingId;
      }

      id = R.id.monthUp;
      ImageButton monthUp = ViewBindings.findChildViewById(rootView, id);
      if (monthUp == null) {
        break missingId;
      }

      // The view under this id must be a GroupRecyclerView; a plain RecyclerView there makes the
      // assignment throw ClassCastException.
      id = R.id.recyclerView;
      GroupRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textMonthDay;
      TextView textMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (textMonthDay == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvHeng;
      ShapeTextView tvHeng = ViewBindings.findChildViewById(rootView, id);
      if (tvHeng == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a non-LinearLayout root throws
      // ClassCastException here rather than the missing-view error.
      return new HealthreminderactivityBinding((LinearLayout) rootView, NestedScrollView,
          calendarLayout, calendarView, llEmpty, llWeek, monthNext, monthUp, recyclerView,
          textMonthDay, titleBar, tvHeng, tvTime);
    }
    // Builds the message from the resource name of the first id not found, for example a name
    // ending in tvHeng when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
