/*
 * Binds the activity_video layout's two children, an ImageView and a JzvdStd player view from the
 * cn.jzvd library, to final fields. inflate builds the tree and passes its root to bind. bind
 * finds ivFins and then jz_video, throws on the first one absent, and casts the root to
 * FrameLayout.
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

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFins;

  @NonNull
  public final JzvdStd jzVideo;

  private ActivityVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFins,
      @NonNull JzvdStd jzVideo) {
    this.rootView = rootView;
    this.ivFins = ivFins;
    this.jzVideo = jzVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root rather than parent; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivFins;
      ImageView ivFins = ViewBindings.findChildViewById(rootView, id);
      if (ivFins == null) {
        break missingId;
      }

      id = R.id.jz_video;
      JzvdStd jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed; a root of another class
      // throws ClassCastException.
      return new ActivityVideoBinding((FrameLayout) rootView, ivFins, jzVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
