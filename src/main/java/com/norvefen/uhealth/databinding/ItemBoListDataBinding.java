/*
 * Binds the item_bo_list_data layout, a LinearLayout root holding seven TextViews, to final
 * fields. inflate either forwards a null parent or inflates against the given parent without
 * attaching. It then adds the root itself when asked and hands it to bind. bind finds each
 * TextView by id, returns the binding when all seven exist, and otherwise throws, naming the first
 * absent id.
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

public final class ItemBoListDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewBpm;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewLevel;

  @NonNull
  public final TextView textviewPr;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewValue;

  /**
   * All seven view parameters are TextViews, so the argument order at bind's return must match
   * this list by position; a swap would still compile.
   */
  private ItemBoListDataBinding(@NonNull LinearLayout rootView, @NonNull TextView textviewBpm,
      @NonNull TextView textviewDate, @NonNull TextView textviewLevel, @NonNull TextView textviewPr,
      @NonNull TextView textviewTime, @NonNull TextView textviewUnit,
      @NonNull TextView textviewValue) {
    this.rootView = rootView;
    this.textviewBpm = textviewBpm;
    this.textviewDate = textviewDate;
    this.textviewLevel = textviewLevel;
    this.textviewPr = textviewPr;
    this.textviewTime = textviewTime;
    this.textviewUnit = textviewUnit;
    this.textviewValue = textviewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without parent layout params; the caller adds getRoot wherever it
   * is needed.
   */
  @NonNull
  public static ItemBoListDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bo_list_data, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException at addView. The
    // root is added before bind runs, so it stays in parent if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoListDataBinding bind(@NonNull View rootView) {
    int id;
    // The block's only exits are the return at its end and a break on the first null lookup, so
    // the two lines after the block run only when a view is missing.
    missingId: {
      id = R.id.textview_bpm;
      TextView textviewBpm = ViewBindings.findChildViewById(rootView, id);
      if (textviewBpm == null) {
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

      id = R.id.textview_pr;
      TextView textviewPr = ViewBindings.findChildViewById(rootView, id);
      if (textviewPr == null) {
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

      // The cast requires the root to be a LinearLayout; any other root class throws
      // ClassCastException even when all seven ids are present.
      return new ItemBoListDataBinding((LinearLayout) rootView, textviewBpm, textviewDate,
          textviewLevel, textviewPr, textviewTime, textviewUnit, textviewValue);
    }
    // Example: if textview_bpm, textview_date and textview_level were found but textview_pr was
    // not, id holds R.id.textview_pr, and its full resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
