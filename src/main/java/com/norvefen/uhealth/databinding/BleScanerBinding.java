/*
 * Wraps the ble_scaner layout, exposing a LinearLayout, a ScannerLayout and a TextView as final
 * fields under a RelativeLayout root. inflate creates the views and bind looks up the three
 * children in turn, constructing the binding only when all are present and otherwise throwing with
 * the first missing ID.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.ScannerLayout;

public final class BleScanerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final ScannerLayout scannerLayout;

  @NonNull
  public final TextView textNum;

  /**
   * Private, so instances come only from bind, after all three views have been found.
   */
  private BleScanerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout linearlayout,
      @NonNull ScannerLayout scannerLayout, @NonNull TextView textNum) {
    this.rootView = rootView;
    this.linearlayout = linearlayout;
    this.scannerLayout = scannerLayout;
    this.textNum = textNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleScanerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the view comes back detached and
    // without layout parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleScanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by addView below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ble_scaner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleScanerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Order decides which ID is reported: with both scanner_layout and text_num absent, the
    // scanner_layout check breaks first and its name appears in the message.
    missingId: {
      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.scanner_layout;
      ScannerLayout scannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scannerLayout == null) {
        break missingId;
      }

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new BleScanerBinding((RelativeLayout) rootView, linearlayout, scannerLayout, textNum);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
