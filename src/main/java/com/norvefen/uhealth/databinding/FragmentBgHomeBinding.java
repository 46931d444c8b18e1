/*
 * Binds the fragment_bg_home layout, whose root is a ConstraintLayout, to 22 typed final fields:
 * four plain View dividers, three ImageView views, one LinearLayout and fourteen TextView views.
 * inflate inflates the layout and hands its root to bind, while bind alone serves a root inflated
 * elsewhere. bind resolves every child by id, in the same order as the fields are declared. It
 * stops at the first absent child and throws with that child's resource name, so a returned
 * binding never carries a null field. The private constructor only stores these references, and
 * getRoot returns the ConstraintLayout.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class FragmentBgHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four divider fields are typed as plain View, so bind accepts any view class under these
   * ids and callers get only View methods on them.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View dividerVertical;

  /**
   * For these ImageView fields, assigning findChildViewById's result to this type means a view of
   * another class under the same id fails with ClassCastException inside bind.
   */
  @NonNull
  public final ImageView imageviewAdd;

  @NonNull
  public final ImageView imageviewBackground;

  @NonNull
  public final ImageView imageviewDevice;

  @NonNull
  public final LinearLayout linearlayoutTip;

  /**
   * The fourteen TextView fields are declared in the order bind looks them up. That order decides
   * which id the error names when several are absent.
   */
  @NonNull
  public final TextView textviewBattery;

  @NonNull
  public final TextView textviewBgLevel;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewDeviceName;

  @NonNull
  public final TextView textviewDeviceState;

  @NonNull
  public final TextView textviewPoint;

  @NonNull
  public final TextView textviewRecord;

  @NonNull
  public final TextView textviewRemind;

  @NonNull
  public final TextView textviewReminderTip;

  @NonNull
  public final TextView textviewTarget;

  @NonNull
  public final TextView textviewTargetTip;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewValue;

  @NonNull
  public final TextView textviewValueChange;

  /**
   * Private, so bind is the only way to create an instance. Arguments arrive in field order and
   * each is stored as given.
   */
  private FragmentBgHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View divider3, @NonNull View divider4, @NonNull View dividerVertical,
      @NonNull ImageView imageviewAdd, @NonNull ImageView imageviewBackground,
      @NonNull ImageView imageviewDevice, @NonNull LinearLayout linearlayoutTip,
      @NonNull TextView textviewBattery, @NonNull TextView textviewBgLevel,
      @NonNull TextView textviewDate, @NonNull TextView textviewDeviceName,
      @NonNull TextView textviewDeviceState, @NonNull TextView textviewPoint,
      @NonNull TextView textviewRecord, @NonNull TextView textviewRemind,
      @NonNull TextView textviewReminderTip, @NonNull TextView textviewTarget,
      @NonNull TextView textviewTargetTip, @NonNull TextView textviewUnit,
      @NonNull TextView textviewValue, @NonNull TextView textviewValueChange) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.dividerVertical = dividerVertical;
    this.imageviewAdd = imageviewAdd;
    this.imageviewBackground = imageviewBackground;
    this.imageviewDevice = imageviewDevice;
    this.linearlayoutTip = linearlayoutTip;
    this.textviewBattery = textviewBattery;
    this.textviewBgLevel = textviewBgLevel;
    this.textviewDate = textviewDate;
    this.textviewDeviceName = textviewDeviceName;
    this.textviewDeviceState = textviewDeviceState;
    this.textviewPoint = textviewPoint;
    this.textviewRecord = textviewRecord;
    this.textviewRemind = textviewRemind;
    this.textviewReminderTip = textviewReminderTip;
    this.textviewTarget = textviewTarget;
    this.textviewTargetTip = textviewTargetTip;
    this.textviewUnit = textviewUnit;
    this.textviewValue = textviewValue;
    this.textviewValueChange = textviewValueChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBgHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBgHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done by hand just below, so
    // attachToParent may be true only with a non-null parent. Passing parent still gives the root
    // layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_bg_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBgHomeBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Twenty-two lookups follow, each setting id before searching. For example, if divider,
    // divider3 and divider4 are found but divider_vertical is not, the break exits with id equal
    // to R.id.divider_vertical, and the later children are never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      // The id divider_vertical fills the field dividerVertical: ids use underscores and fields
      // use camel case.
      id = R.id.divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.imageview_add;
      ImageView imageviewAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAdd == null) {
        break missingId;
      }

      id = R.id.imageview_background;
      ImageView imageviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBackground == null) {
        break missingId;
      }

      id = R.id.imageview_device;
      ImageView imageviewDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDevice == null) {
        break missingId;
      }

      // linearlayout_tip is the only LinearLayout bound. Its lookup sits between the image views
      // and the text views, matching the field order.
      id = R.id.linearlayout_tip;
      LinearLayout linearlayoutTip = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutTip == null) {
        break missingId;
      }

      id = R.id.textview_battery;
      TextView textviewBattery = ViewBindings.findChildViewById(rootView, id);
      if (textviewBattery == null) {
        break missingId;
      }

      id = R.id.textview_bg_level;
      TextView textviewBgLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgLevel == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_device_name;
      TextView textviewDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textviewDeviceName == null) {
        break missingId;
      }

      id = R.id.textview_device_state;
      TextView textviewDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (textviewDeviceState == null) {
        break missingId;
      }

      id = R.id.textview_point;
      TextView textviewPoint = ViewBindings.findChildViewById(rootView, id);
      if (textviewPoint == null) {
        break missingId;
      }

      id = R.id.textview_record;
      TextView textviewRecord = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecord == null) {
        break missingId;
      }

      id = R.id.textview_remind;
      TextView textviewRemind = ViewBindings.findChildViewById(rootView, id);
      if (textviewRemind == null) {
        break missingId;
      }

      id = R.id.textview_reminder_tip;
      TextView textviewReminderTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewReminderTip == null) {
        break missingId;
      }

      id = R.id.textview_target;
      TextView textviewTarget = ViewBindings.findChildViewById(rootView, id);
      if (textviewTarget == null) {
        break missingId;
      }

      id = R.id.textview_target_tip;
      TextView textviewTargetTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTargetTip == null) {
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

      id = R.id.textview_value_change;
      TextView textviewValueChange = ViewBindings.findChildViewById(rootView, id);
      if (textviewValueChange == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentBgHomeBinding((ConstraintLayout) rootView, divider, divider3, divider4,
          dividerVertical, imageviewAdd, imageviewBackground, imageviewDevice, linearlayoutTip,
          textviewBattery, textviewBgLevel, textviewDate, textviewDeviceName, textviewDeviceState,
          textviewPoint, textviewRecord, textviewRemind, textviewReminderTip, textviewTarget,
          textviewTargetTip, textviewUnit, textviewValue, textviewValueChange);
    }
    // Reached only by a break. getResourceName turns the id into its full resource name, so the
    // message identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
