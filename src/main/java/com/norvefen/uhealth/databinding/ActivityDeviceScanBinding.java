/*
 * Holds typed references to the views of the device-scan layout, including a progress bar, a
 * RecyclerView, two ConstraintLayout sections and the toolbar's nested binding. inflate inflates
 * R.layout.activity_device_scan without attaching it, optionally adds it to the parent, then calls
 * bind. bind looks up nine ids under the root in order, throws with the resource name of the first
 * one that is missing and otherwise builds an instance that never changes. The root itself must be
 * a ConstraintLayout.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ActivityDeviceScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutEmpty;

  @NonNull
  public final ConstraintLayout constraintlayoutScan;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ProgressBar progressScanning;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView textviewDevice;

  @NonNull
  public final TextView textviewTip;

  /**
   * The nested binding built from the view with id toolbar, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityDeviceScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutEmpty,
      @NonNull ConstraintLayout constraintlayoutScan, @NonNull ImageView imageview,
      @NonNull ProgressBar progressScanning, @NonNull RecyclerView recyclerview,
      @NonNull TextView textview, @NonNull TextView textviewDevice, @NonNull TextView textviewTip,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.constraintlayoutEmpty = constraintlayoutEmpty;
    this.constraintlayoutScan = constraintlayoutScan;
    this.imageview = imageview;
    this.progressScanning = progressScanning;
    this.recyclerview = recyclerview;
    this.textview = textview;
    this.textviewDevice = textviewDevice;
    this.textviewTip = textviewTip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no layout params from a parent.
   */
  @NonNull
  public static ActivityDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, not the parent; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_device_scan, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceScanBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing view.
    int id;
    // A null lookup breaks out of this block, leaving id set to the missing view's id for the
    // message below.
    missingId: {
      // The ids are checked in this order, so with both imageview and textview_tip absent, the
      // error names imageview.
      id = R.id.constraintlayout_empty;
      ConstraintLayout constraintlayoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutEmpty == null) {
        break missingId;
      }

      id = R.id.constraintlayout_scan;
      ConstraintLayout constraintlayoutScan = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutScan == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.progress_scanning;
      ProgressBar progressScanning = ViewBindings.findChildViewById(rootView, id);
      if (progressScanning == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // The lookup result is cast to the local's type, so a view of another class under this id
      // throws ClassCastException instead.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.textview_device;
      TextView textviewDevice = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevice == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped only after the null check, so ToolbarBinding.bind receives a real view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new ActivityDeviceScanBinding((ConstraintLayout) rootView, constraintlayoutEmpty,
          constraintlayoutScan, imageview, progressScanning, recyclerview, textview, textviewDevice,
          textviewTip, binding_toolbar);
    }
    // getResourceName gives the package:type/entry form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
