/*
 * Binds the sleep_week_chart_view layout to typed fields: either inflate overload loads the layout
 * and passes its root to bind, which resolves every required child by id in a fixed order and
 * builds the binding through the private constructor. Callers then use the public final fields and
 * getRoot instead of repeated findViewById calls. Because bind requires every listed id and
 * expects each view to have the declared type, adding, renaming or retyping a view in the layout
 * must be matched here, or bind fails with an exception.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.CustomConLayout;
import com.norvefen.uhealth.widget.body.BodyLineSleepView;
import com.norvefen.uhealth.widget.body.CoverView;

public final class SleepWeekChartViewBinding implements ViewBinding {
  /**
   * Top of the inflated tree; getRoot returns it and shapeFather is the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomConLayout CustomConLayout;

  @NonNull
  public final TextView avgSleepScoreRiseNum;

  @NonNull
  public final ConstraintLayout conSleepScore;

  @NonNull
  public final CoverView coverView;

  /**
   * Filled from R.id.iv_sanjiaoNumber, so the field name differs from the id by the underscore.
   */
  @NonNull
  public final ImageView ivSanjiaoNumber;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewZ;

  /**
   * Set from the root view by a cast, not by a child lookup.
   */
  @NonNull
  public final LinearLayout shapeFather;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvNoDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeDate;

  @NonNull
  public final TextView tvWeekAverageScore;

  @NonNull
  public final TextView tvZhou;

  @NonNull
  public final BodyLineSleepView viewBodyLineView;

  /**
   * Reachable only from bind, after each argument has passed its null check.
   */
  private SleepWeekChartViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomConLayout CustomConLayout, @NonNull TextView avgSleepScoreRiseNum,
      @NonNull ConstraintLayout conSleepScore, @NonNull CoverView coverView,
      @NonNull ImageView ivSanjiaoNumber, @NonNull LinearLayout llTime,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewZ,
      @NonNull LinearLayout shapeFather, @NonNull TextView tv1, @NonNull TextView tvNoDate,
      @NonNull TextView tvTime, @NonNull TextView tvTimeDate,
      @NonNull TextView tvWeekAverageScore, @NonNull TextView tvZhou,
      @NonNull BodyLineSleepView viewBodyLineView) {
    this.rootView = rootView;
    this.CustomConLayout = CustomConLayout;
    this.avgSleepScoreRiseNum = avgSleepScoreRiseNum;
    this.conSleepScore = conSleepScore;
    this.coverView = coverView;
    this.ivSanjiaoNumber = ivSanjiaoNumber;
    this.llTime = llTime;
    this.recyclerView = recyclerView;
    this.recyclerViewZ = recyclerViewZ;
    this.shapeFather = shapeFather;
    this.tv1 = tv1;
    this.tvNoDate = tvNoDate;
    this.tvTime = tvTime;
    this.tvTimeDate = tvTimeDate;
    this.tvWeekAverageScore = tvWeekAverageScore;
    this.tvZhou = tvZhou;
    this.viewBodyLineView = viewBodyLineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepWeekChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root takes layout params from parent but is added only when attachToParent is true, and
   * then parent must not be null, or addView throws.
   */
  @NonNull
  public static SleepWeekChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sleep_week_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout. The root must be a LinearLayout, and each found
   * child must match its declared type, or a ClassCastException is thrown.
   */
  @NonNull
  public static SleepWeekChartViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break carries the failed id out of this block. For example, if tvNoDate and tvZhou are
    // both missing, the break happens at tvNoDate, so only tvNoDate is named.
    missingId: {
      id = R.id.CustomConLayout;
      CustomConLayout CustomConLayout = ViewBindings.findChildViewById(rootView, id);
      if (CustomConLayout == null) {
        break missingId;
      }

      id = R.id.avgSleepScoreRiseNum;
      TextView avgSleepScoreRiseNum = ViewBindings.findChildViewById(rootView, id);
      if (avgSleepScoreRiseNum == null) {
        break missingId;
      }

      id = R.id.conSleepScore;
      ConstraintLayout conSleepScore = ViewBindings.findChildViewById(rootView, id);
      if (conSleepScore == null) {
        break missingId;
      }

      id = R.id.coverView;
      CoverView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.iv_sanjiaoNumber;
      ImageView ivSanjiaoNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivSanjiaoNumber == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewZ;
      RecyclerView recyclerViewZ = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewZ == null) {
        break missingId;
      }

      // The root is skipped by findChildViewById, which looks only at descendants, so it is taken
      // by casting rootView.
      LinearLayout shapeFather = (LinearLayout) rootView;

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvNoDate;
      TextView tvNoDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeDate;
      TextView tvTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDate == null) {
        break missingId;
      }

      id = R.id.tvWeekAverageScore;
      TextView tvWeekAverageScore = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekAverageScore == null) {
        break missingId;
      }

      id = R.id.tvZhou;
      TextView tvZhou = ViewBindings.findChildViewById(rootView, id);
      if (tvZhou == null) {
        break missingId;
      }

      id = R.id.viewBodyLineView;
      BodyLineSleepView viewBodyLineView = ViewBindings.findChildViewById(rootView, id);
      if (viewBodyLineView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as shapeFather.
      return new SleepWeekChartViewBinding((LinearLayout) rootView, CustomConLayout,
          avgSleepScoreRiseNum, conSleepScore, coverView, ivSanjiaoNumber, llTime, recyclerView,
          recyclerViewZ, shapeFather, tv1, tvNoDate, tvTime, tvTimeDate, tvWeekAverageScore, tvZhou,
          viewBodyLineView);
    }
    // The numeric id is mapped to its resource name so the exception states which layout view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
