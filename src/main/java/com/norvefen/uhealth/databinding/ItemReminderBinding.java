/*
 * Binds the item_reminder layout: a ConstraintLayout with three TextViews, a SwitchCompat and a
 * divider View. inflate creates the tree and passes it to bind. bind looks up the five children in
 * order and builds the binding only when all are present; otherwise it throws with the resource
 * name of the first missing ID.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ItemReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Typed as SwitchCompat, so the element with switch_enabled must be that class or a subclass; a
   * framework Switch there fails with ClassCastException in bind instead of being reported as
   * missing.
   */
  @NonNull
  public final SwitchCompat switchEnabled;

  @NonNull
  public final TextView textMeasures;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  private ItemReminderBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull SwitchCompat switchEnabled, @NonNull TextView textMeasures,
      @NonNull TextView textTime, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.switchEnabled = switchEnabled;
    this.textMeasures = textMeasures;
    this.textTime = textTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; when attachToParent is true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Order affects only which ID the error names: divider is checked first, so a layout missing
    // both divider and text_time reports divider.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.switch_enabled;
      SwitchCompat switchEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchEnabled == null) {
        break missingId;
      }

      id = R.id.text_measures;
      TextView textMeasures = ViewBindings.findChildViewById(rootView, id);
      if (textMeasures == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ItemReminderBinding((ConstraintLayout) rootView, divider, switchEnabled,
          textMeasures, textTime, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
