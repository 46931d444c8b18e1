/*
 * Holds typed references to the views of the layout_sleep_data_detail layout, so callers reach
 * each view through a field instead of repeated id lookups. inflate builds the view tree from that
 * layout, adds it to a parent when asked, and hands the root to bind. bind looks up each required
 * child by id in a fixed order and passes them all to the private constructor. Every field is
 * final and set once in that constructor, so a binding always reflects the tree it was built from.
 * A layout lacking any looked-up id makes bind throw instead of returning a partial binding.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.CustomeSleepScoreDetailView;
import com.norvefen.uhealth.widget.SleepCircleProgressBar;
import com.norvefen.uhealth.widget.SuperImageView;
import com.norvefen.uhealth.widget.stack.SleepEventChartView;

/**
 * Instances come only from bind, either directly or through inflate, since the constructor is
 * private. The binding keeps no state beyond the view references.
 */
public final class LayoutSleepDataDetailBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; other code reaches it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView SleepStructure;

  @NonNull
  public final TextView avgSleepSpo2;

  @NonNull
  public final ShapeRelativeLayout bodyMove;

  /**
   * Field names follow their ids with underscores dropped and camel case applied; for example,
   * R.id.breathe_rate becomes breatheRate.
   */
  @NonNull
  public final ShapeRelativeLayout breatheRate;

  @NonNull
  public final FrameLayout flSharedBg;

  @NonNull
  public final ImageView ivBottomImage;

  @NonNull
  public final LinearLayout llSleepMiddle;

  @NonNull
  public final LinearLayout llSleepTotalTime;

  /**
   * Looked up through R.id.progressBar and typed as SleepCircleProgressBar; the layout must give
   * that id to a view of this class, or the assignment in bind fails.
   */
  @NonNull
  public final SleepCircleProgressBar progressBar;

  /**
   * Same object as rootView, because bind assigns the cast root here rather than looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CustomeSleepScoreDetailView scvBli;

  @NonNull
  public final SuperImageView sivHeadIcon;

  @NonNull
  public final TextView sleepEndTime;

  @NonNull
  public final SleepEventChartView sleepEventChartView;

  @NonNull
  public final TextView sleepOdi;

  @NonNull
  public final TextView sleepOdiLevel;

  @NonNull
  public final ImageView sleepOdiLevelIcon;

  @NonNull
  public final TextView sleepStartTime;

  @NonNull
  public final ShapeLinearLayout sllSleepView;

  @NonNull
  public final ShapeRelativeLayout srlAverageOxy;

  @NonNull
  public final ShapeRelativeLayout srlAveragePluse;

  @NonNull
  public final TextView tvAvgBodyMove;

  @NonNull
  public final TextView tvAvgBreath;

  @NonNull
  public final TextView tvAvgPulse;

  @NonNull
  public final TextView tvNickNameShare;

  @NonNull
  public final TextView tvSleepBreathStopQuestion;

  @NonNull
  public final TextView tvSleepScoreDesc;

  @NonNull
  public final TextView tvSleepStartEndTime;

  @NonNull
  public final TextView tvSleepTimHour;

  @NonNull
  public final TextView tvSleepTimMinute;

  @NonNull
  public final TextView tvSleepTimeQuestion;

  @NonNull
  public final TextView tvSleepTotalHour;

  @NonNull
  public final TextView tvSleepTotalMinute;

  @NonNull
  public final ShapeTextView tvTitleTimeShare;

  private LayoutSleepDataDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView SleepStructure, @NonNull TextView avgSleepSpo2,
      @NonNull ShapeRelativeLayout bodyMove, @NonNull ShapeRelativeLayout breatheRate,
      @NonNull FrameLayout flSharedBg, @NonNull ImageView ivBottomImage,
      @NonNull LinearLayout llSleepMiddle, @NonNull LinearLayout llSleepTotalTime,
      @NonNull SleepCircleProgressBar progressBar, @NonNull RelativeLayout rootLayout,
      @NonNull CustomeSleepScoreDetailView scvBli, @NonNull SuperImageView sivHeadIcon,
      @NonNull TextView sleepEndTime, @NonNull SleepEventChartView sleepEventChartView,
      @NonNull TextView sleepOdi, @NonNull TextView sleepOdiLevel,
      @NonNull ImageView sleepOdiLevelIcon, @NonNull TextView sleepStartTime,
      @NonNull ShapeLinearLayout sllSleepView, @NonNull ShapeRelativeLayout srlAverageOxy,
      @NonNull ShapeRelativeLayout srlAveragePluse, @NonNull TextView tvAvgBodyMove,
      @NonNull TextView tvAvgBreath, @NonNull TextView tvAvgPulse,
      @NonNull TextView tvNickNameShare, @NonNull TextView tvSleepBreathStopQuestion,
      @NonNull TextView tvSleepScoreDesc, @NonNull TextView tvSleepStartEndTime,
      @NonNull TextView tvSleepTimHour, @NonNull TextView tvSleepTimMinute,
      @NonNull TextView tvSleepTimeQuestion, @NonNull TextView tvSleepTotalHour,
      @NonNull TextView tvSleepTotalMinute, @NonNull ShapeTextView tvTitleTimeShare) {
    this.rootView = rootView;
    this.SleepStructure = SleepStructure;
    this.avgSleepSpo2 = avgSleepSpo2;
    this.bodyMove = bodyMove;
    this.breatheRate = breatheRate;
    this.flSharedBg = flSharedBg;
    this.ivBottomImage = ivBottomImage;
    this.llSleepMiddle = llSleepMiddle;
    this.llSleepTotalTime = llSleepTotalTime;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.scvBli = scvBli;
    this.sivHeadIcon = sivHeadIcon;
    this.sleepEndTime = sleepEndTime;
    this.sleepEventChartView = sleepEventChartView;
    this.sleepOdi = sleepOdi;
    this.sleepOdiLevel = sleepOdiLevel;
    this.sleepOdiLevelIcon = sleepOdiLevelIcon;
    this.sleepStartTime = sleepStartTime;
    this.sllSleepView = sllSleepView;
    this.srlAverageOxy = srlAverageOxy;
    this.srlAveragePluse = srlAveragePluse;
    this.tvAvgBodyMove = tvAvgBodyMove;
    this.tvAvgBreath = tvAvgBreath;
    this.tvAvgPulse = tvAvgPulse;
    this.tvNickNameShare = tvNickNameShare;
    this.tvSleepBreathStopQuestion = tvSleepBreathStopQuestion;
    this.tvSleepScoreDesc = tvSleepScoreDesc;
    this.tvSleepStartEndTime = tvSleepStartEndTime;
    this.tvSleepTimHour = tvSleepTimHour;
    this.tvSleepTimMinute = tvSleepTimMinute;
    this.tvSleepTimeQuestion = tvSleepTimeQuestion;
    this.tvSleepTotalHour = tvSleepTotalHour;
    this.tvSleepTotalMinute = tvSleepTotalMinute;
    this.tvTitleTimeShare = tvTitleTimeShare;
  }

  /**
   * Returns the view the binding was built on; for bindings from inflate, this is the freshly
   * inflated layout root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the root's own layout_* attributes are not turned into
   * layout params until it is added somewhere.
   */
  @NonNull
  public static LayoutSleepDataDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSleepDataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent is still used to build
    // the root's layout params while the add is done explicitly below. The returned view is
    // therefore the layout root, not the parent.
    View root = inflater.inflate(R.layout.layout_sleep_data_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSleepDataDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. Each step sets it before the lookup so that, when a
    // lookup fails and breaks out, it names the view that was missing; it is always assigned
    // before any break.
    int id;
    // Labeled block: the success path returns from inside it, and every break lands on the error
    // code after it. For example, if the layout lacks sleepOdi, the thirteen lookups before it
    // succeed, id is left at R.id.sleepOdi, and the exception message carries that id's resource
    // name.
    missingId: {
      id = R.id.SleepStructure;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view with this id but of another class fails with ClassCastException rather
      // than taking the break.
      TextView SleepStructure = ViewBindings.findChildViewById(rootView, id);
      if (SleepStructure == null) {
        break missingId;
      }

      id = R.id.avgSleepSpo2;
      TextView avgSleepSpo2 = ViewBindings.findChildViewById(rootView, id);
      if (avgSleepSpo2 == null) {
        break missingId;
      }

      id = R.id.bodyMove;
      ShapeRelativeLayout bodyMove = ViewBindings.findChildViewById(rootView, id);
      if (bodyMove == null) {
        break missingId;
      }

      id = R.id.breathe_rate;
      ShapeRelativeLayout breatheRate = ViewBindings.findChildViewById(rootView, id);
      if (breatheRate == null) {
        break missingId;
      }

      id = R.id.fl_shared_bg;
      FrameLayout flSharedBg = ViewBindings.findChildViewById(rootView, id);
      if (flSharedBg == null) {
        break missingId;
      }

      id = R.id.ivBottomImage;
      ImageView ivBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomImage == null) {
        break missingId;
      }

      id = R.id.llSleepMiddle;
      LinearLayout llSleepMiddle = ViewBindings.findChildViewById(rootView, id);
      if (llSleepMiddle == null) {
        break missingId;
      }

      id = R.id.llSleepTotalTime;
      LinearLayout llSleepTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (llSleepTotalTime == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SleepCircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Not looked up: the root itself is used here, so this cast throws ClassCastException if the
      // root is not a RelativeLayout, and no id is checked for it.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.scv_bli;
      CustomeSleepScoreDetailView scvBli = ViewBindings.findChildViewById(rootView, id);
      if (scvBli == null) {
        break missingId;
      }

      id = R.id.sivHeadIcon;
      SuperImageView sivHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivHeadIcon == null) {
        break missingId;
      }

      id = R.id.sleepEndTime;
      TextView sleepEndTime = ViewBindings.findChildViewById(rootView, id);
      if (sleepEndTime == null) {
        break missingId;
      }

      id = R.id.sleepEventChartView;
      SleepEventChartView sleepEventChartView = ViewBindings.findChildViewById(rootView, id);
      if (sleepEventChartView == null) {
        break missingId;
      }

      id = R.id.sleepOdi;
      TextView sleepOdi = ViewBindings.findChildViewById(rootView, id);
      if (sleepOdi == null) {
        break missingId;
      }

      id = R.id.sleepOdiLevel;
      TextView sleepOdiLevel = ViewBindings.findChildViewById(rootView, id);
      if (sleepOdiLevel == null) {
        break missingId;
      }

      id = R.id.sleepOdiLevel_icon;
      ImageView sleepOdiLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (sleepOdiLevelIcon == null) {
        break missingId;
      }

      id = R.id.sleepStartTime;
      TextView sleepStartTime = ViewBindings.findChildViewById(rootView, id);
      if (sleepStartTime == null) {
        break missingId;
      }

      id = R.id.sllSleepView;
      ShapeLinearLayout sllSleepView = ViewBindings.findChildViewById(rootView, id);
      if (sllSleepView == null) {
        break missingId;
      }

      id = R.id.srl_average_oxy;
      ShapeRelativeLayout srlAverageOxy = ViewBindings.findChildViewById(rootView, id);
      if (srlAverageOxy == null) {
        break missingId;
      }

      id = R.id.srlAveragePluse;
      ShapeRelativeLayout srlAveragePluse = ViewBindings.findChildViewById(rootView, id);
      if (srlAveragePluse == null) {
        break missingId;
      }

      id = R.id.tvAvgBodyMove;
      TextView tvAvgBodyMove = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgBodyMove == null) {
        break missingId;
      }

      id = R.id.tvAvgBreath;
      TextView tvAvgBreath = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgBreath == null) {
        break missingId;
      }

      id = R.id.tvAvgPulse;
      TextView tvAvgPulse = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPulse == null) {
        break missingId;
      }

      id = R.id.tv_nickName_share;
      TextView tvNickNameShare = ViewBindings.findChildViewById(rootView, id);
      if (tvNickNameShare == null) {
        break missingId;
      }

      id = R.id.tvSleepBreathStopQuestion;
      TextView tvSleepBreathStopQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepBreathStopQuestion == null) {
        break missingId;
      }

      id = R.id.tvSleepScoreDesc;
      TextView tvSleepScoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepScoreDesc == null) {
        break missingId;
      }

      id = R.id.tvSleepStartEndTime;
      TextView tvSleepStartEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepStartEndTime == null) {
        break missingId;
      }

      id = R.id.tvSleepTimHour;
      TextView tvSleepTimHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimHour == null) {
        break missingId;
      }

      id = R.id.tvSleepTimMinute;
      TextView tvSleepTimMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimMinute == null) {
        break missingId;
      }

      id = R.id.tvSleepTimeQuestion;
      TextView tvSleepTimeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeQuestion == null) {
        break missingId;
      }

      id = R.id.tv_sleep_total_hour;
      TextView tvSleepTotalHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTotalHour == null) {
        break missingId;
      }

      id = R.id.tv_sleep_total_minute;
      TextView tvSleepTotalMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTotalMinute == null) {
        break missingId;
      }

      id = R.id.tvTitleTimeShare;
      ShapeTextView tvTitleTimeShare = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTimeShare == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. The root is cast again for the rootView field, so
      // rootView and rootLayout refer to the same object.
      return new LayoutSleepDataDetailBinding((RelativeLayout) rootView, SleepStructure,
          avgSleepSpo2, bodyMove, breatheRate, flSharedBg, ivBottomImage, llSleepMiddle,
          llSleepTotalTime, progressBar, rootLayout, scvBli, sivHeadIcon, sleepEndTime,
          sleepEventChartView, sleepOdi, sleepOdiLevel, sleepOdiLevelIcon, sleepStartTime,
          sllSleepView, srlAverageOxy, srlAveragePluse, tvAvgBodyMove, tvAvgBreath, tvAvgPulse,
          tvNickNameShare, tvSleepBreathStopQuestion, tvSleepScoreDesc, tvSleepStartEndTime,
          tvSleepTimHour, tvSleepTimMinute, tvSleepTimeQuestion, tvSleepTotalHour,
          tvSleepTotalMinute, tvTitleTimeShare);
    }
    // Reached only through a break; turns the id of the failed lookup into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing id, so each call reports at most one missing view even if
    // several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
