/*
 * Binds the activity_fht_result layout. bind looks up 22 child views by id in a fixed order,
 * either after inflation or on a root the caller supplies. It stores them in public final fields,
 * with the included toolbar wrapped in a ToolbarBinding. Callers then use the image, text, seek
 * bar, container and custom views directly. bind either returns a binding in which every looked-up
 * view passed its null check or throws a NullPointerException naming the first absent id.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.impl.data.fht.ScaleLineView;
import com.norvefen.uhealth.view.impl.data.fht.WaveView;
import com.norvefen.uhealth.view.impl.data.ho.NoPaddingTextView;

public final class ActivityFhtResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clResultDetail;

  @NonNull
  public final ConstraintLayout clValue;

  @NonNull
  public final ImageView imgMedia;

  @NonNull
  public final ImageView imgPause;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivStateBg;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final LinearLayout llHeart;

  /**
   * ScaleLineView, WaveView and NoPaddingTextView are app views; bind assigns them like any other
   * view, so the layout must declare exactly these classes at these ids.
   */
  @NonNull
  public final ScaleLineView scaleView;

  @NonNull
  public final SeekBar seekbar;

  /**
   * A binding for the included toolbar layout, not a View, so its inner views are reached through
   * it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvFhtTitle;

  @NonNull
  public final TextView tvRuleTitle;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final NoPaddingTextView tvValue;

  @NonNull
  public final WaveView viewWave;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityFhtResultBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clResultDetail, @NonNull ConstraintLayout clValue,
      @NonNull ImageView imgMedia, @NonNull ImageView imgPause, @NonNull ImageView imgPlay,
      @NonNull ImageView ivClose, @NonNull ImageView ivColor, @NonNull ImageView ivStateBg,
      @NonNull LinearLayout layoutShare, @NonNull LinearLayout llHeart,
      @NonNull ScaleLineView scaleView, @NonNull SeekBar seekbar, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvDetail, @NonNull TextView tvEnd, @NonNull TextView tvFhtTitle,
      @NonNull TextView tvRuleTitle, @NonNull TextView tvStart, @NonNull TextView tvState,
      @NonNull TextView tvTime, @NonNull NoPaddingTextView tvValue, @NonNull WaveView viewWave) {
    this.rootView = rootView;
    this.clResultDetail = clResultDetail;
    this.clValue = clValue;
    this.imgMedia = imgMedia;
    this.imgPause = imgPause;
    this.imgPlay = imgPlay;
    this.ivClose = ivClose;
    this.ivColor = ivColor;
    this.ivStateBg = ivStateBg;
    this.layoutShare = layoutShare;
    this.llHeart = llHeart;
    this.scaleView = scaleView;
    this.seekbar = seekbar;
    this.toolbar = toolbar;
    this.tvDetail = tvDetail;
    this.tvEnd = tvEnd;
    this.tvFhtTitle = tvFhtTitle;
    this.tvRuleTitle = tvRuleTitle;
    this.tvStart = tvStart;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
    this.viewWave = viewWave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFhtResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFhtResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching takes the parent's layout params; attachToParent
    // true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_fht_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFhtResultBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order, cl_result_detail first and view_wave last. When several ids
    // are absent, only the earliest one in this order is reported.
    missingId: {
      id = R.id.cl_result_detail;
      // findChildViewById searches the children of rootView, not rootView itself. The assignment
      // casts to the declared type, so a view with this id but another class throws
      // ClassCastException instead of being reported missing.
      ConstraintLayout clResultDetail = ViewBindings.findChildViewById(rootView, id);
      if (clResultDetail == null) {
        break missingId;
      }

      id = R.id.cl_value;
      ConstraintLayout clValue = ViewBindings.findChildViewById(rootView, id);
      if (clValue == null) {
        break missingId;
      }

      id = R.id.img_media;
      ImageView imgMedia = ViewBindings.findChildViewById(rootView, id);
      if (imgMedia == null) {
        break missingId;
      }

      id = R.id.img_pause;
      ImageView imgPause = ViewBindings.findChildViewById(rootView, id);
      if (imgPause == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_state_bg;
      ImageView ivStateBg = ViewBindings.findChildViewById(rootView, id);
      if (ivStateBg == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.ll_heart;
      LinearLayout llHeart = ViewBindings.findChildViewById(rootView, id);
      if (llHeart == null) {
        break missingId;
      }

      id = R.id.scaleView;
      ScaleLineView scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind is reached only once the toolbar view is known to exist, so a missing
      // include produces this block's message for id/toolbar.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_fht_title;
      TextView tvFhtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFhtTitle == null) {
        break missingId;
      }

      id = R.id.tv_rule_title;
      TextView tvRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTitle == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_value;
      // The typed lookup needs tv_value to be a NoPaddingTextView in the layout; a plain TextView
      // there fails the cast.
      NoPaddingTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_wave;
      WaveView viewWave = ViewBindings.findChildViewById(rootView, id);
      if (viewWave == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Every view here has passed its null
      // check, and rootView must be a LinearLayout or the cast throws.
      return new ActivityFhtResultBinding((LinearLayout) rootView, clResultDetail, clValue,
          imgMedia, imgPause, imgPlay, ivClose, ivColor, ivStateBg, layoutShare, llHeart,
          scaleView, seekbar, binding_toolbar, tvDetail, tvEnd, tvFhtTitle, tvRuleTitle, tvStart,
          tvState, tvTime, tvValue, viewWave);
    }
    // Reached only through a break, so id holds the first missing view. For example, a layout
    // lacking seekbar but holding every earlier id yields a message ending in :id/seekbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
