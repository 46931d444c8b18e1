/*
 * Builds a typed holder for the views of the layout_public_ai_chat layout. The inflate methods
 * inflate that layout and pass its root to bind. bind looks up eighteen child views by id in a
 * fixed order and stops at the first one that is missing. The root is cast to FrameLayout and is
 * also exposed as llFather, so two fields reference one view. Callers use getRoot to place the
 * layout and the public fields to reach its parts, which never change after construction.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.CircleRagImageView;

import net.center.blurview.ShapeBlurView;

public final class LayoutPublicAiChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeLinearLayout bottomSheet;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout consTop;

  @NonNull
  public final Guideline guid04;

  @NonNull
  public final Guideline guid05;

  @NonNull
  public final CircleRagImageView imgUpload;

  @NonNull
  public final ImageView ivDeleteImg;

  @NonNull
  public final FrameLayout llFather;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final FrameLayout rlImageChoose;

  @NonNull
  public final ShapeBlurView sbvImg;

  @NonNull
  public final ShapeLinearLayout sllMc;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView topPic;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final ShapeTextView tvFinish;

  @NonNull
  public final ShapeTextView tvMakeNew;

  @NonNull
  public final TextView tvSubTitleName;

  @NonNull
  public final TextView tvTitleName;

  private LayoutPublicAiChatBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeLinearLayout bottomSheet, @NonNull ComposeView composeView,
      @NonNull ConstraintLayout consTop, @NonNull Guideline guid04, @NonNull Guideline guid05,
      @NonNull CircleRagImageView imgUpload, @NonNull ImageView ivDeleteImg,
      @NonNull FrameLayout llFather, @NonNull ProgressBar pbLoading,
      @NonNull FrameLayout rlImageChoose, @NonNull ShapeBlurView sbvImg,
      @NonNull ShapeLinearLayout sllMc, @NonNull TitleBar titleBar, @NonNull ImageView topPic,
      @NonNull TextView tvBg, @NonNull ShapeTextView tvFinish, @NonNull ShapeTextView tvMakeNew,
      @NonNull TextView tvSubTitleName, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.composeView = composeView;
    this.consTop = consTop;
    this.guid04 = guid04;
    this.guid05 = guid05;
    this.imgUpload = imgUpload;
    this.ivDeleteImg = ivDeleteImg;
    this.llFather = llFather;
    this.pbLoading = pbLoading;
    this.rlImageChoose = rlImageChoose;
    this.sbvImg = sbvImg;
    this.sllMc = sllMc;
    this.titleBar = titleBar;
    this.topPic = topPic;
    this.tvBg = tvBg;
    this.tvFinish = tvFinish;
    this.tvMakeNew = tvMakeNew;
    this.tvSubTitleName = tvSubTitleName;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublicAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublicAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the layout is never attached during inflation. parent
    // is passed only so the root's layout params are built for it, and the explicit addView below
    // does the attaching, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_public_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublicAiChatBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id and then breaks out of this block on null. After a break, id
    // names exactly the view that was missing.
    missingId: {
      // Lookups run in the order written, so if several views are missing, only the first in this
      // order is reported.
      id = R.id.bottomSheet;
      ShapeLinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.consTop;
      ConstraintLayout consTop = ViewBindings.findChildViewById(rootView, id);
      if (consTop == null) {
        break missingId;
      }

      id = R.id.guid04;
      Guideline guid04 = ViewBindings.findChildViewById(rootView, id);
      if (guid04 == null) {
        break missingId;
      }

      id = R.id.guid05;
      Guideline guid05 = ViewBindings.findChildViewById(rootView, id);
      if (guid05 == null) {
        break missingId;
      }

      id = R.id.img_upload;
      CircleRagImageView imgUpload = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload == null) {
        break missingId;
      }

      id = R.id.iv_delete_img;
      ImageView ivDeleteImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteImg == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast to FrameLayout, so this step can't break out and
      // id keeps its previous value. A root of another type throws ClassCastException here before
      // any later view is looked up.
      FrameLayout llFather = (FrameLayout) rootView;

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_image_choose;
      FrameLayout rlImageChoose = ViewBindings.findChildViewById(rootView, id);
      if (rlImageChoose == null) {
        break missingId;
      }

      id = R.id.sbv_img;
      ShapeBlurView sbvImg = ViewBindings.findChildViewById(rootView, id);
      if (sbvImg == null) {
        break missingId;
      }

      id = R.id.sll_mc;
      ShapeLinearLayout sllMc = ViewBindings.findChildViewById(rootView, id);
      if (sllMc == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topPic;
      ImageView topPic = ViewBindings.findChildViewById(rootView, id);
      if (topPic == null) {
        break missingId;
      }

      id = R.id.tvBg;
      TextView tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      ShapeTextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvMakeNew;
      ShapeTextView tvMakeNew = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeNew == null) {
        break missingId;
      }

      id = R.id.tvSubTitleName;
      TextView tvSubTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleName == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Repeats the same cast made for llFather, so rootView and llFather reference the same view.
      return new LayoutPublicAiChatBinding((FrameLayout) rootView, bottomSheet, composeView,
          consTop, guid04, guid05, imgUpload, ivDeleteImg, llFather, pbLoading, rlImageChoose,
          sbvImg, sllMc, titleBar, topPic, tvBg, tvFinish, tvMakeNew, tvSubTitleName, tvTitleName);
    }
    // Only reachable after a break. The failed id is turned into its resource name for the
    // message, and the error is raised as a NullPointerException rather than returning a partly
    // filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
