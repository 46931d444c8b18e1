/*
 * Binds the item_bg_more_record layout, whose root is a ConstraintLayout, to fields for six child
 * views: a plain View, a LinearLayout and four TextViews. Both inflate methods inflate the layout
 * and hand the result to bind. bind looks up each id in turn and either builds the binding or
 * throws, naming the first missing id.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ItemBgMoreRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * divider is typed as plain View, so bind accepts a view of any class under that id. The other
   * lookups assign to LinearLayout or TextView and fail with ClassCastException on a mismatch.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout linearlayoutValue;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewLevel;

  @NonNull
  public final TextView textviewValue;

  @NonNull
  public final TextView tvUnit;

  private ItemBgMoreRecordBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull LinearLayout linearlayoutValue, @NonNull TextView textviewDate,
      @NonNull TextView textviewLevel, @NonNull TextView textviewValue, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.divider = divider;
    this.linearlayoutValue = linearlayoutValue;
    this.textviewDate = textviewDate;
    this.textviewLevel = textviewLevel;
    this.textviewValue = textviewValue;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBgMoreRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBgMoreRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root itself. With a null
    // parent, attachToParent must be false, or the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.item_bg_more_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBgMoreRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.linearlayout_value;
      LinearLayout linearlayoutValue = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutValue == null) {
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

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      // This is the last lookup; the return below is reached only when all six views were found,
      // in the order divider, linearlayout_value, textview_date, textview_level, textview_value,
      // tvUnit.
      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root of another class that still
      // holds all six ids.
      return new ItemBgMoreRecordBinding((ConstraintLayout) rootView, divider, linearlayoutValue,
          textviewDate, textviewLevel, textviewValue, tvUnit);
    }
    // id still holds the failed lookup's id, because each step assigns it before searching; the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
