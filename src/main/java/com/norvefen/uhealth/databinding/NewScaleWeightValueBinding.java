/*
 * Binds the new_scale_weight_value layout, a LinearLayout root with twelve TextViews arranged as
 * six pairs, each a plain view and a matching Value view: tvBmi and tvBmiValue, tvBodyFat and
 * tvBodyFatValue, and likewise for BodyYear, Bones, Metabolism and VisceraFat. Callers get the
 * binding from inflate or bind. Both paths run bind, which looks up the twelve views by id in that
 * pair order and throws if any is missing, so a returned binding always has every field set.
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

public final class NewScaleWeightValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBmi;

  @NonNull
  public final TextView tvBmiValue;

  @NonNull
  public final TextView tvBodyFat;

  @NonNull
  public final TextView tvBodyFatValue;

  @NonNull
  public final TextView tvBodyYear;

  @NonNull
  public final TextView tvBodyYearValue;

  @NonNull
  public final TextView tvBones;

  @NonNull
  public final TextView tvBonesValue;

  @NonNull
  public final TextView tvMetabolism;

  @NonNull
  public final TextView tvMetabolismValue;

  @NonNull
  public final TextView tvVisceraFat;

  @NonNull
  public final TextView tvVisceraFatValue;

  /**
   * All twelve parameters share the TextView type, so the compiler cannot catch a swapped
   * argument; the call at the end of bind must keep this exact order.
   */
  private NewScaleWeightValueBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBmi,
      @NonNull TextView tvBmiValue, @NonNull TextView tvBodyFat, @NonNull TextView tvBodyFatValue,
      @NonNull TextView tvBodyYear, @NonNull TextView tvBodyYearValue, @NonNull TextView tvBones,
      @NonNull TextView tvBonesValue, @NonNull TextView tvMetabolism,
      @NonNull TextView tvMetabolismValue, @NonNull TextView tvVisceraFat,
      @NonNull TextView tvVisceraFatValue) {
    this.rootView = rootView;
    this.tvBmi = tvBmi;
    this.tvBmiValue = tvBmiValue;
    this.tvBodyFat = tvBodyFat;
    this.tvBodyFatValue = tvBodyFatValue;
    this.tvBodyYear = tvBodyYear;
    this.tvBodyYearValue = tvBodyYearValue;
    this.tvBones = tvBones;
    this.tvBonesValue = tvBonesValue;
    this.tvMetabolism = tvMetabolism;
    this.tvMetabolismValue = tvMetabolismValue;
    this.tvVisceraFat = tvVisceraFat;
    this.tvVisceraFatValue = tvVisceraFatValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewScaleWeightValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewScaleWeightValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the new tree unattached while still letting parent, if
    // present, supply layout parameters; attaching is left to the branch below, which needs parent
    // to be non-null.
    android.view.View root = inflater.inflate(R.layout.new_scale_weight_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewScaleWeightValueBinding bind(@NonNull android.view.View rootView) {
    // id holds the most recent lookup target and is read only after a break, when it names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.tvBmi;
      TextView tvBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvBmi == null) {
        break missingId;
      }

      id = R.id.tvBmiValue;
      TextView tvBmiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiValue == null) {
        break missingId;
      }

      id = R.id.tvBodyFat;
      TextView tvBodyFat = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyFat == null) {
        break missingId;
      }

      id = R.id.tvBodyFatValue;
      TextView tvBodyFatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyFatValue == null) {
        break missingId;
      }

      id = R.id.tvBodyYear;
      TextView tvBodyYear = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyYear == null) {
        break missingId;
      }

      id = R.id.tvBodyYearValue;
      TextView tvBodyYearValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyYearValue == null) {
        break missingId;
      }

      // Example: with tvBones missing, lookups stop once tvBones returns null, so the message
      // names the tvBones id and the last five views are never searched for.
      id = R.id.tvBones;
      TextView tvBones = ViewBindings.findChildViewById(rootView, id);
      if (tvBones == null) {
        break missingId;
      }

      id = R.id.tvBonesValue;
      TextView tvBonesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBonesValue == null) {
        break missingId;
      }

      id = R.id.tvMetabolism;
      TextView tvMetabolism = ViewBindings.findChildViewById(rootView, id);
      if (tvMetabolism == null) {
        break missingId;
      }

      id = R.id.tvMetabolismValue;
      TextView tvMetabolismValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMetabolismValue == null) {
        break missingId;
      }

      id = R.id.tvVisceraFat;
      TextView tvVisceraFat = ViewBindings.findChildViewById(rootView, id);
      if (tvVisceraFat == null) {
        break missingId;
      }

      id = R.id.tvVisceraFatValue;
      TextView tvVisceraFatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVisceraFatValue == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every child is found, so a layout missing a
      // child reports that id even if its root is of another type.
      return new NewScaleWeightValueBinding((LinearLayout) rootView, tvBmi, tvBmiValue, tvBodyFat,
          tvBodyFatValue, tvBodyYear, tvBodyYearValue, tvBones, tvBonesValue, tvMetabolism,
          tvMetabolismValue, tvVisceraFat, tvVisceraFatValue);
    }
    // The failure is raised as a NullPointerException carrying the resource name, not as a null
    // return, so callers never receive a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
