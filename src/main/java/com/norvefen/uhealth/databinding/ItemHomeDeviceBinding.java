/*
 * Wraps the item_home_device layout, so callers reach each child by field instead of searching the
 * tree. Under its RelativeLayout root it holds one product image, five RelativeLayout groups, a
 * plain View named center and twenty text views. Creation always runs through bind, either
 * directly on an existing view or via inflate, which inflates the layout first. bind looks up all
 * twenty-seven children by id in a fixed order and builds the holder only when none is missing;
 * otherwise it throws, naming the first absent id. The fields are final and public, so code using
 * the holder reads them directly and cannot reassign them.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemHomeDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods for it, and any View subclass
   * under this id satisfies the lookup.
   */
  @NonNull
  public final View center;

  /**
   * This is a circular image view from the hdodenhof CircleImageView library; bind assigns the
   * lookup result to this type.
   */
  @NonNull
  public final CircleImageView imgProduct;

  /**
   * This is the first of five RelativeLayout groups. Holding a group lets callers change the whole
   * block, such as its visibility, through one reference.
   */
  @NonNull
  public final RelativeLayout layoutBg;

  @NonNull
  public final RelativeLayout layoutBp;

  @NonNull
  public final RelativeLayout layoutFat;

  @NonNull
  public final RelativeLayout layoutOxy;

  @NonNull
  public final RelativeLayout layoutTemp;

  @NonNull
  public final TextView textFat;

  @NonNull
  public final TextView textFatLevel;

  @NonNull
  public final TextView textKg;

  @NonNull
  public final TextView textMeasureTime;

  @NonNull
  public final TextView textStartMeasure;

  @NonNull
  public final TextView textTemp;

  @NonNull
  public final TextView textTempLevel;

  @NonNull
  public final TextView textWeight;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvBgLevel;

  @NonNull
  public final TextView tvBpLevel;

  @NonNull
  public final TextView tvHr;

  @NonNull
  public final TextView tvMeasurePoint;

  @NonNull
  public final TextView tvMmhg;

  @NonNull
  public final TextView tvMmoll;

  @NonNull
  public final TextView tvOxyLevel;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPulseRate;

  @NonNull
  public final TextView tvSbpDbp;

  @NonNull
  public final TextView tvSpo2;

  private ItemHomeDeviceBinding(@NonNull RelativeLayout rootView, @NonNull View center,
      @NonNull CircleImageView imgProduct, @NonNull RelativeLayout layoutBg,
      @NonNull RelativeLayout layoutBp, @NonNull RelativeLayout layoutFat,
      @NonNull RelativeLayout layoutOxy, @NonNull RelativeLayout layoutTemp,
      @NonNull TextView textFat, @NonNull TextView textFatLevel, @NonNull TextView textKg,
      @NonNull TextView textMeasureTime, @NonNull TextView textStartMeasure,
      @NonNull TextView textTemp, @NonNull TextView textTempLevel, @NonNull TextView textWeight,
      @NonNull TextView tvBg, @NonNull TextView tvBgLevel, @NonNull TextView tvBpLevel,
      @NonNull TextView tvHr, @NonNull TextView tvMeasurePoint, @NonNull TextView tvMmhg,
      @NonNull TextView tvMmoll, @NonNull TextView tvOxyLevel, @NonNull TextView tvPercent,
      @NonNull TextView tvPulseRate, @NonNull TextView tvSbpDbp, @NonNull TextView tvSpo2) {
    this.rootView = rootView;
    this.center = center;
    this.imgProduct = imgProduct;
    this.layoutBg = layoutBg;
    this.layoutBp = layoutBp;
    this.layoutFat = layoutFat;
    this.layoutOxy = layoutOxy;
    this.layoutTemp = layoutTemp;
    this.textFat = textFat;
    this.textFatLevel = textFatLevel;
    this.textKg = textKg;
    this.textMeasureTime = textMeasureTime;
    this.textStartMeasure = textStartMeasure;
    this.textTemp = textTemp;
    this.textTempLevel = textTempLevel;
    this.textWeight = textWeight;
    this.tvBg = tvBg;
    this.tvBgLevel = tvBgLevel;
    this.tvBpLevel = tvBpLevel;
    this.tvHr = tvHr;
    this.tvMeasurePoint = tvMeasurePoint;
    this.tvMmhg = tvMmhg;
    this.tvMmoll = tvMmoll;
    this.tvOxyLevel = tvOxyLevel;
    this.tvPercent = tvPercent;
    this.tvPulseRate = tvPulseRate;
    this.tvSbpDbp = tvSbpDbp;
    this.tvSpo2 = tvSpo2;
  }

  /**
   * The ViewBinding return type is narrowed to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters during inflation but receives the view only when
   * attachToParent is true, in which case it must be non-null.
   */
  @NonNull
  public static ItemHomeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, and
    // that root is the tree bind needs to search.
    View root = inflater.inflate(R.layout.item_home_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-seven lookups share one exit. Each sets id before searching, so breaking out leaves
    // id on the first child not found, and later children are not searched. For example, a tree
    // lacking both center and tv_spo2 reports center.
    missingId: {
      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.img_product;
      // The generic lookup result is assigned to CircleImageView. A different widget type under
      // img_product therefore raises ClassCastException here rather than the missing-view error.
      CircleImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      // Groups and text views below are found the same way, by id anywhere under the root, so
      // their nesting inside these groups does not affect the search.
      RelativeLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.layout_bp;
      RelativeLayout layoutBp = ViewBindings.findChildViewById(rootView, id);
      if (layoutBp == null) {
        break missingId;
      }

      id = R.id.layout_fat;
      RelativeLayout layoutFat = ViewBindings.findChildViewById(rootView, id);
      if (layoutFat == null) {
        break missingId;
      }

      id = R.id.layout_oxy;
      RelativeLayout layoutOxy = ViewBindings.findChildViewById(rootView, id);
      if (layoutOxy == null) {
        break missingId;
      }

      id = R.id.layout_temp;
      RelativeLayout layoutTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemp == null) {
        break missingId;
      }

      id = R.id.text_fat;
      TextView textFat = ViewBindings.findChildViewById(rootView, id);
      if (textFat == null) {
        break missingId;
      }

      id = R.id.text_fat_level;
      TextView textFatLevel = ViewBindings.findChildViewById(rootView, id);
      if (textFatLevel == null) {
        break missingId;
      }

      id = R.id.text_kg;
      TextView textKg = ViewBindings.findChildViewById(rootView, id);
      if (textKg == null) {
        break missingId;
      }

      id = R.id.text_measure_time;
      TextView textMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (textMeasureTime == null) {
        break missingId;
      }

      id = R.id.text_start_measure;
      TextView textStartMeasure = ViewBindings.findChildViewById(rootView, id);
      if (textStartMeasure == null) {
        break missingId;
      }

      id = R.id.text_temp;
      TextView textTemp = ViewBindings.findChildViewById(rootView, id);
      if (textTemp == null) {
        break missingId;
      }

      id = R.id.text_temp_level;
      TextView textTempLevel = ViewBindings.findChildViewById(rootView, id);
      if (textTempLevel == null) {
        break missingId;
      }

      id = R.id.text_weight;
      TextView textWeight = ViewBindings.findChildViewById(rootView, id);
      if (textWeight == null) {
        break missingId;
      }

      id = R.id.tv_bg;
      TextView tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tv_bg_level;
      TextView tvBgLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBgLevel == null) {
        break missingId;
      }

      id = R.id.tv_bp_level;
      TextView tvBpLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBpLevel == null) {
        break missingId;
      }

      id = R.id.tv_hr;
      TextView tvHr = ViewBindings.findChildViewById(rootView, id);
      if (tvHr == null) {
        break missingId;
      }

      id = R.id.tv_measure_point;
      TextView tvMeasurePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurePoint == null) {
        break missingId;
      }

      id = R.id.tv_mmhg;
      TextView tvMmhg = ViewBindings.findChildViewById(rootView, id);
      if (tvMmhg == null) {
        break missingId;
      }

      id = R.id.tv_mmoll;
      TextView tvMmoll = ViewBindings.findChildViewById(rootView, id);
      if (tvMmoll == null) {
        break missingId;
      }

      id = R.id.tv_oxy_level;
      TextView tvOxyLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvOxyLevel == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_pulse_rate;
      TextView tvPulseRate = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseRate == null) {
        break missingId;
      }

      id = R.id.tv_sbp_dbp;
      TextView tvSbpDbp = ViewBindings.findChildViewById(rootView, id);
      if (tvSbpDbp == null) {
        break missingId;
      }

      id = R.id.tv_spo2;
      TextView tvSpo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpo2 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Many neighbours share the
      // TextView type, so a swapped pair would compile and bind the wrong views.
      return new ItemHomeDeviceBinding((RelativeLayout) rootView, center, imgProduct, layoutBg,
          layoutBp, layoutFat, layoutOxy, layoutTemp, textFat, textFatLevel, textKg,
          textMeasureTime, textStartMeasure, textTemp, textTempLevel, textWeight, tvBg, tvBgLevel,
          tvBpLevel, tvHr, tvMeasurePoint, tvMmhg, tvMmoll, tvOxyLevel, tvPercent, tvPulseRate,
          tvSbpDbp, tvSpo2);
    }
    // This line is reached only from a break. getResourceName turns the stored numeric id into its
    // full resource name for the message, and the method then throws, so callers never get a
    // partly filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
