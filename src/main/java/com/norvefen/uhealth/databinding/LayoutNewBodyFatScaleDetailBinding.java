/*
 * Binds the body fat scale detail layout's views into typed final fields, so callers can reach
 * each child without repeated lookups. Callers enter through inflate, which builds the view tree
 * from R.layout.layout_new_body_fat_scale_detail and hands its root to bind. bind can also be
 * called directly on a tree that already exists. bind finds every child by id, wraps two included
 * sub-layouts in their own binding classes and passes all results to the private constructor, so a
 * finished instance holds no null field. If any id is absent, no instance is built and a
 * NullPointerException names the missing id.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.ProportionRingView;
import com.norvefen.uhealth.widget.SuperImageView;

public final class LayoutNewBodyFatScaleDetailBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed through getRoot as a LinearLayout, which is why
   * bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding for the included sub-layout with id llBodyFatAnaly rather than a plain View,
   * so its own children are reached through this object.
   */
  @NonNull
  public final NewScaleWeightManValueBinding llBodyFatAnaly;

  /**
   * Bound from id muscle_analy; the field name drops the underscore, so search the layout by the
   * id, not by this name.
   */
  @NonNull
  public final LayoutMuscleAnalyBinding muscleAnaly;

  @NonNull
  public final TextView ppBodyfatKg;

  @NonNull
  public final TextView ppMineralKg;

  @NonNull
  public final TextView ppProteinKg;

  @NonNull
  public final ProportionRingView progressBar;

  @NonNull
  public final RecyclerView rvBodyModel;

  @NonNull
  public final RecyclerView rvBodyParams;

  @NonNull
  public final SuperImageView sivHeadIcon;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBodyWaterWeight;

  @NonNull
  public final TextView tvGradleYtBli;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvTimeSurvy;

  @NonNull
  public final TextView tvWeight;

  /**
   * Bound from id tvZero_75, and tvZero85 from tvZero_85; the field names drop the underscore.
   */
  @NonNull
  public final TextView tvZero75;

  @NonNull
  public final TextView tvZero85;

  @NonNull
  public final TextView tvZhiShi;

  /**
   * Private, so instances come from bind, which has already rejected every null argument before
   * calling it.
   */
  private LayoutNewBodyFatScaleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull NewScaleWeightManValueBinding llBodyFatAnaly,
      @NonNull LayoutMuscleAnalyBinding muscleAnaly, @NonNull TextView ppBodyfatKg,
      @NonNull TextView ppMineralKg, @NonNull TextView ppProteinKg,
      @NonNull ProportionRingView progressBar, @NonNull RecyclerView rvBodyModel,
      @NonNull RecyclerView rvBodyParams, @NonNull SuperImageView sivHeadIcon,
      @NonNull TextView tvAge, @NonNull TextView tvBodyWaterWeight, @NonNull TextView tvGradleYtBli,
      @NonNull TextView tvHeight, @NonNull TextView tvNickName, @NonNull TextView tvSex,
      @NonNull TextView tvTimeSurvy, @NonNull TextView tvWeight, @NonNull TextView tvZero75,
      @NonNull TextView tvZero85, @NonNull TextView tvZhiShi) {
    this.rootView = rootView;
    this.llBodyFatAnaly = llBodyFatAnaly;
    this.muscleAnaly = muscleAnaly;
    this.ppBodyfatKg = ppBodyfatKg;
    this.ppMineralKg = ppMineralKg;
    this.ppProteinKg = ppProteinKg;
    this.progressBar = progressBar;
    this.rvBodyModel = rvBodyModel;
    this.rvBodyParams = rvBodyParams;
    this.sivHeadIcon = sivHeadIcon;
    this.tvAge = tvAge;
    this.tvBodyWaterWeight = tvBodyWaterWeight;
    this.tvGradleYtBli = tvGradleYtBli;
    this.tvHeight = tvHeight;
    this.tvNickName = tvNickName;
    this.tvSex = tvSex;
    this.tvTimeSurvy = tvTimeSurvy;
    this.tvWeight = tvWeight;
    this.tvZero75 = tvZero75;
    this.tvZero85 = tvZero85;
    this.tvZhiShi = tvZhiShi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewBodyFatScaleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewBodyFatScaleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and the
    // returned view is the layout root itself, not the parent; the addView below does the attach.
    View root = inflater.inflate(R.layout.layout_new_body_fat_scale_detail, parent, false);
    if (attachToParent) {
      // parent is Nullable, but attachToParent true with a null parent fails here with a
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewBodyFatScaleDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup first stores its id in id, so after a break the variable names exactly the view
    // that was missing, and views later in the order are never searched.
    missingId: {
      id = R.id.llBodyFatAnaly;
      View llBodyFatAnaly = ViewBindings.findChildViewById(rootView, id);
      if (llBodyFatAnaly == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, before the remaining children are
      // looked up.
      NewScaleWeightManValueBinding binding_llBodyFatAnaly = NewScaleWeightManValueBinding.bind(llBodyFatAnaly);

      id = R.id.muscle_analy;
      View muscleAnaly = ViewBindings.findChildViewById(rootView, id);
      if (muscleAnaly == null) {
        break missingId;
      }
      LayoutMuscleAnalyBinding binding_muscleAnaly = LayoutMuscleAnalyBinding.bind(muscleAnaly);

      id = R.id.ppBodyfatKg;
      TextView ppBodyfatKg = ViewBindings.findChildViewById(rootView, id);
      if (ppBodyfatKg == null) {
        break missingId;
      }

      id = R.id.ppMineralKg;
      TextView ppMineralKg = ViewBindings.findChildViewById(rootView, id);
      if (ppMineralKg == null) {
        break missingId;
      }

      id = R.id.ppProteinKg;
      TextView ppProteinKg = ViewBindings.findChildViewById(rootView, id);
      if (ppProteinKg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProportionRingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvBodyModel;
      RecyclerView rvBodyModel = ViewBindings.findChildViewById(rootView, id);
      if (rvBodyModel == null) {
        break missingId;
      }

      id = R.id.rvBodyParams;
      RecyclerView rvBodyParams = ViewBindings.findChildViewById(rootView, id);
      if (rvBodyParams == null) {
        break missingId;
      }

      id = R.id.sivHeadIcon;
      SuperImageView sivHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivHeadIcon == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvBodyWaterWeight;
      TextView tvBodyWaterWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyWaterWeight == null) {
        break missingId;
      }

      id = R.id.tvGradleYtBli;
      TextView tvGradleYtBli = ViewBindings.findChildViewById(rootView, id);
      if (tvGradleYtBli == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvTimeSurvy;
      TextView tvTimeSurvy = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSurvy == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tvZero_75;
      TextView tvZero75 = ViewBindings.findChildViewById(rootView, id);
      if (tvZero75 == null) {
        break missingId;
      }

      id = R.id.tvZero_85;
      TextView tvZero85 = ViewBindings.findChildViewById(rootView, id);
      if (tvZero85 == null) {
        break missingId;
      }

      id = R.id.tvZhiShi;
      TextView tvZhiShi = ViewBindings.findChildViewById(rootView, id);
      if (tvZhiShi == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if bind was
      // given a root that is not a LinearLayout.
      return new LayoutNewBodyFatScaleDetailBinding((LinearLayout) rootView, binding_llBodyFatAnaly,
          binding_muscleAnaly, ppBodyfatKg, ppMineralKg, ppProteinKg, progressBar, rvBodyModel,
          rvBodyParams, sivHeadIcon, tvAge, tvBodyWaterWeight, tvGradleYtBli, tvHeight, tvNickName,
          tvSex, tvTimeSurvy, tvWeight, tvZero75, tvZero85, tvZhiShi);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so an absent tvWeight
    // yields a message ending in id/tvWeight.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block, and a layout lacking any bound id fails as soon as
    // bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
