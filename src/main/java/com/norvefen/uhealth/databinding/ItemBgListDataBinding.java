/*
 * Exposes the views of the item_bg_list_data layout, below a LinearLayout root: a constraint
 * Guideline plus eight text views for date, time, level, measure point, medicine, source, unit and
 * value. inflate creates the tree and passes it to bind. bind resolves the nine children by ID and
 * throws if any is absent, so a returned binding has every field set. The fields are final and
 * public, so callers read them directly and never re-query the view tree.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

/**
 * ItemBgListDataBinding implements a ViewBinding of the root: com.norvefen.uhealth.R.layout#item_bg_list_data.
 */
public final class ItemBgListDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline lineCenter;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewLevel;

  @NonNull
  public final TextView textviewMeasurePoint;

  @NonNull
  public final TextView textviewMedicine;

  @NonNull
  public final TextView textviewSource;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewValue;

  private ItemBgListDataBinding(@NonNull LinearLayout rootView, @NonNull Guideline lineCenter,
      @NonNull TextView textviewDate, @NonNull TextView textviewLevel,
      @NonNull TextView textviewMeasurePoint, @NonNull TextView textviewMedicine,
      @NonNull TextView textviewSource, @NonNull TextView textviewTime,
      @NonNull TextView textviewUnit, @NonNull TextView textviewValue) {
    this.rootView = rootView;
    this.lineCenter = lineCenter;
    this.textviewDate = textviewDate;
    this.textviewLevel = textviewLevel;
    this.textviewMeasurePoint = textviewMeasurePoint;
    this.textviewMedicine = textviewMedicine;
    this.textviewSource = textviewSource;
    this.textviewTime = textviewTime;
    this.textviewUnit = textviewUnit;
    this.textviewValue = textviewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBgListDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBgListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so root is always the layout's own root view, which
    // bind expects. When attachToParent is true, the view is added to parent here, and a null
    // parent then throws.
    View root = inflater.inflate(R.layout.item_bg_list_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBgListDataBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The guideline is looked up first, so a layout missing both it and a text view reports
    // line_center. The text views follow in alphabetical order of their IDs, and the earliest
    // missing one is reported.
    missingId: {
      id = R.id.line_center;
      Guideline lineCenter = ViewBindings.findChildViewById(rootView, id);
      if (lineCenter == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_level;
      TextView textviewLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewLevel == null) {
        break missingId;
      }

      id = R.id.textview_measure_point;
      TextView textviewMeasurePoint = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasurePoint == null) {
        break missingId;
      }

      id = R.id.textview_medicine;
      TextView textviewMedicine = ViewBindings.findChildViewById(rootView, id);
      if (textviewMedicine == null) {
        break missingId;
      }

      id = R.id.textview_source;
      TextView textviewSource = ViewBindings.findChildViewById(rootView, id);
      if (textviewSource == null) {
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

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      // Like-typed TextView arguments are passed positionally, so their order has to track the
      // constructor's parameters exactly. The cast requires a LinearLayout root.
      return new ItemBgListDataBinding((LinearLayout) rootView, lineCenter, textviewDate,
          textviewLevel, textviewMeasurePoint, textviewMedicine, textviewSource, textviewTime,
          textviewUnit, textviewValue);
    }
    // Reached only when a lookup failed; the exception carries the resource's full name rather
    // than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
