/*
 * Holds direct references to the views of the item_bodyindex_value layout so callers can reach
 * them without repeated id lookups. Both inflate overloads create the layout and hand its root to
 * bind, and bind can also wrap a root that is already inflated. bind resolves 24 child views by id
 * in a fixed order and stops at the first one absent. The references never change after
 * construction: the fields are final and set once by the private constructor. The root is kept as
 * an ItemMenuLayout, so bind needs a view of that type.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.ItemMenuLayout;

/**
 * Instances exist only after every listed view has been found, so no field of a constructed
 * binding is ever null.
 */
public final class ItemBodyindexValueBinding implements ViewBinding {
  /**
   * The view bind was given, stored with its concrete type so getRoot can return it without a
   * cast.
   */
  @NonNull
  private final ItemMenuLayout rootView;

  /**
   * Each public field holds one child view of the layout. findChildViewById is generic, so if a
   * view's real class in the layout does not match the field's declared type (for example
   * ShapeLinearLayout or ShapeTextView), the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView ivDeleteChose;

  @NonNull
  public final LinearLayout llOxyPulsePinfen;

  @NonNull
  public final ShapeLinearLayout llShape;

  @NonNull
  public final LinearLayout llSleepState;

  @NonNull
  public final TextView surveyPoint;

  @NonNull
  public final TextView tvBMIT;

  @NonNull
  public final TextView tvBmi;

  @NonNull
  public final TextView tvCAIValue;

  @NonNull
  public final TextView tvCai;

  @NonNull
  public final ShapeImageView tvDelete;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvHi;

  @NonNull
  public final TextView tvHiValue;

  @NonNull
  public final TextView tvOAi;

  @NonNull
  public final TextView tvOAiValue;

  @NonNull
  public final TextView tvOxyPulsePf;

  @NonNull
  public final TextView tvSleepFenShu;

  @NonNull
  public final ShapeTextView tvState;

  @NonNull
  public final ShapeTextView tvStateSleep;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView value;

  /**
   * Private, so bind is the only way to get an instance. It takes the views in field-declaration
   * order and only stores them, with no checks of its own.
   */
  private ItemBodyindexValueBinding(@NonNull ItemMenuLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView date,
      @NonNull ImageView ivDeleteChose, @NonNull LinearLayout llOxyPulsePinfen,
      @NonNull ShapeLinearLayout llShape, @NonNull LinearLayout llSleepState,
      @NonNull TextView surveyPoint, @NonNull TextView tvBMIT, @NonNull TextView tvBmi,
      @NonNull TextView tvCAIValue, @NonNull TextView tvCai, @NonNull ShapeImageView tvDelete,
      @NonNull TextView tvFrom, @NonNull TextView tvHi, @NonNull TextView tvHiValue,
      @NonNull TextView tvOAi, @NonNull TextView tvOAiValue, @NonNull TextView tvOxyPulsePf,
      @NonNull TextView tvSleepFenShu, @NonNull ShapeTextView tvState,
      @NonNull ShapeTextView tvStateSleep, @NonNull TextView tvType, @NonNull TextView unit,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.date = date;
    this.ivDeleteChose = ivDeleteChose;
    this.llOxyPulsePinfen = llOxyPulsePinfen;
    this.llShape = llShape;
    this.llSleepState = llSleepState;
    this.surveyPoint = surveyPoint;
    this.tvBMIT = tvBMIT;
    this.tvBmi = tvBmi;
    this.tvCAIValue = tvCAIValue;
    this.tvCai = tvCai;
    this.tvDelete = tvDelete;
    this.tvFrom = tvFrom;
    this.tvHi = tvHi;
    this.tvHiValue = tvHiValue;
    this.tvOAi = tvOAi;
    this.tvOAiValue = tvOAiValue;
    this.tvOxyPulsePf = tvOxyPulsePf;
    this.tvSleepFenShu = tvSleepFenShu;
    this.tvState = tvState;
    this.tvStateSleep = tvStateSleep;
    this.tvType = tvType;
    this.unit = unit;
    this.value = value;
  }

  @Override
  @NonNull
  public ItemMenuLayout getRoot() {
    // Narrows the View return type declared by ViewBinding to ItemMenuLayout, so callers get the
    // concrete root directly.
    return rootView;
  }

  @NonNull
  public static ItemBodyindexValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are derived from a parent and the root stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBodyindexValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A non-null parent only supplies layout params for the root.
    // Attaching is done separately below because inflate with attachToRoot true would return the
    // parent rather than the inflated root that bind needs.
    View root = inflater.inflate(R.layout.item_bodyindex_value, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a non-null parent must be passed in that case.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemBodyindexValueBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block lets each failed check jump straight to the error path below it. Reaching
    // the return at its end means every view was found.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id of the view that
      // was not found.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // Checks follow field order. If several views are absent, only the earliest in this sequence
      // is reported; for example, with constraintLayout and date both missing, the message names
      // constraintLayout.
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

      id = R.id.ll_oxy_pulse_pinfen;
      LinearLayout llOxyPulsePinfen = ViewBindings.findChildViewById(rootView, id);
      if (llOxyPulsePinfen == null) {
        break missingId;
      }

      id = R.id.llShape;
      ShapeLinearLayout llShape = ViewBindings.findChildViewById(rootView, id);
      if (llShape == null) {
        break missingId;
      }

      id = R.id.ll_sleepState;
      LinearLayout llSleepState = ViewBindings.findChildViewById(rootView, id);
      if (llSleepState == null) {
        break missingId;
      }

      id = R.id.surveyPoint;
      TextView surveyPoint = ViewBindings.findChildViewById(rootView, id);
      if (surveyPoint == null) {
        break missingId;
      }

      // The resource id tvBMI_T differs from the field name tvBMIT. Error messages use the
      // resource name.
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

      id = R.id.tvCAI_value;
      TextView tvCAIValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCAIValue == null) {
        break missingId;
      }

      id = R.id.tvCai;
      TextView tvCai = ViewBindings.findChildViewById(rootView, id);
      if (tvCai == null) {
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

      id = R.id.tvHi;
      TextView tvHi = ViewBindings.findChildViewById(rootView, id);
      if (tvHi == null) {
        break missingId;
      }

      id = R.id.tvHi_value;
      TextView tvHiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHiValue == null) {
        break missingId;
      }

      id = R.id.tvOAi;
      TextView tvOAi = ViewBindings.findChildViewById(rootView, id);
      if (tvOAi == null) {
        break missingId;
      }

      id = R.id.tvOAi_value;
      TextView tvOAiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOAiValue == null) {
        break missingId;
      }

      id = R.id.tv_oxy_pulse_pf;
      TextView tvOxyPulsePf = ViewBindings.findChildViewById(rootView, id);
      if (tvOxyPulsePf == null) {
        break missingId;
      }

      id = R.id.tv_sleepFenShu;
      TextView tvSleepFenShu = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepFenShu == null) {
        break missingId;
      }

      id = R.id.tvState;
      ShapeTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvStateSleep;
      ShapeTextView tvStateSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvStateSleep == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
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

      // The cast requires the root itself to be an ItemMenuLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new ItemBodyindexValueBinding((ItemMenuLayout) rootView, constraintLayout, date,
          ivDeleteChose, llOxyPulsePinfen, llShape, llSleepState, surveyPoint, tvBMIT, tvBmi,
          tvCAIValue, tvCai, tvDelete, tvFrom, tvHi, tvHiValue, tvOAi, tvOAiValue, tvOxyPulsePf,
          tvSleepFenShu, tvState, tvStateSleep, tvType, unit, value);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing date view gives a message ending in id/date. Lookups
    // after the missing view are never made.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets either a complete binding or this exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
