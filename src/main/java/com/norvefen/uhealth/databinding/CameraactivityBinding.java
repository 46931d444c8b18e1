/*
 * Binds the cameraactivity layout, whose root is a FrameLayout, to five typed child views. The
 * inflate methods build the layout and pass its root to bind. bind looks each child up by id in
 * field order and throws a NullPointerException naming the first one that is absent.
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

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeImageView;
import com.huantansheng.cameralibrary.JCameraView;
import com.norvefen.uhealth.R;

public final class CameraactivityBinding implements ViewBinding {
  /**
   * The FrameLayout root returned by getRoot; bind casts the view it receives to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeImageView captureButton;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivKuang;

  @NonNull
  public final JCameraView jCameraView;

  @NonNull
  public final TitleBar titlbar;

  /**
   * Only bind calls this, after all five lookups have found a view.
   */
  private CameraactivityBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeImageView captureButton, @NonNull ImageView ivBg, @NonNull ImageView ivKuang,
      @NonNull JCameraView jCameraView, @NonNull TitleBar titlbar) {
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.ivBg = ivBg;
    this.ivKuang = ivKuang;
    this.jCameraView = jCameraView;
    this.titlbar = titlbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.cameraactivity, parent, false);
    // parent.addView runs only on this path, so parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraactivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With ivBg present and jCameraView absent, the block is left while id equals
    // R.id.jCameraView, and that name appears in the exception.
    missingId: {
      id = R.id.captureButton;
      ShapeImageView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivKuang;
      ImageView ivKuang = ViewBindings.findChildViewById(rootView, id);
      if (ivKuang == null) {
        break missingId;
      }

      id = R.id.jCameraView;
      JCameraView jCameraView = ViewBindings.findChildViewById(rootView, id);
      if (jCameraView == null) {
        break missingId;
      }

      id = R.id.titlbar;
      TitleBar titlbar = ViewBindings.findChildViewById(rootView, id);
      if (titlbar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException.
      return new CameraactivityBinding((FrameLayout) rootView, captureButton, ivBg, ivKuang,
          jCameraView, titlbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
