/*
 * Binds R.layout.activity_ho_time, a LinearLayout root holding an expandable list, two container
 * layouts and six text views. inflate builds the tree and passes it to bind, which resolves each
 * child by id in a fixed order. A missing child ends the lookup and raises a NullPointerException
 * carrying that child's resource name; otherwise all nine children and the root go into final
 * fields. The binding sets no content on any view.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ActivityHoTimeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView exList;

  /**
   * lineContent and lineNoData are both looked up and kept. This binding never changes their
   * visibility.
   */
  @NonNull
  public final LinearLayout lineContent;

  @NonNull
  public final LinearLayout lineNoData;

  /**
   * Uses the same id, R.id.textview_no_mode, as ActivityHoModeSettingBinding. Each bind searches
   * only under its own root, so the two never clash.
   */
  @NonNull
  public final TextView textviewNoMode;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Private, so instances come only from bind after all lookups succeed.
   */
  private ActivityHoTimeBinding(@NonNull LinearLayout rootView, @NonNull ExpandableListView exList,
      @NonNull LinearLayout lineContent, @NonNull LinearLayout lineNoData,
      @NonNull TextView textviewNoMode, @NonNull TextView tvDay, @NonNull TextView tvHour,
      @NonNull TextView tvMinutes, @NonNull TextView tvRefresh, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.exList = exList;
    this.lineContent = lineContent;
    this.lineNoData = lineNoData;
    this.textviewNoMode = textviewNoMode;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvMinutes = tvMinutes;
    this.tvRefresh = tvRefresh;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHoTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHoTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is done below. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ho_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHoTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be reported by name.
    int id;
    // Every failed lookup breaks out of this block, skipping the constructor, while id keeps the
    // id that failed.
    missingId: {
      id = R.id.ex_list;
      ExpandableListView exList = ViewBindings.findChildViewById(rootView, id);
      if (exList == null) {
        break missingId;
      }

      id = R.id.line_content;
      LinearLayout lineContent = ViewBindings.findChildViewById(rootView, id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.line_no_data;
      LinearLayout lineNoData = ViewBindings.findChildViewById(rootView, id);
      if (lineNoData == null) {
        break missingId;
      }

      // Must be found under this root. A view with the same id elsewhere in the window is not
      // enough.
      id = R.id.textview_no_mode;
      TextView textviewNoMode = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoMode == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here.
      return new ActivityHoTimeBinding((LinearLayout) rootView, exList, lineContent, lineNoData,
          textviewNoMode, tvDay, tvHour, tvMinutes, tvRefresh, tvUpdateTime);
    }
    // Only reached after a break; the failed int id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
