/*
 * Gives typed access to the views of the layout_video layout: a FrameLayout root that also serves
 * as flVideo, plus an ImageView and a JzvdStd video view found beneath it. The inflate overloads
 * create the tree and pass the root to bind. bind fails with a NullPointerException naming the
 * first absent id; otherwise it returns a binding holding all the views.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JzvdStd;

import com.norvefen.uhealth.R;

/**
 * Every instance comes from bind after both child lookups succeed, so each field is non-null.
 */
public final class LayoutVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Typed as JzvdStd, so the view found under R.id.jz_video is treated as that player class
   * without a cast at the call site.
   */
  @NonNull
  public final JzvdStd jzVideo;

  private LayoutVideoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flVideo,
      @NonNull ImageView ivPlay, @NonNull JzvdStd jzVideo) {
    this.rootView = rootView;
    this.flVideo = flVideo;
    this.ivPlay = ivPlay;
    this.jzVideo = jzVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching the root; the parent, if any, only contributes
    // layout params, and addView does the attaching.
    View root = inflater.inflate(R.layout.layout_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // flVideo is the root itself, because findChildViewById would not match the view it starts
      // from. A root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout flVideo = (FrameLayout) rootView;

      // ivPlay is checked before jz_video, so when both are absent the message names ivPlay.
      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.jz_video;
      JzvdStd jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
        break missingId;
      }

      return new LayoutVideoBinding((FrameLayout) rootView, flVideo, ivPlay, jzVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
