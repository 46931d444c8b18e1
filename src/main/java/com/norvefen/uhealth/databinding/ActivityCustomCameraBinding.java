/*
 * Binds the custom camera layout, whose root is a RelativeLayout holding one SurfaceView, to typed
 * fields. inflate builds the layout and passes it to bind, which fails with a NullPointerException
 * naming surface_view if that view is absent.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ActivityCustomCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SurfaceView surfaceView;

  private ActivityCustomCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root is returned; if attachToParent is
    // true with a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.activity_custom_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after the SurfaceView is found, so a root of another
      // class throws ClassCastException here.
      return new ActivityCustomCameraBinding((RelativeLayout) rootView, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
