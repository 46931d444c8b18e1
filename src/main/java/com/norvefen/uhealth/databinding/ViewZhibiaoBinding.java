/*
 * Gives typed access to the views of the view_zhibiao layout, so callers don't need findViewById.
 * Both inflate overloads build the layout and pass its root to bind. bind looks up each required
 * child id in a fixed order and hands the results to the private constructor, which is the only
 * way an instance is created. Every public field is therefore non-null once an instance exists. If
 * an id is absent under the root, bind stops at the first one and throws a NullPointerException
 * that names its resource. Apart from these final references, an instance holds no state.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.BloodSugarArcView;
import com.norvefen.uhealth.widget.BmiPointerView;

/**
 * Every field is final and set once in the constructor, so a binding never changes after bind
 * returns it.
 */
public final class ViewZhibiaoBinding implements ViewBinding {
  /**
   * This is the view handed to bind. bind casts it to LinearLayout, so binding a root of any other
   * class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field, and the local in bind, share the name of their type. Java keeps type and variable
   * names apart, so the code compiles. Inside this class, though, a bare NestedScrollView followed
   * by a member reference resolves to the variable, not the class.
   */
  @NonNull
  public final NestedScrollView NestedScrollView;

  /**
   * findChildViewById is generic and infers its type from the assignment target. A view of another
   * class under this id therefore fails with a ClassCastException at the assignment in bind, not
   * with a null.
   */
  @NonNull
  public final BloodSugarArcView bloodSugarView;

  @NonNull
  public final BmiPointerView bmiPointerView;

  /**
   * Field names follow the ids: snake_case ids become camelCase fields (iv_point gives ivPoint),
   * while ids already in camelCase (llAhi) are kept as they are.
   */
  @NonNull
  public final ImageView ivPoint;

  /**
   * The ShapeLinearLayout fields llAhi through sllWeight each come from their own id. Only
   * sllWeight comes from a snake_case id (sll_weight).
   */
  @NonNull
  public final ShapeLinearLayout llAhi;

  @NonNull
  public final ShapeLinearLayout llMAiLv;

  @NonNull
  public final ShapeLinearLayout llSleep;

  @NonNull
  public final ShapeLinearLayout llTemp;

  @NonNull
  public final ShapeLinearLayout llUricacid;

  @NonNull
  public final ShapeLinearLayout llXueTang;

  @NonNull
  public final ShapeLinearLayout llXueYa;

  @NonNull
  public final ShapeLinearLayout shapeSop;

  @NonNull
  public final ShapeLinearLayout sllWeight;

  /**
   * All remaining fields are TextViews. tvWeightValue is the only one among them whose id is
   * already camelCase.
   */
  @NonNull
  public final TextView tvAhiState;

  @NonNull
  public final TextView tvBloodPress;

  @NonNull
  public final TextView tvBloodPressState;

  @NonNull
  public final TextView tvBloodPressTime;

  @NonNull
  public final TextView tvBmiGradleNull;

  @NonNull
  public final TextView tvBodyTemp;

  @NonNull
  public final TextView tvBodyTempTime;

  @NonNull
  public final TextView tvBodytempState;

  @NonNull
  public final TextView tvBreathTime;

  @NonNull
  public final TextView tvBreathValue;

  @NonNull
  public final TextView tvGlucoseState;

  @NonNull
  public final TextView tvGlucoseTime;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvHeartRateState;

  @NonNull
  public final TextView tvHeartRateTime;

  @NonNull
  public final TextView tvSleepRecordTime;

  @NonNull
  public final TextView tvSleepState;

  @NonNull
  public final TextView tvSleepTimeHour;

  @NonNull
  public final TextView tvSleepTimeMinute;

  @NonNull
  public final TextView tvSpo2State;

  @NonNull
  public final TextView tvSpo2Time;

  @NonNull
  public final TextView tvSpo2Value;

  @NonNull
  public final TextView tvUrineState;

  @NonNull
  public final TextView tvUrineTime;

  @NonNull
  public final TextView tvUrineValue;

  @NonNull
  public final TextView tvWeightTime;

  @NonNull
  public final TextView tvWeightValue;

  /**
   * This view is last in both the field list and the lookup order, so it is reported as missing
   * only when every earlier id was found.
   */
  @NonNull
  public final TextView tvYearsLess18;

  /**
   * bind is the only caller. The parameter order must match the argument order at bind's return.
   * Many neighbouring parameters share the TextView type, so a swap would still compile but would
   * wire the wrong view into a field.
   */
  private ViewZhibiaoBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView NestedScrollView, @NonNull BloodSugarArcView bloodSugarView,
      @NonNull BmiPointerView bmiPointerView, @NonNull ImageView ivPoint,
      @NonNull ShapeLinearLayout llAhi, @NonNull ShapeLinearLayout llMAiLv,
      @NonNull ShapeLinearLayout llSleep, @NonNull ShapeLinearLayout llTemp,
      @NonNull ShapeLinearLayout llUricacid, @NonNull ShapeLinearLayout llXueTang,
      @NonNull ShapeLinearLayout llXueYa, @NonNull ShapeLinearLayout shapeSop,
      @NonNull ShapeLinearLayout sllWeight, @NonNull TextView tvAhiState,
      @NonNull TextView tvBloodPress, @NonNull TextView tvBloodPressState,
      @NonNull TextView tvBloodPressTime, @NonNull TextView tvBmiGradleNull,
      @NonNull TextView tvBodyTemp, @NonNull TextView tvBodyTempTime,
      @NonNull TextView tvBodytempState, @NonNull TextView tvBreathTime,
      @NonNull TextView tvBreathValue, @NonNull TextView tvGlucoseState,
      @NonNull TextView tvGlucoseTime, @NonNull TextView tvHeartRate,
      @NonNull TextView tvHeartRateState, @NonNull TextView tvHeartRateTime,
      @NonNull TextView tvSleepRecordTime, @NonNull TextView tvSleepState,
      @NonNull TextView tvSleepTimeHour, @NonNull TextView tvSleepTimeMinute,
      @NonNull TextView tvSpo2State, @NonNull TextView tvSpo2Time, @NonNull TextView tvSpo2Value,
      @NonNull TextView tvUrineState, @NonNull TextView tvUrineTime,
      @NonNull TextView tvUrineValue, @NonNull TextView tvWeightTime,
      @NonNull TextView tvWeightValue, @NonNull TextView tvYearsLess18) {
    this.rootView = rootView;
    this.NestedScrollView = NestedScrollView;
    this.bloodSugarView = bloodSugarView;
    this.bmiPointerView = bmiPointerView;
    this.ivPoint = ivPoint;
    this.llAhi = llAhi;
    this.llMAiLv = llMAiLv;
    this.llSleep = llSleep;
    this.llTemp = llTemp;
    this.llUricacid = llUricacid;
    this.llXueTang = llXueTang;
    this.llXueYa = llXueYa;
    this.shapeSop = shapeSop;
    this.sllWeight = sllWeight;
    this.tvAhiState = tvAhiState;
    this.tvBloodPress = tvBloodPress;
    this.tvBloodPressState = tvBloodPressState;
    this.tvBloodPressTime = tvBloodPressTime;
    this.tvBmiGradleNull = tvBmiGradleNull;
    this.tvBodyTemp = tvBodyTemp;
    this.tvBodyTempTime = tvBodyTempTime;
    this.tvBodytempState = tvBodytempState;
    this.tvBreathTime = tvBreathTime;
    this.tvBreathValue = tvBreathValue;
    this.tvGlucoseState = tvGlucoseState;
    this.tvGlucoseTime = tvGlucoseTime;
    this.tvHeartRate = tvHeartRate;
    this.tvHeartRateState = tvHeartRateState;
    this.tvHeartRateTime = tvHeartRateTime;
    this.tvSleepRecordTime = tvSleepRecordTime;
    this.tvSleepState = tvSleepState;
    this.tvSleepTimeHour = tvSleepTimeHour;
    this.tvSleepTimeMinute = tvSleepTimeMinute;
    this.tvSpo2State = tvSpo2State;
    this.tvSpo2Time = tvSpo2Time;
    this.tvSpo2Value = tvSpo2Value;
    this.tvUrineState = tvUrineState;
    this.tvUrineTime = tvUrineTime;
    this.tvUrineValue = tvUrineValue;
    this.tvWeightTime = tvWeightTime;
    this.tvWeightValue = tvWeightValue;
    this.tvYearsLess18 = tvYearsLess18;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build LayoutParams from, so the root element's
   * layout_ attributes are not applied until the view is added somewhere with params.
   */
  @NonNull
  public static ViewZhibiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * on it.
   */
  @NonNull
  public static ViewZhibiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching. parent still supplies LayoutParams for the root, and
    // the inflater then returns the layout's own root rather than parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.view_zhibiao, parent, false);
    if (attachToParent) {
      // addView appends root as parent's last child, using the LayoutParams set during inflation.
      parent.addView(root);
    }
    // bind can still throw here. If attachToParent was true, root is already a child of parent by
    // then.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view whose subtree holds every required id. The root itself must
   * be a LinearLayout.
   */
  @NonNull
  public static ViewZhibiaoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, then breaks out of this labeled block on null. The
    // code after the block thus knows which id failed. The return inside the block is reached only
    // when every lookup succeeds.
    missingId: {
      id = R.id.NestedScrollView;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none carries the id.
      NestedScrollView NestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (NestedScrollView == null) {
        break missingId;
      }

      // Lookups run in field order and the first null wins. With bloodSugarView and llAhi both
      // absent, only bloodSugarView is reported, and llAhi is never searched.
      id = R.id.bloodSugarView;
      BloodSugarArcView bloodSugarView = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarView == null) {
        break missingId;
      }

      id = R.id.bmiPointerView;
      BmiPointerView bmiPointerView = ViewBindings.findChildViewById(rootView, id);
      if (bmiPointerView == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.llAhi;
      ShapeLinearLayout llAhi = ViewBindings.findChildViewById(rootView, id);
      if (llAhi == null) {
        break missingId;
      }

      id = R.id.llMAiLv;
      ShapeLinearLayout llMAiLv = ViewBindings.findChildViewById(rootView, id);
      if (llMAiLv == null) {
        break missingId;
      }

      id = R.id.llSleep;
      ShapeLinearLayout llSleep = ViewBindings.findChildViewById(rootView, id);
      if (llSleep == null) {
        break missingId;
      }

      id = R.id.llTemp;
      ShapeLinearLayout llTemp = ViewBindings.findChildViewById(rootView, id);
      if (llTemp == null) {
        break missingId;
      }

      id = R.id.llUricacid;
      ShapeLinearLayout llUricacid = ViewBindings.findChildViewById(rootView, id);
      if (llUricacid == null) {
        break missingId;
      }

      id = R.id.llXueTang;
      ShapeLinearLayout llXueTang = ViewBindings.findChildViewById(rootView, id);
      if (llXueTang == null) {
        break missingId;
      }

      id = R.id.llXueYa;
      ShapeLinearLayout llXueYa = ViewBindings.findChildViewById(rootView, id);
      if (llXueYa == null) {
        break missingId;
      }

      id = R.id.shapeSop;
      ShapeLinearLayout shapeSop = ViewBindings.findChildViewById(rootView, id);
      if (shapeSop == null) {
        break missingId;
      }

      // The id is sll_weight here, but the field is sllWeight. Renaming the id in the layout
      // changes the R.id constant this line must use.
      id = R.id.sll_weight;
      ShapeLinearLayout sllWeight = ViewBindings.findChildViewById(rootView, id);
      if (sllWeight == null) {
        break missingId;
      }

      id = R.id.tv_ahi_state;
      TextView tvAhiState = ViewBindings.findChildViewById(rootView, id);
      if (tvAhiState == null) {
        break missingId;
      }

      id = R.id.tv_blood_press;
      TextView tvBloodPress = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPress == null) {
        break missingId;
      }

      id = R.id.tv_blood_press_state;
      TextView tvBloodPressState = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressState == null) {
        break missingId;
      }

      id = R.id.tv_blood_press_time;
      TextView tvBloodPressTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressTime == null) {
        break missingId;
      }

      id = R.id.tv_bmi_gradle_null;
      TextView tvBmiGradleNull = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiGradleNull == null) {
        break missingId;
      }

      id = R.id.tv_body_temp;
      TextView tvBodyTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyTemp == null) {
        break missingId;
      }

      id = R.id.tv_body_temp_time;
      TextView tvBodyTempTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyTempTime == null) {
        break missingId;
      }

      id = R.id.tv_bodytemp_state;
      TextView tvBodytempState = ViewBindings.findChildViewById(rootView, id);
      if (tvBodytempState == null) {
        break missingId;
      }

      id = R.id.tv_breath_time;
      TextView tvBreathTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathTime == null) {
        break missingId;
      }

      id = R.id.tv_breath_value;
      TextView tvBreathValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathValue == null) {
        break missingId;
      }

      id = R.id.tv_glucose_state;
      TextView tvGlucoseState = ViewBindings.findChildViewById(rootView, id);
      if (tvGlucoseState == null) {
        break missingId;
      }

      id = R.id.tv_glucose_time;
      TextView tvGlucoseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGlucoseTime == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate;
      TextView tvHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_state;
      TextView tvHeartRateState = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateState == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_time;
      TextView tvHeartRateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateTime == null) {
        break missingId;
      }

      id = R.id.tv_sleep_record_time;
      TextView tvSleepRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_sleep_state;
      TextView tvSleepState = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepState == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_hour;
      TextView tvSleepTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeHour == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_minute;
      TextView tvSleepTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeMinute == null) {
        break missingId;
      }

      id = R.id.tv_spo2_state;
      TextView tvSpo2State = ViewBindings.findChildViewById(rootView, id);
      if (tvSpo2State == null) {
        break missingId;
      }

      id = R.id.tv_spo2_time;
      TextView tvSpo2Time = ViewBindings.findChildViewById(rootView, id);
      if (tvSpo2Time == null) {
        break missingId;
      }

      id = R.id.tv_spo2_value;
      TextView tvSpo2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvSpo2Value == null) {
        break missingId;
      }

      id = R.id.tv_urine_state;
      TextView tvUrineState = ViewBindings.findChildViewById(rootView, id);
      if (tvUrineState == null) {
        break missingId;
      }

      id = R.id.tv_urine_time;
      TextView tvUrineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUrineTime == null) {
        break missingId;
      }

      id = R.id.tv_urine_value;
      TextView tvUrineValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUrineValue == null) {
        break missingId;
      }

      id = R.id.tv_weight_time;
      TextView tvWeightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTime == null) {
        break missingId;
      }

      // This id is camelCase, unlike its neighbour tv_weight_time, so the R.id constant keeps the
      // layout's spelling exactly.
      id = R.id.tvWeightValue;
      TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      // This is the final check. Passing it means all 41 child views were found.
      id = R.id.tv_years_less_18;
      TextView tvYearsLess18 = ViewBindings.findChildViewById(rootView, id);
      if (tvYearsLess18 == null) {
        break missingId;
      }

      // The cast runs only after all lookups, so a missing id is reported before a wrong root
      // class would be.
      return new ViewZhibiaoBinding((LinearLayout) rootView, NestedScrollView, bloodSugarView,
          bmiPointerView, ivPoint, llAhi, llMAiLv, llSleep, llTemp, llUricacid, llXueTang, llXueYa,
          shapeSop, sllWeight, tvAhiState, tvBloodPress, tvBloodPressState, tvBloodPressTime,
          tvBmiGradleNull, tvBodyTemp, tvBodyTempTime, tvBodytempState, tvBreathTime, tvBreathValue,
          tvGlucoseState, tvGlucoseTime, tvHeartRate, tvHeartRateState, tvHeartRateTime,
          tvSleepRecordTime, tvSleepState, tvSleepTimeHour, tvSleepTimeMinute, tvSpo2State,
          tvSpo2Time, tvSpo2Value, tvUrineState, tvUrineTime, tvUrineValue, tvWeightTime,
          tvWeightValue, tvYearsLess18);
    }
    // id still holds the value of the failed lookup. getResourceName turns it into the
    // package:type/entry form, so a missing bloodSugarView gives a name ending in
    // id/bloodSugarView.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind need no throws clause. It is raised
    // before any binding object exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
