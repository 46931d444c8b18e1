/*
 * Binds the item_urine_list_data layout: a LinearLayout root holding a nested header LinearLayout,
 * two OswaldVariableFontTextView fields and six TextView fields. Callers either call inflate or
 * call bind directly on an existing view. inflate inflates the layout without attaching, adds it
 * to the parent on request, and then binds it. bind resolves all nine children in a fixed order
 * and builds the binding only when every lookup succeeds; on the first failure it throws a
 * NullPointerException carrying that id's resource name. The fields are final, so one binding
 * always refers to the same views.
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
import com.norvefen.uhealth.view.impl.data.ho.OswaldVariableFontTextView;

public final class ItemUrineListDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lineHead;

  @NonNull
  public final OswaldVariableFontTextView textviewDate;

  @NonNull
  public final TextView textviewDay;

  @NonNull
  public final TextView textviewHtsType;

  @NonNull
  public final TextView textviewLevel;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final OswaldVariableFontTextView textviewUrine;

  @NonNull
  public final TextView textviewYear;

  private ItemUrineListDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lineHead, @NonNull OswaldVariableFontTextView textviewDate,
      @NonNull TextView textviewDay, @NonNull TextView textviewHtsType,
      @NonNull TextView textviewLevel, @NonNull TextView textviewTime,
      @NonNull TextView textviewUnit, @NonNull OswaldVariableFontTextView textviewUrine,
      @NonNull TextView textviewYear) {
    this.rootView = rootView;
    this.lineHead = lineHead;
    this.textviewDate = textviewDate;
    this.textviewDay = textviewDay;
    this.textviewHtsType = textviewHtsType;
    this.textviewLevel = textviewLevel;
    this.textviewTime = textviewTime;
    this.textviewUnit = textviewUnit;
    this.textviewUrine = textviewUrine;
    this.textviewYear = textviewYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUrineListDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUrineListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept apart from inflating so that bind receives the layout's own root.
    // Inflating with attach set to true would instead return the parent, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.item_urine_list_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUrineListDataBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the view it was looking for.
    missingId: {
      id = R.id.line_head;
      LinearLayout lineHead = ViewBindings.findChildViewById(rootView, id);
      if (lineHead == null) {
        break missingId;
      }

      id = R.id.textview_date;
      // findChildViewById is generic, so the result is typed by this assignment. A view with this
      // id of another type fails with ClassCastException here rather than returning null.
      OswaldVariableFontTextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_day;
      TextView textviewDay = ViewBindings.findChildViewById(rootView, id);
      if (textviewDay == null) {
        break missingId;
      }

      id = R.id.textview_hts_type;
      TextView textviewHtsType = ViewBindings.findChildViewById(rootView, id);
      if (textviewHtsType == null) {
        break missingId;
      }

      id = R.id.textview_level;
      TextView textviewLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewLevel == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      id = R.id.textview_urine;
      OswaldVariableFontTextView textviewUrine = ViewBindings.findChildViewById(rootView, id);
      if (textviewUrine == null) {
        break missingId;
      }

      id = R.id.textview_year;
      TextView textviewYear = ViewBindings.findChildViewById(rootView, id);
      if (textviewYear == null) {
        break missingId;
      }

      // Casting the root to LinearLayout restricts bind to views whose root is a LinearLayout. Any
      // other root type throws ClassCastException here, after all nine children were found.
      return new ItemUrineListDataBinding((LinearLayout) rootView, lineHead, textviewDate,
          textviewDay, textviewHtsType, textviewLevel, textviewTime, textviewUnit, textviewUrine,
          textviewYear);
    }
    // getResourceName turns the int id back into a full resource name for the message. For
    // example, the name ends in id/textview_unit when that was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
