/*
 * Connects the item_bg_history layout to nine text views under a LinearLayout root: a
 * date-of-month field, a month field and seven indexed measure-point fields numbered 0 to 6. The
 * two inflate methods share one path that ends in bind, and bind is also the entry point for views
 * inflated elsewhere. bind fetches each child by ID and constructs the binding only after all nine
 * are found, so callers can use the measure-point fields without null checks.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

/**
 * ItemBgHistoryBinding implements a ViewBinding of the root: com.norvefen.uhealth.R.layout#item_bg_history.
 */
public final class ItemBgHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDateOfMonth;

  /**
   * The seven measure-point fields are separate members, not an array, so code that walks them by
   * index must map each index to its field itself.
   */
  @NonNull
  public final TextView tvMeasurePoint0;

  @NonNull
  public final TextView tvMeasurePoint1;

  @NonNull
  public final TextView tvMeasurePoint2;

  @NonNull
  public final TextView tvMeasurePoint3;

  @NonNull
  public final TextView tvMeasurePoint4;

  @NonNull
  public final TextView tvMeasurePoint5;

  @NonNull
  public final TextView tvMeasurePoint6;

  @NonNull
  public final TextView tvMonth;

  private ItemBgHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDateOfMonth,
      @NonNull TextView tvMeasurePoint0, @NonNull TextView tvMeasurePoint1,
      @NonNull TextView tvMeasurePoint2, @NonNull TextView tvMeasurePoint3,
      @NonNull TextView tvMeasurePoint4, @NonNull TextView tvMeasurePoint5,
      @NonNull TextView tvMeasurePoint6, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.tvDateOfMonth = tvDateOfMonth;
    this.tvMeasurePoint0 = tvMeasurePoint0;
    this.tvMeasurePoint1 = tvMeasurePoint1;
    this.tvMeasurePoint2 = tvMeasurePoint2;
    this.tvMeasurePoint3 = tvMeasurePoint3;
    this.tvMeasurePoint4 = tvMeasurePoint4;
    this.tvMeasurePoint5 = tvMeasurePoint5;
    this.tvMeasurePoint6 = tvMeasurePoint6;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBgHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the new root gets no layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBgHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater fit the root to the parent's layout
    // params while still returning the root itself. The flag then decides the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bg_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBgHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each step reassigns id before its lookup. If tv_measure_point_3 is absent, for example, the
    // three earlier lookups succeed and id becomes R.id.tv_measure_point_3. The remaining point
    // and month lookups are then never attempted.
    missingId: {
      id = R.id.tv_date_of_month;
      TextView tvDateOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOfMonth == null) {
        break missingId;
      }

      id = R.id.tv_measure_point_0;
      TextView tvMeasurePoint0 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurePoint0 == null) {
        break missingId;
      }

      id = R.id.tv_measure_point_1;
      TextView tvMeasurePoint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurePoint1 == null) {
        break missingId;
      }

      id = R.id.tv_measure_point_2;
      TextView tvMeasurePoint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurePoint2 == null) {
        break missingId;
      }

      id = R.id.tv_measure_point_3;
      TextView tvMeasurePoint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurePoint3 == null) {
        break missingId;
      }

      id = R.id.tv_measure_point_4;
      TextView tvMeasurePoint4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurePoint4 == null) {
        break missingId;
      }

      id = R.id.tv_measure_point_5;
      TextView tvMeasurePoint5 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurePoint5 == null) {
        break missingId;
      }

      id = R.id.tv_measure_point_6;
      TextView tvMeasurePoint6 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurePoint6 == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, because nine same-typed
      // TextView arguments would still compile if two were swapped.
      return new ItemBgHistoryBinding((LinearLayout) rootView, tvDateOfMonth, tvMeasurePoint0,
          tvMeasurePoint1, tvMeasurePoint2, tvMeasurePoint3, tvMeasurePoint4, tvMeasurePoint5,
          tvMeasurePoint6, tvMonth);
    }
    // Reached only through a break, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
