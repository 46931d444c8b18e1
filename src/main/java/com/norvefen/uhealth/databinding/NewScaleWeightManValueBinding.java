/*
 * Binds the new_scale_weight_man_value layout, a LinearLayout root holding ten TextViews that come
 * in pairs: each value view, such as ppBodyFatRateLeftLeg, has a matching State view. inflate
 * builds the tree, optionally attaches it to a parent, and passes it to bind. bind fetches every
 * TextView by id and constructs the binding only if all ten exist. The private constructor just
 * stores the references, so all public fields are final and non-null for the binding's lifetime.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class NewScaleWeightManValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ppBodyFatKgTrunk;

  @NonNull
  public final TextView ppBodyFatKgTrunkState;

  @NonNull
  public final TextView ppBodyFatRateLeftLeg;

  @NonNull
  public final TextView ppBodyFatRateLeftLegState;

  @NonNull
  public final TextView ppBodyFatRateRightArm;

  @NonNull
  public final TextView ppBodyFatRateRightArmState;

  @NonNull
  public final TextView ppBodyFatRateRightLeg;

  @NonNull
  public final TextView ppBodyFatRateRightLegState;

  @NonNull
  public final TextView tvLeftTopHand;

  @NonNull
  public final TextView tvLeftTopHandFatState;

  /**
   * Parameters arrive in the same order that bind looks the views up. Because every one is a
   * TextView, swapping two arguments would still compile, so the call in bind must match this
   * signature exactly.
   */
  private NewScaleWeightManValueBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ppBodyFatKgTrunk, @NonNull TextView ppBodyFatKgTrunkState,
      @NonNull TextView ppBodyFatRateLeftLeg, @NonNull TextView ppBodyFatRateLeftLegState,
      @NonNull TextView ppBodyFatRateRightArm, @NonNull TextView ppBodyFatRateRightArmState,
      @NonNull TextView ppBodyFatRateRightLeg, @NonNull TextView ppBodyFatRateRightLegState,
      @NonNull TextView tvLeftTopHand, @NonNull TextView tvLeftTopHandFatState) {
    this.rootView = rootView;
    this.ppBodyFatKgTrunk = ppBodyFatKgTrunk;
    this.ppBodyFatKgTrunkState = ppBodyFatKgTrunkState;
    this.ppBodyFatRateLeftLeg = ppBodyFatRateLeftLeg;
    this.ppBodyFatRateLeftLegState = ppBodyFatRateLeftLegState;
    this.ppBodyFatRateRightArm = ppBodyFatRateRightArm;
    this.ppBodyFatRateRightArmState = ppBodyFatRateRightArmState;
    this.ppBodyFatRateRightLeg = ppBodyFatRateRightLeg;
    this.ppBodyFatRateRightLegState = ppBodyFatRateRightLegState;
    this.tvLeftTopHand = tvLeftTopHand;
    this.tvLeftTopHandFatState = tvLeftTopHandFatState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewScaleWeightManValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root takes no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewScaleWeightManValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent, when given, only supplies layout parameters,
    // and attachToParent true requires that parent to be non-null for addView.
    android.view.View root = inflater.inflate(R.layout.new_scale_weight_man_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewScaleWeightManValueBinding bind(@NonNull android.view.View rootView) {
    int id;
    // Each lookup records its id first. The first null result breaks out, so when several views
    // are missing only the earliest in this order is reported.
    missingId: {
      id = R.id.ppBodyFatKgTrunk;
      TextView ppBodyFatKgTrunk = ViewBindings.findChildViewById(rootView, id);
      if (ppBodyFatKgTrunk == null) {
        break missingId;
      }

      id = R.id.ppBodyFatKgTrunkState;
      TextView ppBodyFatKgTrunkState = ViewBindings.findChildViewById(rootView, id);
      if (ppBodyFatKgTrunkState == null) {
        break missingId;
      }

      id = R.id.ppBodyFatRateLeftLeg;
      TextView ppBodyFatRateLeftLeg = ViewBindings.findChildViewById(rootView, id);
      if (ppBodyFatRateLeftLeg == null) {
        break missingId;
      }

      id = R.id.ppBodyFatRateLeftLegState;
      TextView ppBodyFatRateLeftLegState = ViewBindings.findChildViewById(rootView, id);
      if (ppBodyFatRateLeftLegState == null) {
        break missingId;
      }

      id = R.id.ppBodyFatRateRightArm;
      TextView ppBodyFatRateRightArm = ViewBindings.findChildViewById(rootView, id);
      if (ppBodyFatRateRightArm == null) {
        break missingId;
      }

      id = R.id.ppBodyFatRateRightArmState;
      TextView ppBodyFatRateRightArmState = ViewBindings.findChildViewById(rootView, id);
      if (ppBodyFatRateRightArmState == null) {
        break missingId;
      }

      id = R.id.ppBodyFatRateRightLeg;
      TextView ppBodyFatRateRightLeg = ViewBindings.findChildViewById(rootView, id);
      if (ppBodyFatRateRightLeg == null) {
        break missingId;
      }

      id = R.id.ppBodyFatRateRightLegState;
      TextView ppBodyFatRateRightLegState = ViewBindings.findChildViewById(rootView, id);
      if (ppBodyFatRateRightLegState == null) {
        break missingId;
      }

      // Example: if only tvLeftTopHand is absent, the eight lookups above succeed, id becomes
      // R.id.tvLeftTopHand, the break fires, and tvLeftTopHandFatState is never looked up.
      id = R.id.tvLeftTopHand;
      TextView tvLeftTopHand = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTopHand == null) {
        break missingId;
      }

      id = R.id.tvLeftTopHandFatState;
      TextView tvLeftTopHandFatState = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTopHandFatState == null) {
        break missingId;
      }

      return new NewScaleWeightManValueBinding((LinearLayout) rootView, ppBodyFatKgTrunk,
          ppBodyFatKgTrunkState, ppBodyFatRateLeftLeg, ppBodyFatRateLeftLegState,
          ppBodyFatRateRightArm, ppBodyFatRateRightArmState, ppBodyFatRateRightLeg,
          ppBodyFatRateRightLegState, tvLeftTopHand, tvLeftTopHandFatState);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a raw integer; an id unknown to these resources would raise
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
