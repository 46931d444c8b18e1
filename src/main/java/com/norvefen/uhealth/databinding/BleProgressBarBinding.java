/*
 * Wraps the ble_progress_bar layout: a LinearLayout root with two step images, a MeasuringBeat, a
 * ProgressBar and three text views, each exposed as a final field. inflate builds the tree from
 * that layout and then delegates to bind. bind looks up the seven children one after another and
 * constructs the binding only when all of them exist. Because the constructor is private and bind
 * throws on the first missing view, every field of a returned instance is non-null and refers to a
 * view inside the root that getRoot returns.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.MeasuringBeat;

public final class BleProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFirstStep;

  @NonNull
  public final ImageView imgSecondStep;

  /**
   * Typed as the app's MeasuringBeat widget, so the layout must declare that exact class under
   * mb_count_down or the lookup's result will not fit this type.
   */
  @NonNull
  public final MeasuringBeat mbCountDown;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvConnectDevice;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvOpenDevice;

  /**
   * Private, so the only way to get an instance is through bind, which fills all seven arguments
   * from lookups it has already checked.
   */
  private BleProgressBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFirstStep,
      @NonNull ImageView imgSecondStep, @NonNull MeasuringBeat mbCountDown,
      @NonNull ProgressBar progressbar, @NonNull TextView tvConnectDevice,
      @NonNull TextView tvConnectStatus, @NonNull TextView tvOpenDevice) {
    this.rootView = rootView;
    this.imgFirstStep = imgFirstStep;
    this.imgSecondStep = imgSecondStep;
    this.mbCountDown = mbCountDown;
    this.progressbar = progressbar;
    this.tvConnectDevice = tvConnectDevice;
    this.tvConnectStatus = tvConnectStatus;
    this.tvOpenDevice = tvOpenDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the layout's own root layout parameters are not
    // applied until a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping the inflater's attach flag false lets the root take layout
    // parameters from the parent; the addView below does the attaching, so attachToParent true
    // with a null parent is not allowed.
    View root = inflater.inflate(R.layout.ble_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleProgressBarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step writes the ID into id before its lookup, so if a search comes back null the break
    // leaves that ID behind; e.g. a layout lacking only progressbar passes the first three checks
    // and exits with id set to R.id.progressbar.
    missingId: {
      id = R.id.img_first_step;
      ImageView imgFirstStep = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstStep == null) {
        break missingId;
      }

      id = R.id.img_second_step;
      ImageView imgSecondStep = ViewBindings.findChildViewById(rootView, id);
      if (imgSecondStep == null) {
        break missingId;
      }

      id = R.id.mb_count_down;
      MeasuringBeat mbCountDown = ViewBindings.findChildViewById(rootView, id);
      if (mbCountDown == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_connect_device;
      TextView tvConnectDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectDevice == null) {
        break missingId;
      }

      id = R.id.tv_connect_status;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_open_device;
      TextView tvOpenDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDevice == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new BleProgressBarBinding((LinearLayout) rootView, imgFirstStep, imgSecondStep,
          mbCountDown, progressbar, tvConnectDevice, tvConnectStatus, tvOpenDevice);
    }
    // getResourceName converts the failing integer ID into its resource name, so the exception
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
