/*
 * Holds direct references to the 23 views of the item_bodyindex_value_weight layout that callers
 * need. Each inflate overload inflates that layout and passes its root to bind, and bind can also
 * be called on a root that is already inflated. bind finds each child by id in declaration order
 * and throws on the first one absent, naming it by resource name. The constructor is private and
 * the fields are final, so a binding always holds one fixed, complete set of views. The root must
 * be an ItemMenuLayout.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.ItemMenuLayout;

/**
 * A constructed instance always has every field non-null, because bind returns only after all 23
 * lookups succeed.
 */
public final class ItemBodyindexValueWeightBinding implements ViewBinding {
  /**
   * The view passed to bind, kept with its concrete type for getRoot.
   */
  @NonNull
  private final ItemMenuLayout rootView;

  /**
   * Each public field is one child of the layout. The field type must match the view's class in
   * the layout (including the ShapeTextView status views); otherwise the generic lookup in bind
   * fails with ClassCastException when assigning.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView ivDeleteChose;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ShapeLinearLayout llShape;

  @NonNull
  public final TextView surveyPoint;

  @NonNull
  public final TextView tvBMIT;

  @NonNull
  public final TextView tvBmi;

  @NonNull
  public final TextView tvBodyFatRate;

  @NonNull
  public final ShapeTextView tvBodyFatRateState;

  @NonNull
  public final TextView tvBodyFatRateValue;

  @NonNull
  public final TextView tvBodyfatRateUnit;

  @NonNull
  public final ShapeImageView tvDelete;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvMuscleKg;

  @NonNull
  public final TextView tvMuscleKgValue;

  @NonNull
  public final TextView tvMuscleRateUnit;

  @NonNull
  public final ShapeTextView tvMuscleState;

  @NonNull
  public final ShapeTextView tvState;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final ShapeTextView tvWeightState;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView value;

  /**
   * Only bind calls this. Arguments come in field-declaration order and are stored without checks.
   */
  private ItemBodyindexValueWeightBinding(@NonNull ItemMenuLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView date,
      @NonNull ImageView ivDeleteChose, @NonNull ImageView ivRightArrow,
      @NonNull ShapeLinearLayout llShape, @NonNull TextView surveyPoint, @NonNull TextView tvBMIT,
      @NonNull TextView tvBmi, @NonNull TextView tvBodyFatRate,
      @NonNull ShapeTextView tvBodyFatRateState, @NonNull TextView tvBodyFatRateValue,
      @NonNull TextView tvBodyfatRateUnit, @NonNull ShapeImageView tvDelete,
      @NonNull TextView tvFrom, @NonNull TextView tvMuscleKg, @NonNull TextView tvMuscleKgValue,
      @NonNull TextView tvMuscleRateUnit, @NonNull ShapeTextView tvMuscleState,
      @NonNull ShapeTextView tvState, @NonNull TextView tvType,
      @NonNull ShapeTextView tvWeightState, @NonNull TextView unit, @NonNull TextView value) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.date = date;
    this.ivDeleteChose = ivDeleteChose;
    this.ivRightArrow = ivRightArrow;
    this.llShape = llShape;
    this.surveyPoint = surveyPoint;
    this.tvBMIT = tvBMIT;
    this.tvBmi = tvBmi;
    this.tvBodyFatRate = tvBodyFatRate;
    this.tvBodyFatRateState = tvBodyFatRateState;
    this.tvBodyFatRateValue = tvBodyFatRateValue;
    this.tvBodyfatRateUnit = tvBodyfatRateUnit;
    this.tvDelete = tvDelete;
    this.tvFrom = tvFrom;
    this.tvMuscleKg = tvMuscleKg;
    this.tvMuscleKgValue = tvMuscleKgValue;
    this.tvMuscleRateUnit = tvMuscleRateUnit;
    this.tvMuscleState = tvMuscleState;
    this.tvState = tvState;
    this.tvType = tvType;
    this.tvWeightState = tvWeightState;
    this.unit = unit;
    this.value = value;
  }

  @Override
  @NonNull
  public ItemMenuLayout getRoot() {
    // Returns the root as ItemMenuLayout rather than the plain View that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ItemBodyindexValueWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBodyindexValueWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only supplies layout params, because attachToRoot is false. With
    // true, inflate would return the parent, and bind would then be searching the wrong view.
    View root = inflater.inflate(R.layout.item_bodyindex_value_weight, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent reaches this call, so callers must supply a parent
      // whenever they ask to attach.
      parent.addView(root);
    }
    // A missing view throws here after any attach above has already happened.
    return bind(root);
  }

  @NonNull
  public static ItemBodyindexValueWeightBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Any failed lookup breaks out of this block to the error path. Finishing it normally returns
    // the binding.
    missingId: {
      // Setting id before each lookup keeps the failing id available after the break.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields, so only the first missing view in this order
      // is reported.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.ivDeleteChose;
      ImageView ivDeleteChose = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteChose == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.llShape;
      ShapeLinearLayout llShape = ViewBindings.findChildViewById(rootView, id);
      if (llShape == null) {
        break missingId;
      }

      id = R.id.surveyPoint;
      TextView surveyPoint = ViewBindings.findChildViewById(rootView, id);
      if (surveyPoint == null) {
        break missingId;
      }

      id = R.id.tvBMI_T;
      TextView tvBMIT = ViewBindings.findChildViewById(rootView, id);
      if (tvBMIT == null) {
        break missingId;
      }

      id = R.id.tvBmi;
      TextView tvBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvBmi == null) {
        break missingId;
      }

      id = R.id.tvBodyFatRate;
      TextView tvBodyFatRate = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyFatRate == null) {
        break missingId;
      }

      id = R.id.tvBodyFatRateState;
      ShapeTextView tvBodyFatRateState = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyFatRateState == null) {
        break missingId;
      }

      id = R.id.tvBodyFatRateValue;
      TextView tvBodyFatRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyFatRateValue == null) {
        break missingId;
      }

      // The field tvBodyfatRateUnit is bound from resource id tv_bodyfat_rate_unit. Error messages
      // show the resource name, not the field name.
      id = R.id.tv_bodyfat_rate_unit;
      TextView tvBodyfatRateUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyfatRateUnit == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      ShapeImageView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvMuscleKg;
      TextView tvMuscleKg = ViewBindings.findChildViewById(rootView, id);
      if (tvMuscleKg == null) {
        break missingId;
      }

      id = R.id.tvMuscleKgValue;
      TextView tvMuscleKgValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMuscleKgValue == null) {
        break missingId;
      }

      // Likewise, tvMuscleRateUnit comes from tv_muscle_rate_unit.
      id = R.id.tv_muscle_rate_unit;
      TextView tvMuscleRateUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMuscleRateUnit == null) {
        break missingId;
      }

      id = R.id.tvMuscleState;
      ShapeTextView tvMuscleState = ViewBindings.findChildViewById(rootView, id);
      if (tvMuscleState == null) {
        break missingId;
      }

      id = R.id.tvState;
      ShapeTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvWeightState;
      ShapeTextView tvWeightState = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightState == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an ItemMenuLayout, even with all
      // children present.
      return new ItemBodyindexValueWeightBinding((ItemMenuLayout) rootView, constraintLayout, date,
          ivDeleteChose, ivRightArrow, llShape, surveyPoint, tvBMIT, tvBmi, tvBodyFatRate,
          tvBodyFatRateState, tvBodyFatRateValue, tvBodyfatRateUnit, tvDelete, tvFrom, tvMuscleKg,
          tvMuscleKgValue, tvMuscleRateUnit, tvMuscleState, tvState, tvType, tvWeightState, unit,
          value);
    }
    // Only reached by a break. The full resource name (package:type/entry), for example one ending
    // in id/tvWeightState, identifies the missing view. No lookups after it were made.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller receives either a complete binding or this exception, never a partial object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
