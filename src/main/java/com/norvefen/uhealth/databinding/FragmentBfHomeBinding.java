/*
 * Holds typed references to the root ConstraintLayout of fragment_bf_home and thirty-six views
 * inside it. Either inflate overload builds that layout and passes its root to bind, and bind may
 * also be called on a tree inflated elsewhere. bind resolves each id in a fixed order,
 * alphabetical by field name, throws at the first one absent, and only when all resolve calls the
 * private constructor, so a built instance has no null field. The fields are final and set once;
 * the instance keeps no other state.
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
import com.norvefen.uhealth.view.widget.GridRecyclerView;
import com.norvefen.uhealth.view.widget.RoundView;

public final class FragmentBfHomeBinding implements ViewBinding {
  /**
   * Private; callers reach the same object through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bfHome1;

  @NonNull
  public final ConstraintLayout bfHome2;

  @NonNull
  public final ConstraintLayout constraintLayoutDevice;

  @NonNull
  public final ConstraintLayout constraintlayoutFixInfo;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final GridRecyclerView gridrecyclerview;

  @NonNull
  public final ImageView imageviewDevice;

  @NonNull
  public final ImageView imageviewFixInfo;

  @NonNull
  public final LinearLayout linearlayoutTip;

  @NonNull
  public final RoundView roundview;

  @NonNull
  public final TextView textviewBack;

  @NonNull
  public final TextView textviewBattery;

  /**
   * textviewBmi, textviewBmiLevel and textviewBmiValue form a set of three; the BodyFatRate and
   * MuscleMass sets below each add a Unit view, making four.
   */
  @NonNull
  public final TextView textviewBmi;

  @NonNull
  public final TextView textviewBmiLevel;

  @NonNull
  public final TextView textviewBmiValue;

  @NonNull
  public final TextView textviewBodyFatRate;

  @NonNull
  public final TextView textviewBodyFatRateLevel;

  @NonNull
  public final TextView textviewBodyFatRateUnit;

  @NonNull
  public final TextView textviewBodyFatRateValue;

  @NonNull
  public final TextView textviewChange;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewDeviceName;

  @NonNull
  public final TextView textviewDeviceState;

  @NonNull
  public final TextView textviewFix;

  @NonNull
  public final TextView textviewFixInfo;

  @NonNull
  public final TextView textviewMoreSigns;

  @NonNull
  public final TextView textviewMuscleMass;

  @NonNull
  public final TextView textviewMuscleMassLevel;

  @NonNull
  public final TextView textviewMuscleMassUnit;

  @NonNull
  public final TextView textviewMuscleMassValue;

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

  /**
   * Takes the root plus 36 views in the order bind lists them; with 25 TextView parameters,
   * swapping two of them still compiles but wires the wrong view to a field.
   */
  private FragmentBfHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bfHome1, @NonNull ConstraintLayout bfHome2,
      @NonNull ConstraintLayout constraintLayoutDevice,
      @NonNull ConstraintLayout constraintlayoutFixInfo, @NonNull View divider3,
      @NonNull View divider4, @NonNull GridRecyclerView gridrecyclerview,
      @NonNull ImageView imageviewDevice, @NonNull ImageView imageviewFixInfo,
      @NonNull LinearLayout linearlayoutTip, @NonNull RoundView roundview,
      @NonNull TextView textviewBack, @NonNull TextView textviewBattery,
      @NonNull TextView textviewBmi, @NonNull TextView textviewBmiLevel,
      @NonNull TextView textviewBmiValue, @NonNull TextView textviewBodyFatRate,
      @NonNull TextView textviewBodyFatRateLevel, @NonNull TextView textviewBodyFatRateUnit,
      @NonNull TextView textviewBodyFatRateValue, @NonNull TextView textviewChange,
      @NonNull TextView textviewDate, @NonNull TextView textviewDeviceName,
      @NonNull TextView textviewDeviceState, @NonNull TextView textviewFix,
      @NonNull TextView textviewFixInfo, @NonNull TextView textviewMoreSigns,
      @NonNull TextView textviewMuscleMass, @NonNull TextView textviewMuscleMassLevel,
      @NonNull TextView textviewMuscleMassUnit, @NonNull TextView textviewMuscleMassValue,
      @NonNull TextView textviewRecord, @NonNull TextView textviewRemind,
      @NonNull TextView textviewReminderTip, @NonNull TextView textviewTarget,
      @NonNull TextView textviewTargetTip) {
    // Plain assignments only; no view is touched, so building a binding changes nothing in the
    // tree.
    this.rootView = rootView;
    this.bfHome1 = bfHome1;
    this.bfHome2 = bfHome2;
    this.constraintLayoutDevice = constraintLayoutDevice;
    this.constraintlayoutFixInfo = constraintlayoutFixInfo;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.gridrecyclerview = gridrecyclerview;
    this.imageviewDevice = imageviewDevice;
    this.imageviewFixInfo = imageviewFixInfo;
    this.linearlayoutTip = linearlayoutTip;
    this.roundview = roundview;
    this.textviewBack = textviewBack;
    this.textviewBattery = textviewBattery;
    this.textviewBmi = textviewBmi;
    this.textviewBmiLevel = textviewBmiLevel;
    this.textviewBmiValue = textviewBmiValue;
    this.textviewBodyFatRate = textviewBodyFatRate;
    this.textviewBodyFatRateLevel = textviewBodyFatRateLevel;
    this.textviewBodyFatRateUnit = textviewBodyFatRateUnit;
    this.textviewBodyFatRateValue = textviewBodyFatRateValue;
    this.textviewChange = textviewChange;
    this.textviewDate = textviewDate;
    this.textviewDeviceName = textviewDeviceName;
    this.textviewDeviceState = textviewDeviceState;
    this.textviewFix = textviewFix;
    this.textviewFixInfo = textviewFixInfo;
    this.textviewMoreSigns = textviewMoreSigns;
    this.textviewMuscleMass = textviewMuscleMass;
    this.textviewMuscleMassLevel = textviewMuscleMassLevel;
    this.textviewMuscleMassUnit = textviewMuscleMassUnit;
    this.textviewMuscleMassValue = textviewMuscleMassValue;
    this.textviewRecord = textviewRecord;
    this.textviewRemind = textviewRemind;
    this.textviewReminderTip = textviewReminderTip;
    this.textviewTarget = textviewTarget;
    this.textviewTargetTip = textviewTargetTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that was passed to bind, which for inflated instances is the
    // root of fragment_bf_home.
    return rootView;
  }

  @NonNull
  public static FragmentBfHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left detached and its layout_ attributes get no LayoutParams
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBfHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, since inflating with true would return parent and
    // bind would then search parent's children rather than the layout root's.
    View root = inflater.inflate(R.layout.fragment_bf_home, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // bind throws on any missing id, so inflate never returns a partial binding.
    return bind(root);
  }

  /**
   * Each call builds a new instance over the same views, so two bindings of one tree share every
   * view.
   */
  @NonNull
  public static FragmentBfHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Because lookups run in this fixed order, only the first absent id is reported: with
      // divider3 and textview_target both gone, the message names divider3.
      id = R.id.bf_home_1;
      // findChildViewById calls findViewById on each direct child of the root, so the root's own
      // id is never matched; if rootView is not a ViewGroup it returns null and the failure is
      // reported as bf_home_1.
      ConstraintLayout bfHome1 = ViewBindings.findChildViewById(rootView, id);
      if (bfHome1 == null) {
        break missingId;
      }

      id = R.id.bf_home_2;
      ConstraintLayout bfHome2 = ViewBindings.findChildViewById(rootView, id);
      if (bfHome2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_device;
      ConstraintLayout constraintLayoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDevice == null) {
        break missingId;
      }

      id = R.id.constraintlayout_fix_info;
      ConstraintLayout constraintlayoutFixInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutFixInfo == null) {
        break missingId;
      }

      id = R.id.divider3;
      // Declared as plain View, so a view of any class under divider3 or divider4 is accepted and
      // no cast can fail here.
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.gridrecyclerview;
      // The generic lookup returns whatever view has this id; if it is not a GridRecyclerView the
      // implicit cast throws ClassCastException instead of the NullPointerException at the end.
      GridRecyclerView gridrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (gridrecyclerview == null) {
        break missingId;
      }

      id = R.id.imageview_device;
      ImageView imageviewDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDevice == null) {
        break missingId;
      }

      id = R.id.imageview_fix_info;
      ImageView imageviewFixInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFixInfo == null) {
        break missingId;
      }

      id = R.id.linearlayout_tip;
      LinearLayout linearlayoutTip = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutTip == null) {
        break missingId;
      }

      id = R.id.roundview;
      // The same rule applies here: a view of another class under roundview fails with
      // ClassCastException, not with the missing-view message.
      RoundView roundview = ViewBindings.findChildViewById(rootView, id);
      if (roundview == null) {
        break missingId;
      }

      // From here on each lookup expects a TextView; a Button or EditText under one of these ids
      // still passes, since both extend TextView.
      id = R.id.textview_back;
      TextView textviewBack = ViewBindings.findChildViewById(rootView, id);
      if (textviewBack == null) {
        break missingId;
      }

      id = R.id.textview_battery;
      TextView textviewBattery = ViewBindings.findChildViewById(rootView, id);
      if (textviewBattery == null) {
        break missingId;
      }

      id = R.id.textview_bmi;
      TextView textviewBmi = ViewBindings.findChildViewById(rootView, id);
      if (textviewBmi == null) {
        break missingId;
      }

      id = R.id.textview_bmi_level;
      TextView textviewBmiLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewBmiLevel == null) {
        break missingId;
      }

      id = R.id.textview_bmi_value;
      TextView textviewBmiValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewBmiValue == null) {
        break missingId;
      }

      id = R.id.textview_body_fat_rate;
      TextView textviewBodyFatRate = ViewBindings.findChildViewById(rootView, id);
      if (textviewBodyFatRate == null) {
        break missingId;
      }

      id = R.id.textview_body_fat_rate_level;
      TextView textviewBodyFatRateLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewBodyFatRateLevel == null) {
        break missingId;
      }

      id = R.id.textview_body_fat_rate_unit;
      TextView textviewBodyFatRateUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewBodyFatRateUnit == null) {
        break missingId;
      }

      id = R.id.textview_body_fat_rate_value;
      TextView textviewBodyFatRateValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewBodyFatRateValue == null) {
        break missingId;
      }

      id = R.id.textview_change;
      TextView textviewChange = ViewBindings.findChildViewById(rootView, id);
      if (textviewChange == null) {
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

      id = R.id.textview_fix;
      TextView textviewFix = ViewBindings.findChildViewById(rootView, id);
      if (textviewFix == null) {
        break missingId;
      }

      id = R.id.textview_fix_info;
      TextView textviewFixInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewFixInfo == null) {
        break missingId;
      }

      id = R.id.textview_more_signs;
      TextView textviewMoreSigns = ViewBindings.findChildViewById(rootView, id);
      if (textviewMoreSigns == null) {
        break missingId;
      }

      // Every call scans the root's children again from the first, so the cost of bind grows with
      // the number of lookups.
      id = R.id.textview_muscle_mass;
      TextView textviewMuscleMass = ViewBindings.findChildViewById(rootView, id);
      if (textviewMuscleMass == null) {
        break missingId;
      }

      id = R.id.textview_muscle_mass_level;
      TextView textviewMuscleMassLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewMuscleMassLevel == null) {
        break missingId;
      }

      id = R.id.textview_muscle_mass_unit;
      TextView textviewMuscleMassUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewMuscleMassUnit == null) {
        break missingId;
      }

      id = R.id.textview_muscle_mass_value;
      TextView textviewMuscleMassValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewMuscleMassValue == null) {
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

      // Reached only after all 36 lookups return non-null; the cast still needs the root to be a
      // ConstraintLayout, so a LinearLayout root throws ClassCastException here.
      return new FragmentBfHomeBinding((ConstraintLayout) rootView, bfHome1, bfHome2,
          constraintLayoutDevice, constraintlayoutFixInfo, divider3, divider4, gridrecyclerview,
          imageviewDevice, imageviewFixInfo, linearlayoutTip, roundview, textviewBack,
          textviewBattery, textviewBmi, textviewBmiLevel, textviewBmiValue, textviewBodyFatRate,
          textviewBodyFatRateLevel, textviewBodyFatRateUnit, textviewBodyFatRateValue,
          textviewChange, textviewDate, textviewDeviceName, textviewDeviceState, textviewFix,
          textviewFixInfo, textviewMoreSigns, textviewMuscleMass, textviewMuscleMassLevel,
          textviewMuscleMassUnit, textviewMuscleMassValue, textviewRecord, textviewRemind,
          textviewReminderTip, textviewTarget, textviewTargetTip);
    }
    // Runs only after a break, when id still holds the constant of the lookup that failed, e.g.
    // R.id.roundview when the RoundView lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, e.g. com.norvefen.uhealth:id/textview_target_tip, when
    // that is the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
