/*
 * Binds the dialog_ocr_device layout to typed fields for its FrameLayout root and seven children:
 * a ShapeButton, two TextViews, three EditTexts and an AppCompatImageView. Through either inflate
 * overload the tree is created and passed to bind. bind resolves the children by ID in a fixed
 * order and throws on the first one not found, so a returned binding never holds a null field.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.norvefen.uhealth.R;

public final class DialogOcrDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeButton btOk;

  @NonNull
  public final TextView deviceBrand;

  @NonNull
  public final TextView deviceCategory;

  @NonNull
  public final EditText deviceModel;

  @NonNull
  public final EditText deviceNumber;

  @NonNull
  public final AppCompatImageView dismiss;

  @NonNull
  public final EditText sn;

  private DialogOcrDeviceBinding(@NonNull FrameLayout rootView, @NonNull ShapeButton btOk,
      @NonNull TextView deviceBrand, @NonNull TextView deviceCategory,
      @NonNull EditText deviceModel, @NonNull EditText deviceNumber,
      @NonNull AppCompatImageView dismiss, @NonNull EditText sn) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.deviceBrand = deviceBrand;
    this.deviceCategory = deviceCategory;
    this.deviceModel = deviceModel;
    this.deviceNumber = deviceNumber;
    this.dismiss = dismiss;
    this.sn = sn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOcrDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOcrDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is a separate addView
    // step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ocr_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOcrDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups guard one return, and each failing check leaves id at the ID just searched and
    // breaks out. With deviceModel absent, the exception names deviceModel, while deviceNumber,
    // dismiss and sn are never looked up.
    missingId: {
      id = R.id.btOk;
      ShapeButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.deviceBrand;
      TextView deviceBrand = ViewBindings.findChildViewById(rootView, id);
      if (deviceBrand == null) {
        break missingId;
      }

      id = R.id.deviceCategory;
      TextView deviceCategory = ViewBindings.findChildViewById(rootView, id);
      if (deviceCategory == null) {
        break missingId;
      }

      id = R.id.deviceModel;
      EditText deviceModel = ViewBindings.findChildViewById(rootView, id);
      if (deviceModel == null) {
        break missingId;
      }

      id = R.id.deviceNumber;
      EditText deviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (deviceNumber == null) {
        break missingId;
      }

      id = R.id.dismiss;
      AppCompatImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.sn;
      EditText sn = ViewBindings.findChildViewById(rootView, id);
      if (sn == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new DialogOcrDeviceBinding((FrameLayout) rootView, btOk, deviceBrand, deviceCategory,
          deviceModel, deviceNumber, dismiss, sn);
    }
    // getResourceName turns the int ID into its full resource name, so the exception identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
