/*
 * Binds a record row whose root is an ItemMenuLayout and exposes fifteen children: ten text views,
 * two image views and three containers. inflate builds the view from item_bf_daily, optionally
 * attaches it, and hands it to bind. bind resolves each child in a fixed order. It then either
 * builds the holder with all fifteen references or throws naming the first missing id.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.ItemMenuLayout;
import com.norvefen.uhealth.widget.SuperImageView;

public final class ItemBfDailyBinding implements ViewBinding {
  @NonNull
  private final ItemMenuLayout rootView;

  @NonNull
  public final SuperImageView ivLogo;

  @NonNull
  public final TextView labelFatRate;

  @NonNull
  public final TextView labelKg;

  @NonNull
  public final TextView labelPercent;

  @NonNull
  public final TextView labelWeight;

  @NonNull
  public final ConstraintLayout layoutData;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlRecord;

  @NonNull
  public final TextView textFatRate;

  @NonNull
  public final TextView textWeight;

  @NonNull
  public final TextView textviewDate;

  /**
   * Declared as a ShapeImageView, so callers get an image view here, with no text setters.
   */
  @NonNull
  public final ShapeImageView tvDelete;

  @NonNull
  public final TextView tvFatLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWeightLevel;

  /**
   * Private: instances come only from bind, which ensures every argument is non-null.
   */
  private ItemBfDailyBinding(@NonNull ItemMenuLayout rootView, @NonNull SuperImageView ivLogo,
      @NonNull TextView labelFatRate, @NonNull TextView labelKg, @NonNull TextView labelPercent,
      @NonNull TextView labelWeight, @NonNull ConstraintLayout layoutData,
      @NonNull LinearLayout llTop, @NonNull RelativeLayout rlRecord, @NonNull TextView textFatRate,
      @NonNull TextView textWeight, @NonNull TextView textviewDate,
      @NonNull ShapeImageView tvDelete, @NonNull TextView tvFatLevel, @NonNull TextView tvName,
      @NonNull TextView tvWeightLevel) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.labelFatRate = labelFatRate;
    this.labelKg = labelKg;
    this.labelPercent = labelPercent;
    this.labelWeight = labelWeight;
    this.layoutData = layoutData;
    this.llTop = llTop;
    this.rlRecord = rlRecord;
    this.textFatRate = textFatRate;
    this.textWeight = textWeight;
    this.textviewDate = textviewDate;
    this.tvDelete = tvDelete;
    this.tvFatLevel = tvFatLevel;
    this.tvName = tvName;
    this.tvWeightLevel = tvWeightLevel;
  }

  /**
   * Returns the ItemMenuLayout type, so callers can use its own methods without a cast.
   */
  @Override
  @NonNull
  public ItemMenuLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the layout_ attributes on the XML root are not turned into layout params at
   * inflation.
   */
  @NonNull
  public static ItemBfDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBfDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it. The addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bf_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBfDailyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which id is reported when several children are missing. Only
    // the first is named; for example, label_kg is named over text_weight.
    missingId: {
      // findChildViewById searches the root's descendants, so the ItemMenuLayout root itself
      // cannot satisfy any of these ids.
      id = R.id.ivLogo;
      SuperImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // Each snake_case id here pairs with a camelCase field; for example, label_fat_rate fills
      // labelFatRate.
      id = R.id.label_fat_rate;
      TextView labelFatRate = ViewBindings.findChildViewById(rootView, id);
      if (labelFatRate == null) {
        break missingId;
      }

      id = R.id.label_kg;
      TextView labelKg = ViewBindings.findChildViewById(rootView, id);
      if (labelKg == null) {
        break missingId;
      }

      id = R.id.label_percent;
      TextView labelPercent = ViewBindings.findChildViewById(rootView, id);
      if (labelPercent == null) {
        break missingId;
      }

      id = R.id.label_weight;
      TextView labelWeight = ViewBindings.findChildViewById(rootView, id);
      if (labelWeight == null) {
        break missingId;
      }

      id = R.id.layout_data;
      // The result is cast to the declared type. A layout_data view that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rl_record;
      RelativeLayout rlRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlRecord == null) {
        break missingId;
      }

      id = R.id.text_fat_rate;
      TextView textFatRate = ViewBindings.findChildViewById(rootView, id);
      if (textFatRate == null) {
        break missingId;
      }

      id = R.id.text_weight;
      TextView textWeight = ViewBindings.findChildViewById(rootView, id);
      if (textWeight == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      ShapeImageView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_fat_level;
      TextView tvFatLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFatLevel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_weight_level;
      TextView tvWeightLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightLevel == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Ten of them share the TextView type, so
      // swapping two would still compile but bind the wrong views.
      return new ItemBfDailyBinding((ItemMenuLayout) rootView, ivLogo, labelFatRate, labelKg,
          labelPercent, labelWeight, layoutData, llTop, rlRecord, textFatRate, textWeight,
          textviewDate, tvDelete, tvFatLevel, tvName, tvWeightLevel);
    }
    // getResourceName gives the package-qualified name, so the message reads like
    // com.norvefen.uhealth:id/tv_weight_level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
