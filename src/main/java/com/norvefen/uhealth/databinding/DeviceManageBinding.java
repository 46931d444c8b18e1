/*
 * Gives typed access to the device_manage layout: a SwipeMenuListView and two TextViews under a
 * LinearLayout root. The inflate overloads create the tree and delegate to bind. bind checks the
 * three children in turn and returns an immutable binding only when all are present. The first
 * missing child ends the search, and bind throws an exception that names it. Callers can then use
 * lvDevice, textviewNoDevice and tvAddOtherDev without null checks.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.norvefen.uhealth.R;

public final class DeviceManageBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, which keeps its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeMenuListView lvDevice;

  @NonNull
  public final TextView textviewNoDevice;

  @NonNull
  public final TextView tvAddOtherDev;

  private DeviceManageBinding(@NonNull LinearLayout rootView, @NonNull SwipeMenuListView lvDevice,
      @NonNull TextView textviewNoDevice, @NonNull TextView tvAddOtherDev) {
    this.rootView = rootView;
    this.lvDevice = lvDevice;
    this.textviewNoDevice = textviewNoDevice;
    this.tvAddOtherDev = tvAddOtherDev;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the inflated root itself. The parent, if given,
    // only supplies layout params unless attachToParent asks for it to be added below, and then
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.device_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceManageBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // The block exits normally only through its return. A failed search breaks out with id still
    // set to that search's ID.
    missingId: {
      id = R.id.lv_device;
      SwipeMenuListView lvDevice = ViewBindings.findChildViewById(rootView, id);
      if (lvDevice == null) {
        break missingId;
      }

      id = R.id.textview_no_device;
      TextView textviewNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoDevice == null) {
        break missingId;
      }

      id = R.id.tvAddOtherDev;
      TextView tvAddOtherDev = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOtherDev == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, or ClassCastException is thrown.
      return new DeviceManageBinding((LinearLayout) rootView, lvDevice, textviewNoDevice,
          tvAddOtherDev);
    }
    // The message names the missing ID in package:type/entry form; a missing lv_device, for
    // example, ends in id/lv_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
