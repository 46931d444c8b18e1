/*
 * Gives typed access to the views of the layoutcameraactivity layout: a ConstraintLayout root
 * holding three ShapeButtons and a CameraX PreviewView. The inflate overloads inflate that layout
 * and pass its root to bind. bind looks up the four views by id in a fixed order and throws with
 * the resource name of the first one that is absent. Otherwise it returns an instance holding
 * every view.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.norvefen.uhealth.R;

/**
 * Created only through bind once all four lookups succeed, so no public field is null.
 */
public final class LayoutcameraactivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton camerTake;

  @NonNull
  public final ShapeButton captureButton;

  @NonNull
  public final ShapeButton switchCameraButton;

  /**
   * Typed as PreviewView, so the view found by id is exposed directly as the CameraX preview
   * class.
   */
  @NonNull
  public final PreviewView viewFinder;

  private LayoutcameraactivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton camerTake, @NonNull ShapeButton captureButton,
      @NonNull ShapeButton switchCameraButton, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.camerTake = camerTake;
    this.captureButton = captureButton;
    this.switchCameraButton = switchCameraButton;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutcameraactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params because false goes to LayoutInflater; addView
   * attaches afterwards, and it needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static LayoutcameraactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layoutcameraactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The buttons are searched before the preview view. For example, if captureButton and viewFinder
   * are both absent, id holds R.id.captureButton at the break, and only that view is named.
   */
  @NonNull
  public static LayoutcameraactivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.camerTake;
      ShapeButton camerTake = ViewBindings.findChildViewById(rootView, id);
      if (camerTake == null) {
        break missingId;
      }

      id = R.id.captureButton;
      ShapeButton captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.switchCameraButton;
      ShapeButton switchCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraButton == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout gives ClassCastException
      // only after all four children are found.
      return new LayoutcameraactivityBinding((ConstraintLayout) rootView, camerTake, captureButton,
          switchCameraButton, viewFinder);
    }
    // Reached only by a break; id then holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
