/*
 * Gives typed access to the nine views of the bind_ble_device layout, on a LinearLayout root.
 * inflate builds the tree and delegates to bind, which finds each view by id in a fixed order and
 * builds the binding only when all of them are present. The first missing id stops the search and
 * is reported by resource name in a NullPointerException. The resulting object only holds the
 * views; it sets no text or listeners.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class BindBleDeviceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind's cast fixes its type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final TextView description;

  /**
   * Typed as plain View, so any widget carrying the divider id passes bind; no narrower type is
   * required of it.
   */
  @NonNull
  public final View divider;

  /**
   * Typed as ImageView; if the view with id img_product is of another class, the assignment in
   * bind fails with ClassCastException rather than with the NullPointerException for a missing id.
   */
  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final TextView mac;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textMac;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textviewSave;

  /**
   * Private; instances come only from bind after all nine lookups have passed.
   */
  private BindBleDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull TextView description,
      @NonNull View divider, @NonNull ImageView imgProduct, @NonNull TextView mac,
      @NonNull TextView textDescription, @NonNull TextView textMac,
      @NonNull TextView textProductName, @NonNull TextView textviewSave) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.description = description;
    this.divider = divider;
    this.imgProduct = imgProduct;
    this.mac = mac;
    this.textDescription = textDescription;
    this.textMac = textMac;
    this.textProductName = textProductName;
    this.textviewSave = textviewSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no LayoutParams from a container and is left
   * unattached.
   */
  @NonNull
  public static BindBleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindBleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root instead of parent, giving
    // bind the view it expects.
    View root = inflater.inflate(R.layout.bind_ble_device, parent, false);
    // With attachToParent true, parent must not be null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindBleDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups follow the field order; with constraintlayout and description present but divider
    // absent, id is R.id.divider at the break, and the six later views are not searched.
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_product;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.mac;
      TextView mac = ViewBindings.findChildViewById(rootView, id);
      if (mac == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_mac;
      TextView textMac = ViewBindings.findChildViewById(rootView, id);
      if (textMac == null) {
        break missingId;
      }

      id = R.id.text_product_name;
      TextView textProductName = ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.textview_save;
      TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewSave == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new BindBleDeviceBinding((LinearLayout) rootView, constraintlayout, description,
          divider, imgProduct, mac, textDescription, textMac, textProductName, textviewSave);
    }
    // getResourceName gives the full package:type/entry name, so the divider case above reports a
    // name ending in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
