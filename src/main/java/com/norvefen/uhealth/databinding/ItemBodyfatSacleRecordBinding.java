/*
 * Holds typed references to the twenty-one child views of the item_bodyfat_sacle_record layout,
 * whose root is an ItemMenuLayout, so callers can set their text, images and state without further
 * lookups. Both inflate overloads build the tree and pass it to bind. bind resolves every child in
 * declaration order and either returns a fully populated holder or throws on the first one absent.
 * Every field is final and is set once in the private constructor.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.ItemMenuLayout;
import com.norvefen.uhealth.widget.SuperImageView;

public final class ItemBodyfatSacleRecordBinding implements ViewBinding {
  /**
   * The root is kept with its concrete ItemMenuLayout type, so getRoot hands callers that type
   * directly instead of a plain View. All twenty-one children sit beneath it.
   */
  @NonNull
  private final ItemMenuLayout rootView;

  @NonNull
  public final ShapeTextView bmiExceptionType;

  @NonNull
  public final SuperImageView ivHeadIcon;

  @NonNull
  public final LinearLayout llBodyFataRate;

  @NonNull
  public final ShapeLinearLayout sllItem;

  @NonNull
  public final ShapeTextView stvDeepAnalysis;

  @NonNull
  public final TextView tvBmiValue;

  @NonNull
  public final TextView tvBodyFatRate;

  @NonNull
  public final ShapeTextView tvBodyFatRateState;

  @NonNull
  public final TextView tvBodyFatRateUnit;

  @NonNull
  public final TextView tvBodyFatRateValue;

  @NonNull
  public final TextView tvCheckTime;

  @NonNull
  public final ShapeImageView tvDelete;

  @NonNull
  public final ShapeTextView tvMuscleState;

  @NonNull
  public final TextView tvMuscleWeight;

  @NonNull
  public final TextView tvMuscleWeightValue;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTypeBmi;

  @NonNull
  public final TextView tvTypeWeight;

  @NonNull
  public final TextView tvUnitWeight;

  @NonNull
  public final ShapeTextView tvWeightState;

  @NonNull
  public final TextView tvWeightValue;

  /**
   * Private, so instances come only from bind, which ensures every argument was found and is
   * non-null before the holder exists.
   */
  private ItemBodyfatSacleRecordBinding(@NonNull ItemMenuLayout rootView,
      @NonNull ShapeTextView bmiExceptionType, @NonNull SuperImageView ivHeadIcon,
      @NonNull LinearLayout llBodyFataRate, @NonNull ShapeLinearLayout sllItem,
      @NonNull ShapeTextView stvDeepAnalysis, @NonNull TextView tvBmiValue,
      @NonNull TextView tvBodyFatRate, @NonNull ShapeTextView tvBodyFatRateState,
      @NonNull TextView tvBodyFatRateUnit, @NonNull TextView tvBodyFatRateValue,
      @NonNull TextView tvCheckTime, @NonNull ShapeImageView tvDelete,
      @NonNull ShapeTextView tvMuscleState, @NonNull TextView tvMuscleWeight,
      @NonNull TextView tvMuscleWeightValue, @NonNull TextView tvNickName,
      @NonNull TextView tvTypeBmi, @NonNull TextView tvTypeWeight, @NonNull TextView tvUnitWeight,
      @NonNull ShapeTextView tvWeightState, @NonNull TextView tvWeightValue) {
    this.rootView = rootView;
    this.bmiExceptionType = bmiExceptionType;
    this.ivHeadIcon = ivHeadIcon;
    this.llBodyFataRate = llBodyFataRate;
    this.sllItem = sllItem;
    this.stvDeepAnalysis = stvDeepAnalysis;
    this.tvBmiValue = tvBmiValue;
    this.tvBodyFatRate = tvBodyFatRate;
    this.tvBodyFatRateState = tvBodyFatRateState;
    this.tvBodyFatRateUnit = tvBodyFatRateUnit;
    this.tvBodyFatRateValue = tvBodyFatRateValue;
    this.tvCheckTime = tvCheckTime;
    this.tvDelete = tvDelete;
    this.tvMuscleState = tvMuscleState;
    this.tvMuscleWeight = tvMuscleWeight;
    this.tvMuscleWeightValue = tvMuscleWeightValue;
    this.tvNickName = tvNickName;
    this.tvTypeBmi = tvTypeBmi;
    this.tvTypeWeight = tvTypeWeight;
    this.tvUnitWeight = tvUnitWeight;
    this.tvWeightState = tvWeightState;
    this.tvWeightValue = tvWeightValue;
  }

  @Override
  @NonNull
  public ItemMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBodyfatSacleRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBodyfatSacleRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always declined at inflate time and done afterwards with addView, so the row
    // gets the parent's layout parameters either way. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bodyfat_sacle_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBodyfatSacleRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so when any lookup returns null the break leaves
    // id pointing at that view. With twenty-one steps in a fixed order, only the first absent view
    // is reported. For example, a layout lacking both ivHeadIcon and tvDelete yields a message for
    // ivHeadIcon alone.
    missingId: {
      id = R.id.bmiExceptionType;
      ShapeTextView bmiExceptionType = ViewBindings.findChildViewById(rootView, id);
      if (bmiExceptionType == null) {
        break missingId;
      }

      id = R.id.ivHeadIcon;
      // The generic lookup casts on assignment, so a view under this id whose class is not
      // SuperImageView throws ClassCastException here rather than reaching the missing-view
      // message.
      SuperImageView ivHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadIcon == null) {
        break missingId;
      }

      id = R.id.llBodyFataRate;
      LinearLayout llBodyFataRate = ViewBindings.findChildViewById(rootView, id);
      if (llBodyFataRate == null) {
        break missingId;
      }

      id = R.id.sllItem;
      ShapeLinearLayout sllItem = ViewBindings.findChildViewById(rootView, id);
      if (sllItem == null) {
        break missingId;
      }

      id = R.id.stvDeepAnalysis;
      ShapeTextView stvDeepAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (stvDeepAnalysis == null) {
        break missingId;
      }

      id = R.id.tvBmiValue;
      TextView tvBmiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiValue == null) {
        break missingId;
      }

      id = R.id.tvBodyFatRate;
      TextView tvBodyFatRate = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyFatRate == null) {
        break missingId;
      }

      id = R.id.tvBodyFatRateState;
      // Only fields declared as ShapeTextView, such as this one and the other state views, expose
      // the shape view's methods. The value and unit views beside them are plain TextViews.
      ShapeTextView tvBodyFatRateState = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyFatRateState == null) {
        break missingId;
      }

      id = R.id.tvBodyFatRateUnit;
      TextView tvBodyFatRateUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyFatRateUnit == null) {
        break missingId;
      }

      id = R.id.tvBodyFatRateValue;
      TextView tvBodyFatRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyFatRateValue == null) {
        break missingId;
      }

      id = R.id.tvCheckTime;
      TextView tvCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTime == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      ShapeImageView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvMuscleState;
      ShapeTextView tvMuscleState = ViewBindings.findChildViewById(rootView, id);
      if (tvMuscleState == null) {
        break missingId;
      }

      id = R.id.tvMuscleWeight;
      TextView tvMuscleWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvMuscleWeight == null) {
        break missingId;
      }

      id = R.id.tvMuscleWeightValue;
      TextView tvMuscleWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMuscleWeightValue == null) {
        break missingId;
      }

      // The resource id here is tv_nickName while the field is tvNickName. Renaming the id in the
      // layout means editing this line, and a mismatch falls into the missing-view error.
      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvTypeBmi;
      TextView tvTypeBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeBmi == null) {
        break missingId;
      }

      id = R.id.tvTypeWeight;
      TextView tvTypeWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeWeight == null) {
        break missingId;
      }

      // Likewise, the id tvUnit_weight maps to the field tvUnitWeight, so the layout id and the
      // Java name differ and must be changed together.
      id = R.id.tvUnit_weight;
      TextView tvUnitWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitWeight == null) {
        break missingId;
      }

      id = R.id.tvWeightState;
      ShapeTextView tvWeightState = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightState == null) {
        break missingId;
      }

      id = R.id.tvWeightValue;
      TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      // Reaching this return means all twenty-one lookups succeeded, though the root cast still
      // throws ClassCastException if the top element is not an ItemMenuLayout. The argument order
      // must match the constructor's parameter list, since many parameters share the TextView type
      // and a swap would compile but bind the wrong views.
      return new ItemBodyfatSacleRecordBinding((ItemMenuLayout) rootView, bmiExceptionType,
          ivHeadIcon, llBodyFataRate, sllItem, stvDeepAnalysis, tvBmiValue, tvBodyFatRate,
          tvBodyFatRateState, tvBodyFatRateUnit, tvBodyFatRateValue, tvCheckTime, tvDelete,
          tvMuscleState, tvMuscleWeight, tvMuscleWeightValue, tvNickName, tvTypeBmi, tvTypeWeight,
          tvUnitWeight, tvWeightState, tvWeightValue);
    }
    // getResourceName turns the saved id into its full package:type/name form for the message. The
    // resulting NullPointerException propagates to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
