/*
 * Binds the device_historical_record_user layout: a ShapeLinearLayout and a MaxHeightRecyclerView
 * inside a LinearLayout root that is also exposed as llFather. Callers get the tree from an
 * inflate overload or pass an existing one to bind, which resolves the two children and fails fast
 * with a named ID if one is absent.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.MaxHeightRecyclerView;

public final class DeviceHistoricalRecordUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout llDevice;

  @NonNull
  public final LinearLayout llFather;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  private DeviceHistoricalRecordUserBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeLinearLayout llDevice, @NonNull LinearLayout llFather,
      @NonNull MaxHeightRecyclerView recyclerView) {
    this.rootView = rootView;
    this.llDevice = llDevice;
    this.llFather = llFather;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceHistoricalRecordUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceHistoricalRecordUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the view is not attached during inflation. The explicit addView below
    // handles attaching, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.device_historical_record_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceHistoricalRecordUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // llDevice is checked first. If both children are missing, the message names llDevice, and
    // recyclerView is never searched.
    missingId: {
      id = R.id.llDevice;
      ShapeLinearLayout llDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      // The root serves as llFather without any lookup, so this step cannot break out. It can only
      // throw ClassCastException for a non-LinearLayout root.
      LinearLayout llFather = (LinearLayout) rootView;

      id = R.id.recyclerView;
      MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // llFather and the rootView argument are the same object, so getRoot and llFather return one
      // view.
      return new DeviceHistoricalRecordUserBinding((LinearLayout) rootView, llDevice, llFather,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
