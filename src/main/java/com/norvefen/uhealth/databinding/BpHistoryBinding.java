/*
 * Wraps the bp_history layout, exposing an ExpandableListView, a PopupListView and a
 * TimeRangePicker as final fields over a LinearLayout root. inflate turns the layout into views
 * and passes the root to bind. bind looks up the three children in order and builds the binding
 * only when all exist, otherwise throwing with the first missing one's resource name.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.PopupListView;
import com.norvefen.uhealth.view.widget.TimeRangePicker;

public final class BpHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView lvPressure;

  @NonNull
  public final PopupListView popupLevel;

  @NonNull
  public final TimeRangePicker timeRangePicker;

  /**
   * Private, so instances come only from bind after all three views have been checked for null.
   */
  private BpHistoryBinding(@NonNull LinearLayout rootView, @NonNull ExpandableListView lvPressure,
      @NonNull PopupListView popupLevel, @NonNull TimeRangePicker timeRangePicker) {
    this.rootView = rootView;
    this.lvPressure = lvPressure;
    this.popupLevel = popupLevel;
    this.timeRangePicker = timeRangePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BpHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the view comes back detached without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BpHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout parameters, and addView below
    // attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bp_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BpHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Order decides what is reported: with popup_level and time_range_picker both absent,
    // popup_level is checked first and ends the block with its ID.
    missingId: {
      id = R.id.lv_pressure;
      ExpandableListView lvPressure = ViewBindings.findChildViewById(rootView, id);
      if (lvPressure == null) {
        break missingId;
      }

      id = R.id.popup_level;
      PopupListView popupLevel = ViewBindings.findChildViewById(rootView, id);
      if (popupLevel == null) {
        break missingId;
      }

      id = R.id.time_range_picker;
      TimeRangePicker timeRangePicker = ViewBindings.findChildViewById(rootView, id);
      if (timeRangePicker == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new BpHistoryBinding((LinearLayout) rootView, lvPressure, popupLevel, timeRangePicker);
    }
    // getResourceName turns the ID left in id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
