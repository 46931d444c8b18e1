/*
 * Holds the views of one item_device_scan row: a divider View, a ProgressBar and two TextViews
 * under a ConstraintLayout root. Unlike the data-binding classes, it needs no binding component.
 * inflate creates the views, and bind looks up each child by id, building the object only when all
 * four are found. The constructor is private, so bind is the only way an instance is made, and
 * getRoot returns the view that bind was given.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

/**
 * One scanned device row; DeviceScanViewHolder finds the same four ids on the root.
 */
public final class ItemDeviceScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressScanning;

  @NonNull
  public final TextView textviewConnect;

  @NonNull
  public final TextView textviewDevice;

  private ItemDeviceScanBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull ProgressBar progressScanning, @NonNull TextView textviewConnect, @NonNull TextView textviewDevice) {
    this.rootView = rootView;
    this.divider = divider;
    this.progressScanning = progressScanning;
    this.textviewConnect = textviewConnect;
    this.textviewDevice = textviewDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that its layout params still apply, and
    // attaching is done below instead. attachToParent true therefore needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_device_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required child id that is missing.
   */
  @NonNull
  public static ItemDeviceScanBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the first child that was
    // not found. For example, a missing progress_scanning is reported by that name even if
    // textview_connect is also missing. findChildViewById searches only below rootView, never the
    // root itself.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progress_scanning;
      ProgressBar progressScanning = ViewBindings.findChildViewById(rootView, id);
      if (progressScanning == null) {
        break missingId;
      }

      id = R.id.textview_connect;
      TextView textviewConnect = ViewBindings.findChildViewById(rootView, id);
      if (textviewConnect == null) {
        break missingId;
      }

      id = R.id.textview_device;
      TextView textviewDevice = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevice == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemDeviceScanBinding((ConstraintLayout) rootView, divider, progressScanning, textviewConnect, textviewDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
