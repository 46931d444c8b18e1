/*
 * Wraps the ble_measure layout so callers reach its progress bar, battery image and four text
 * views through typed final fields instead of repeated lookups. Both inflate overloads build the
 * view tree and pass it to bind. bind resolves all six children in a fixed order and only then
 * constructs an instance. A failed lookup ends with an exception, so a returned binding never
 * holds a null field, and getRoot hands back the RelativeLayout for placing on screen.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.BleProgressBar;

public final class BleMeasureBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as RelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BleProgressBar bleProgressBar;

  @NonNull
  public final ImageView imgBatteryLevel;

  @NonNull
  public final TextView tvBatteryLevel;

  @NonNull
  public final TextView tvDeviceConnected;

  @NonNull
  public final TextView tvDeviceConnecting;

  @NonNull
  public final TextView tvIcp;

  /**
   * Private, so the only way to get an instance is through bind, which checks that every argument
   * was found before calling this.
   */
  private BleMeasureBinding(@NonNull RelativeLayout rootView, @NonNull BleProgressBar bleProgressBar,
      @NonNull ImageView imgBatteryLevel, @NonNull TextView tvBatteryLevel,
      @NonNull TextView tvDeviceConnected, @NonNull TextView tvDeviceConnecting,
      @NonNull TextView tvIcp) {
    this.rootView = rootView;
    this.bleProgressBar = bleProgressBar;
    this.imgBatteryLevel = imgBatteryLevel;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvDeviceConnected = tvDeviceConnected;
    this.tvDeviceConnecting = tvDeviceConnecting;
    this.tvIcp = tvIcp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: the view is inflated without layout
    // parameters from any parent and is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters;
    // attaching happens in the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ble_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleMeasureBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in field order, so when several views are absent the message names the earliest,
    // e.g. with both img_battery_level and tv_icp gone it reports img_battery_level.
    missingId: {
      id = R.id.ble_progress_bar;
      BleProgressBar bleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bleProgressBar == null) {
        break missingId;
      }

      id = R.id.img_battery_level;
      ImageView imgBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tv_battery_level;
      TextView tvBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tv_device_connected;
      TextView tvDeviceConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceConnected == null) {
        break missingId;
      }

      id = R.id.tv_device_connecting;
      TextView tvDeviceConnecting = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceConnecting == null) {
        break missingId;
      }

      id = R.id.tv_icp;
      TextView tvIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvIcp == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new BleMeasureBinding((RelativeLayout) rootView, bleProgressBar, imgBatteryLevel,
          tvBatteryLevel, tvDeviceConnected, tvDeviceConnecting, tvIcp);
    }
    // Reached only after a break, with id still holding the ID that failed; getResourceName turns
    // that integer into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
