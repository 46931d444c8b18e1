/*
 * Holds typed references to every view in the R.layout.item_device_sync tree, so callers reach
 * them without repeated ID lookups. inflate builds that tree and passes its root to bind. bind
 * finds each required descendant by ID, stops with a NullPointerException naming the first absent
 * one, and otherwise hands every view to the private constructor. Because only bind calls the
 * constructor, every field of a returned instance is non-null and points into the same tree that
 * getRoot returns. An instance keeps no other state and never changes after construction.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.norvefen.uhealth.R;

/**
 * Immutable holder whose only instances come from bind, so its non-null guarantees hold only as
 * long as bind checks every view before construction.
 */
public final class ItemDeviceSyncBinding implements ViewBinding {
  @NonNull
  private final com.norvefen.uhealth.widget.ItemMenuLayout rootView;

  @NonNull
  public final TextView ahi;

  @NonNull
  public final TextView ahiUnit;

  @NonNull
  public final TextView ahiValue;

  @NonNull
  public final TextView bloodGlucose;

  @NonNull
  public final TextView bloodGlucose1;

  @NonNull
  public final TextView bloodGlucose2;

  @NonNull
  public final TextView bloodGlucose3;

  @NonNull
  public final TextView bloodGlucose4;

  @NonNull
  public final TextView bloodGlucose5;

  @NonNull
  public final TextView bloodGlucose6;

  @NonNull
  public final TextView bloodGlucose7;

  @NonNull
  public final TextView bloodGlucose8;

  @NonNull
  public final TextView bloodGlucoseUnit;

  @NonNull
  public final TextView bloodGlucoseValue;

  @NonNull
  public final TextView breathingMachineDate;

  @NonNull
  public final ConstraintLayout deviceSyncClBreathingMachine;

  @NonNull
  public final ConstraintLayout deviceSyncClGlucometer;

  @NonNull
  public final ConstraintLayout deviceSyncClSphygmomanometer;

  @NonNull
  public final TextView glucometerDate;

  @NonNull
  public final ImageView goSyncIv;

  /**
   * The three Guideline fields are required like every other view: bind fails if any is absent,
   * even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final com.norvefen.uhealth.widget.ItemMenuLayout itemMenuLayout;

  @NonNull
  public final ImageView ivDeleteChose;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final ShapeLinearLayout llShape;

  @NonNull
  public final TextView mmHg;

  @NonNull
  public final TextView mmHgUnit;

  @NonNull
  public final TextView mmHgValue;

  @NonNull
  public final TextView pulseRate;

  @NonNull
  public final TextView pulseRateUnit;

  @NonNull
  public final TextView pulseRateValue;

  @NonNull
  public final TextView sleepDuration;

  @NonNull
  public final TextView sleepDurationHourUnit;

  @NonNull
  public final TextView sleepDurationHourValue;

  @NonNull
  public final TextView sleepDurationMinUnit;

  @NonNull
  public final TextView sleepDurationMinValue;

  @NonNull
  public final TextView sleepQuality;

  @NonNull
  public final TextView sleepQualityValue;

  @NonNull
  public final TextView sphygmomanometerDate;

  @NonNull
  public final ShapeImageView tvDelete;

  /**
   * Stores the arguments without checks and relies on bind for the non-null guarantee. Most
   * parameters share the TextView type, so the order here must match the argument list in bind
   * exactly; a swap would still compile but would bind views to the wrong fields.
   */
  private ItemDeviceSyncBinding(@NonNull com.norvefen.uhealth.widget.ItemMenuLayout rootView,
      @NonNull TextView ahi, @NonNull TextView ahiUnit, @NonNull TextView ahiValue,
      @NonNull TextView bloodGlucose, @NonNull TextView bloodGlucose1,
      @NonNull TextView bloodGlucose2, @NonNull TextView bloodGlucose3,
      @NonNull TextView bloodGlucose4, @NonNull TextView bloodGlucose5,
      @NonNull TextView bloodGlucose6, @NonNull TextView bloodGlucose7,
      @NonNull TextView bloodGlucose8, @NonNull TextView bloodGlucoseUnit,
      @NonNull TextView bloodGlucoseValue, @NonNull TextView breathingMachineDate,
      @NonNull ConstraintLayout deviceSyncClBreathingMachine,
      @NonNull ConstraintLayout deviceSyncClGlucometer,
      @NonNull ConstraintLayout deviceSyncClSphygmomanometer, @NonNull TextView glucometerDate,
      @NonNull ImageView goSyncIv, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull com.norvefen.uhealth.widget.ItemMenuLayout itemMenuLayout,
      @NonNull ImageView ivDeleteChose, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull ShapeLinearLayout llShape, @NonNull TextView mmHg, @NonNull TextView mmHgUnit,
      @NonNull TextView mmHgValue, @NonNull TextView pulseRate, @NonNull TextView pulseRateUnit,
      @NonNull TextView pulseRateValue, @NonNull TextView sleepDuration,
      @NonNull TextView sleepDurationHourUnit, @NonNull TextView sleepDurationHourValue,
      @NonNull TextView sleepDurationMinUnit, @NonNull TextView sleepDurationMinValue,
      @NonNull TextView sleepQuality, @NonNull TextView sleepQualityValue,
      @NonNull TextView sphygmomanometerDate, @NonNull ShapeImageView tvDelete) {
    this.rootView = rootView;
    this.ahi = ahi;
    this.ahiUnit = ahiUnit;
    this.ahiValue = ahiValue;
    this.bloodGlucose = bloodGlucose;
    this.bloodGlucose1 = bloodGlucose1;
    this.bloodGlucose2 = bloodGlucose2;
    this.bloodGlucose3 = bloodGlucose3;
    this.bloodGlucose4 = bloodGlucose4;
    this.bloodGlucose5 = bloodGlucose5;
    this.bloodGlucose6 = bloodGlucose6;
    this.bloodGlucose7 = bloodGlucose7;
    this.bloodGlucose8 = bloodGlucose8;
    this.bloodGlucoseUnit = bloodGlucoseUnit;
    this.bloodGlucoseValue = bloodGlucoseValue;
    this.breathingMachineDate = breathingMachineDate;
    this.deviceSyncClBreathingMachine = deviceSyncClBreathingMachine;
    this.deviceSyncClGlucometer = deviceSyncClGlucometer;
    this.deviceSyncClSphygmomanometer = deviceSyncClSphygmomanometer;
    this.glucometerDate = glucometerDate;
    this.goSyncIv = goSyncIv;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.itemMenuLayout = itemMenuLayout;
    this.ivDeleteChose = ivDeleteChose;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.llShape = llShape;
    this.mmHg = mmHg;
    this.mmHgUnit = mmHgUnit;
    this.mmHgValue = mmHgValue;
    this.pulseRate = pulseRate;
    this.pulseRateUnit = pulseRateUnit;
    this.pulseRateValue = pulseRateValue;
    this.sleepDuration = sleepDuration;
    this.sleepDurationHourUnit = sleepDurationHourUnit;
    this.sleepDurationHourValue = sleepDurationHourValue;
    this.sleepDurationMinUnit = sleepDurationMinUnit;
    this.sleepDurationMinValue = sleepDurationMinValue;
    this.sleepQuality = sleepQuality;
    this.sleepQualityValue = sleepQualityValue;
    this.sphygmomanometerDate = sphygmomanometerDate;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public com.norvefen.uhealth.widget.ItemMenuLayout getRoot() {
    // Returns the root typed as ItemMenuLayout rather than plain View, so callers can use that
    // widget's own methods without a cast.
    return rootView;
  }

  @NonNull
  public static ItemDeviceSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater builds no parent-derived layout params for the
    // root. Use the three-argument form when the item goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterwards. Passing parent still lets the inflater
    // create layout params for the root that suit that parent's type. With false, the inflater
    // returns the item root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.item_device_sync, parent, false);
    // attachToParent needs a non-null parent; with null here, parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is an ItemMenuLayout. A root of another type fails with
   * a ClassCastException at the root cast further down, not with the NullPointerException used for
   * missing children.
   */
  @NonNull
  public static ItemDeviceSyncBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found. The labeled block is left only through the return or through a break to the
    // throw below it.
    missingId: {
      id = R.id.ahi;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null rather than throwing when the ID is absent. Assigning the result to each typed local
      // casts it, so a view of another class under this ID fails with a ClassCastException.
      TextView ahi = ViewBindings.findChildViewById(rootView, id);
      if (ahi == null) {
        break missingId;
      }

      id = R.id.ahi_unit;
      TextView ahiUnit = ViewBindings.findChildViewById(rootView, id);
      if (ahiUnit == null) {
        break missingId;
      }

      id = R.id.ahi_value;
      TextView ahiValue = ViewBindings.findChildViewById(rootView, id);
      if (ahiValue == null) {
        break missingId;
      }

      id = R.id.blood_glucose;
      TextView bloodGlucose = ViewBindings.findChildViewById(rootView, id);
      if (bloodGlucose == null) {
        break missingId;
      }

      // The eight numbered bloodGlucose lookups are each required on their own. Removing any one
      // of them from the layout makes binding of the whole item fail.
      id = R.id.blood_glucose_1;
      TextView bloodGlucose1 = ViewBindings.findChildViewById(rootView, id);
      if (bloodGlucose1 == null) {
        break missingId;
      }

      id = R.id.blood_glucose_2;
      TextView bloodGlucose2 = ViewBindings.findChildViewById(rootView, id);
      if (bloodGlucose2 == null) {
        break missingId;
      }

      id = R.id.blood_glucose_3;
      TextView bloodGlucose3 = ViewBindings.findChildViewById(rootView, id);
      if (bloodGlucose3 == null) {
        break missingId;
      }

      id = R.id.blood_glucose_4;
      TextView bloodGlucose4 = ViewBindings.findChildViewById(rootView, id);
      if (bloodGlucose4 == null) {
        break missingId;
      }

      id = R.id.blood_glucose_5;
      TextView bloodGlucose5 = ViewBindings.findChildViewById(rootView, id);
      if (bloodGlucose5 == null) {
        break missingId;
      }

      id = R.id.blood_glucose_6;
      TextView bloodGlucose6 = ViewBindings.findChildViewById(rootView, id);
      if (bloodGlucose6 == null) {
        break missingId;
      }

      id = R.id.blood_glucose_7;
      TextView bloodGlucose7 = ViewBindings.findChildViewById(rootView, id);
      if (bloodGlucose7 == null) {
        break missingId;
      }

      id = R.id.blood_glucose_8;
      TextView bloodGlucose8 = ViewBindings.findChildViewById(rootView, id);
      if (bloodGlucose8 == null) {
        break missingId;
      }

      id = R.id.blood_glucose_unit;
      TextView bloodGlucoseUnit = ViewBindings.findChildViewById(rootView, id);
      if (bloodGlucoseUnit == null) {
        break missingId;
      }

      id = R.id.blood_glucose_value;
      TextView bloodGlucoseValue = ViewBindings.findChildViewById(rootView, id);
      if (bloodGlucoseValue == null) {
        break missingId;
      }

      id = R.id.breathingMachine_date;
      TextView breathingMachineDate = ViewBindings.findChildViewById(rootView, id);
      if (breathingMachineDate == null) {
        break missingId;
      }

      // The three ConstraintLayout containers are looked up like the text views; none of them is
      // optional.
      id = R.id.device_sync_cl_breathingMachine;
      ConstraintLayout deviceSyncClBreathingMachine = ViewBindings.findChildViewById(rootView, id);
      if (deviceSyncClBreathingMachine == null) {
        break missingId;
      }

      id = R.id.device_sync_cl_glucometer;
      ConstraintLayout deviceSyncClGlucometer = ViewBindings.findChildViewById(rootView, id);
      if (deviceSyncClGlucometer == null) {
        break missingId;
      }

      id = R.id.device_sync_cl_sphygmomanometer;
      ConstraintLayout deviceSyncClSphygmomanometer = ViewBindings.findChildViewById(rootView, id);
      if (deviceSyncClSphygmomanometer == null) {
        break missingId;
      }

      id = R.id.glucometer_date;
      TextView glucometerDate = ViewBindings.findChildViewById(rootView, id);
      if (glucometerDate == null) {
        break missingId;
      }

      id = R.id.go_sync_iv;
      ImageView goSyncIv = ViewBindings.findChildViewById(rootView, id);
      if (goSyncIv == null) {
        break missingId;
      }

      // Guidelines are found by ID like ordinary children, so each must keep its ID in the layout.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      // Taken by cast instead of by lookup because findChildViewById never matches the root
      // itself. This cast runs only after the earlier lookups succeed, so a missing earlier child
      // is reported first.
      com.norvefen.uhealth.widget.ItemMenuLayout itemMenuLayout = (com.norvefen.uhealth.widget.ItemMenuLayout) rootView;

      id = R.id.ivDeleteChose;
      ImageView ivDeleteChose = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteChose == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      // Declared as ShapeLinearLayout, so a plain LinearLayout under this ID would pass the null
      // check but fail the assignment cast.
      id = R.id.llShape;
      ShapeLinearLayout llShape = ViewBindings.findChildViewById(rootView, id);
      if (llShape == null) {
        break missingId;
      }

      id = R.id.mmHg;
      TextView mmHg = ViewBindings.findChildViewById(rootView, id);
      if (mmHg == null) {
        break missingId;
      }

      id = R.id.mmHg_unit;
      TextView mmHgUnit = ViewBindings.findChildViewById(rootView, id);
      if (mmHgUnit == null) {
        break missingId;
      }

      id = R.id.mmHg_value;
      TextView mmHgValue = ViewBindings.findChildViewById(rootView, id);
      if (mmHgValue == null) {
        break missingId;
      }

      id = R.id.pulse_rate;
      TextView pulseRate = ViewBindings.findChildViewById(rootView, id);
      if (pulseRate == null) {
        break missingId;
      }

      id = R.id.pulse_rate_unit;
      TextView pulseRateUnit = ViewBindings.findChildViewById(rootView, id);
      if (pulseRateUnit == null) {
        break missingId;
      }

      id = R.id.pulse_rate_value;
      TextView pulseRateValue = ViewBindings.findChildViewById(rootView, id);
      if (pulseRateValue == null) {
        break missingId;
      }

      id = R.id.sleep_duration;
      TextView sleepDuration = ViewBindings.findChildViewById(rootView, id);
      if (sleepDuration == null) {
        break missingId;
      }

      // The sleep duration uses separate hour and minute views, each with its own value and unit,
      // which makes four required lookups.
      id = R.id.sleep_duration_hour_unit;
      TextView sleepDurationHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (sleepDurationHourUnit == null) {
        break missingId;
      }

      id = R.id.sleep_duration_hour_value;
      TextView sleepDurationHourValue = ViewBindings.findChildViewById(rootView, id);
      if (sleepDurationHourValue == null) {
        break missingId;
      }

      id = R.id.sleep_duration_min_unit;
      TextView sleepDurationMinUnit = ViewBindings.findChildViewById(rootView, id);
      if (sleepDurationMinUnit == null) {
        break missingId;
      }

      id = R.id.sleep_duration_min_value;
      TextView sleepDurationMinValue = ViewBindings.findChildViewById(rootView, id);
      if (sleepDurationMinValue == null) {
        break missingId;
      }

      id = R.id.sleep_quality;
      TextView sleepQuality = ViewBindings.findChildViewById(rootView, id);
      if (sleepQuality == null) {
        break missingId;
      }

      id = R.id.sleep_quality_value;
      TextView sleepQualityValue = ViewBindings.findChildViewById(rootView, id);
      if (sleepQualityValue == null) {
        break missingId;
      }

      id = R.id.sphygmomanometer_date;
      TextView sphygmomanometerDate = ViewBindings.findChildViewById(rootView, id);
      if (sphygmomanometerDate == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all 42 searched children were
      // found.
      id = R.id.tvDelete;
      ShapeImageView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as itemMenuLayout, so both fields refer
      // to the same view.
      return new ItemDeviceSyncBinding((com.norvefen.uhealth.widget.ItemMenuLayout) rootView, ahi,
          ahiUnit, ahiValue, bloodGlucose, bloodGlucose1, bloodGlucose2, bloodGlucose3,
          bloodGlucose4, bloodGlucose5, bloodGlucose6, bloodGlucose7, bloodGlucose8,
          bloodGlucoseUnit, bloodGlucoseValue, breathingMachineDate,
          deviceSyncClBreathingMachine, deviceSyncClGlucometer, deviceSyncClSphygmomanometer,
          glucometerDate, goSyncIv, guideline2, guideline3, guideline4, itemMenuLayout,
          ivDeleteChose, ll1, ll2, llShape, mmHg, mmHgUnit, mmHgValue, pulseRate, pulseRateUnit,
          pulseRateValue, sleepDuration, sleepDurationHourUnit, sleepDurationHourValue,
          sleepDurationMinUnit, sleepDurationMinValue, sleepQuality, sleepQualityValue,
          sphygmomanometerDate, tvDelete);
    }
    // getResourceName turns the numeric ID into a readable name. For example, when ll2 is absent,
    // id still equals R.id.ll2 and the name ends in ":id/ll2". It can itself throw
    // Resources.NotFoundException if the root's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no partial binding. A layout missing any required view always ends here
    // instead of returning an instance with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
