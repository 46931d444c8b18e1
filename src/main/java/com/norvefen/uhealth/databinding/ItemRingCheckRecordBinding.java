/*
 * Binds the item_ring_check_record layout, whose root is an ItemMenuLayout, to sixteen required
 * child views. These are text fields built on CusFntTextView, TextView and ShapeTextView, one
 * SuperImageView, two LinearLayout groups and two ShapeLinearLayout containers. inflate creates
 * the tree and passes its root to bind, which looks up every id in a fixed order and stops at the
 * first miss. On success bind casts the root and builds the holder; on a miss it throws with the
 * resource name of the id that failed.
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
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.CusFntTextView;
import com.norvefen.uhealth.widget.ItemMenuLayout;
import com.norvefen.uhealth.widget.SuperImageView;

public final class ItemRingCheckRecordBinding implements ViewBinding {
  /**
   * Typed as ItemMenuLayout; bind casts the root to that type, so a layout whose root is anything
   * else fails there.
   */
  @NonNull
  private final ItemMenuLayout rootView;

  @NonNull
  public final CusFntTextView avgOxRate;

  @NonNull
  public final CusFntTextView avgPulseRate;

  @NonNull
  public final SuperImageView ivHeadIcon;

  @NonNull
  public final LinearLayout llOx;

  @NonNull
  public final LinearLayout llSleep;

  @NonNull
  public final ShapeLinearLayout sllItem;

  /**
   * A ShapeLinearLayout container, not a text view; callers must treat it as a layout.
   */
  @NonNull
  public final ShapeLinearLayout tvDelete;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRecordTime;

  /**
   * Ring time is split across four views: CusFntTextView fields tvRingTimeHour and tvRingTimeMin,
   * each paired with a separate TextView unit field.
   */
  @NonNull
  public final CusFntTextView tvRingTimeHour;

  @NonNull
  public final TextView tvRingTimeHourUnit;

  @NonNull
  public final CusFntTextView tvRingTimeMin;

  @NonNull
  public final TextView tvRingTimeMinUnit;

  @NonNull
  public final TextView tvSleepScore;

  @NonNull
  public final TextView tvSleepTimeHour;

  @NonNull
  public final ShapeTextView tvStateSleep;

  /**
   * Called only from bind, after all sixteen lookups have passed, so every field is non-null.
   */
  private ItemRingCheckRecordBinding(@NonNull ItemMenuLayout rootView,
      @NonNull CusFntTextView avgOxRate, @NonNull CusFntTextView avgPulseRate,
      @NonNull SuperImageView ivHeadIcon, @NonNull LinearLayout llOx, @NonNull LinearLayout llSleep,
      @NonNull ShapeLinearLayout sllItem, @NonNull ShapeLinearLayout tvDelete,
      @NonNull TextView tvNickName, @NonNull TextView tvRecordTime,
      @NonNull CusFntTextView tvRingTimeHour, @NonNull TextView tvRingTimeHourUnit,
      @NonNull CusFntTextView tvRingTimeMin, @NonNull TextView tvRingTimeMinUnit,
      @NonNull TextView tvSleepScore, @NonNull TextView tvSleepTimeHour,
      @NonNull ShapeTextView tvStateSleep) {
    this.rootView = rootView;
    this.avgOxRate = avgOxRate;
    this.avgPulseRate = avgPulseRate;
    this.ivHeadIcon = ivHeadIcon;
    this.llOx = llOx;
    this.llSleep = llSleep;
    this.sllItem = sllItem;
    this.tvDelete = tvDelete;
    this.tvNickName = tvNickName;
    this.tvRecordTime = tvRecordTime;
    this.tvRingTimeHour = tvRingTimeHour;
    this.tvRingTimeHourUnit = tvRingTimeHourUnit;
    this.tvRingTimeMin = tvRingTimeMin;
    this.tvRingTimeMinUnit = tvRingTimeMinUnit;
    this.tvSleepScore = tvSleepScore;
    this.tvSleepTimeHour = tvSleepTimeHour;
    this.tvStateSleep = tvStateSleep;
  }

  @Override
  @NonNull
  public ItemMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRingCheckRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRingCheckRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params. Attaching is left to addView below, so
    // bind always receives the ItemMenuLayout root and not the parent; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ring_check_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRingCheckRecordBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that failed the lookup.
    int id;
    // Each lookup sets id before searching, so on a break id names exactly the view that was
    // absent. A layout lacking both llSleep and tvStateSleep reports llSleep, because the block
    // exits at the fifth lookup and never reaches the last.
    missingId: {
      id = R.id.avgOxRate;
      CusFntTextView avgOxRate = ViewBindings.findChildViewById(rootView, id);
      if (avgOxRate == null) {
        break missingId;
      }

      id = R.id.avgPulseRate;
      CusFntTextView avgPulseRate = ViewBindings.findChildViewById(rootView, id);
      if (avgPulseRate == null) {
        break missingId;
      }

      id = R.id.ivHeadIcon;
      SuperImageView ivHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadIcon == null) {
        break missingId;
      }

      id = R.id.llOx;
      LinearLayout llOx = ViewBindings.findChildViewById(rootView, id);
      if (llOx == null) {
        break missingId;
      }

      id = R.id.llSleep;
      LinearLayout llSleep = ViewBindings.findChildViewById(rootView, id);
      if (llSleep == null) {
        break missingId;
      }

      id = R.id.sllItem;
      ShapeLinearLayout sllItem = ViewBindings.findChildViewById(rootView, id);
      if (sllItem == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      ShapeLinearLayout tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The id resource here is tv_nickName, with an underscore, unlike the neighbouring ids; the
      // layout must define this exact name.
      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // The four ring-time ids use the tvRingTime_ prefix with underscores, and each must exist
      // under that exact name.
      id = R.id.tvRingTime_hour;
      CusFntTextView tvRingTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (tvRingTimeHour == null) {
        break missingId;
      }

      id = R.id.tvRingTime_hour_unit;
      TextView tvRingTimeHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRingTimeHourUnit == null) {
        break missingId;
      }

      id = R.id.tvRingTime_min;
      CusFntTextView tvRingTimeMin = ViewBindings.findChildViewById(rootView, id);
      if (tvRingTimeMin == null) {
        break missingId;
      }

      id = R.id.tvRingTime_min_unit;
      TextView tvRingTimeMinUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRingTimeMinUnit == null) {
        break missingId;
      }

      id = R.id.tvSleepScore;
      TextView tvSleepScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepScore == null) {
        break missingId;
      }

      id = R.id.tvSleepTimeHour;
      TextView tvSleepTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeHour == null) {
        break missingId;
      }

      id = R.id.tvStateSleep;
      ShapeTextView tvStateSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvStateSleep == null) {
        break missingId;
      }

      // The root cast runs last, after all lookups, so a root of another type throws
      // ClassCastException here rather than the missing-view exception.
      return new ItemRingCheckRecordBinding((ItemMenuLayout) rootView, avgOxRate, avgPulseRate,
          ivHeadIcon, llOx, llSleep, sllItem, tvDelete, tvNickName, tvRecordTime, tvRingTimeHour,
          tvRingTimeHourUnit, tvRingTimeMin, tvRingTimeMinUnit, tvSleepScore, tvSleepTimeHour,
          tvStateSleep);
    }
    // Reached only through a break. The message carries the full resource name, ending in
    // id/tvSleepScore if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
