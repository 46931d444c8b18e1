/*
 * Binds the layout_temporary_chat tree, rooted at a RelativeLayout, to sixteen fields: a
 * ComposeView, a TitleBar, a CircleRagImageView, a ShapeBlurView, two progress bars, three image
 * views, a text view and several layouts. bind, reached directly or via inflate, looks up fifteen
 * children in a fixed order and takes rlMain from the root itself. It throws NullPointerException
 * naming the first child it cannot find, so a binding it returns has all fields set.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.CircleRagImageView;

import net.center.blurview.ShapeBlurView;

public final class LayoutTemporaryChatBinding implements ViewBinding {
  /**
   * Same object as rlMain; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CircleRagImageView imgUpload;

  @NonNull
  public final ImageView ivAttFileType;

  @NonNull
  public final ImageView ivDeleteImg;

  @NonNull
  public final ImageView ivDeleteImgPdf;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar pbPdfLoading;

  @NonNull
  public final FrameLayout rlImageChoose;

  @NonNull
  public final RelativeLayout rlImageUpload;

  /**
   * Refers to the root view, not a child; bind fills it by cast.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final ShapeRelativeLayout rlUploadPdf;

  @NonNull
  public final ShapeBlurView sbvImg;

  @NonNull
  public final ShapeLinearLayout sllMc;

  @NonNull
  public final ShapeLinearLayout sllMcPdf;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFileName;

  /**
   * Private: the only caller is bind, after each lookup has succeeded; arguments are positional,
   * so their order must match the constructor's parameter list.
   */
  private LayoutTemporaryChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView composeView, @NonNull CircleRagImageView imgUpload,
      @NonNull ImageView ivAttFileType, @NonNull ImageView ivDeleteImg,
      @NonNull ImageView ivDeleteImgPdf, @NonNull ProgressBar pbLoading,
      @NonNull ProgressBar pbPdfLoading, @NonNull FrameLayout rlImageChoose,
      @NonNull RelativeLayout rlImageUpload, @NonNull RelativeLayout rlMain,
      @NonNull ShapeRelativeLayout rlUploadPdf, @NonNull ShapeBlurView sbvImg,
      @NonNull ShapeLinearLayout sllMc, @NonNull ShapeLinearLayout sllMcPdf,
      @NonNull TitleBar titleBar, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.imgUpload = imgUpload;
    this.ivAttFileType = ivAttFileType;
    this.ivDeleteImg = ivDeleteImg;
    this.ivDeleteImgPdf = ivDeleteImgPdf;
    this.pbLoading = pbLoading;
    this.pbPdfLoading = pbPdfLoading;
    this.rlImageChoose = rlImageChoose;
    this.rlImageUpload = rlImageUpload;
    this.rlMain = rlMain;
    this.rlUploadPdf = rlUploadPdf;
    this.sbvImg = sbvImg;
    this.sllMc = sllMc;
    this.sllMcPdf = sllMcPdf;
    this.titleBar = titleBar;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemporaryChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemporaryChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new RelativeLayout rather than the parent;
    // attaching is done by addView next, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_temporary_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemporaryChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id at the failing one; e.g. if
    // compose_view through pb_pdf_loading are found but rl_image_choose is not, id is
    // R.id.rl_image_choose and the exception text carries that resource's name. Lookups stop at
    // the first miss, so later views are not checked.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.img_upload;
      CircleRagImageView imgUpload = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload == null) {
        break missingId;
      }

      id = R.id.iv_att_file_type;
      ImageView ivAttFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivAttFileType == null) {
        break missingId;
      }

      id = R.id.iv_delete_img;
      ImageView ivDeleteImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteImg == null) {
        break missingId;
      }

      id = R.id.iv_delete_img_pdf;
      ImageView ivDeleteImgPdf = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteImgPdf == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.pb_pdf_loading;
      ProgressBar pbPdfLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbPdfLoading == null) {
        break missingId;
      }

      id = R.id.rl_image_choose;
      FrameLayout rlImageChoose = ViewBindings.findChildViewById(rootView, id);
      if (rlImageChoose == null) {
        break missingId;
      }

      id = R.id.rl_image_upload;
      RelativeLayout rlImageUpload = ViewBindings.findChildViewById(rootView, id);
      if (rlImageUpload == null) {
        break missingId;
      }

      // rlMain is not looked up: it is the root cast to RelativeLayout, so it can't be missing and
      // is the same object getRoot returns. A root of another type throws ClassCastException here,
      // before rl_upload_pdf is looked up.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.rl_upload_pdf;
      ShapeRelativeLayout rlUploadPdf = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadPdf == null) {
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

      id = R.id.sll_mc_pdf;
      ShapeLinearLayout sllMcPdf = ViewBindings.findChildViewById(rootView, id);
      if (sllMcPdf == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // The cast already succeeded for rlMain above, so it cannot fail when reached.
      return new LayoutTemporaryChatBinding((RelativeLayout) rootView, composeView, imgUpload,
          ivAttFileType, ivDeleteImg, ivDeleteImgPdf, pbLoading, pbPdfLoading, rlImageChoose,
          rlImageUpload, rlMain, rlUploadPdf, sbvImg, sllMc, sllMcPdf, titleBar, tvFileName);
    }
    // getResourceName gives the full package:type/entry form of the id, e.g. ending in
    // id/tv_file_name if that view was missing; it throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
