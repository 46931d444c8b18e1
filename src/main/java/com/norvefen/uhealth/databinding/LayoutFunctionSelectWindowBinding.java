/*
 * Binds the layout_function_select_window layout, whose root is a FrameLayout: bind finds a
 * ConstraintLayout container plus an ImageView and a TextView, all with scan_qr ids, and the
 * binding exposes them as final fields. inflate only builds the tree from the resource and
 * delegates to bind, so both routes share one lookup and one failure path.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class LayoutFunctionSelectWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutScanQr;

  @NonNull
  public final ImageView imageviewScanQr;

  @NonNull
  public final TextView textviewScanQr;

  private LayoutFunctionSelectWindowBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintlayoutScanQr, @NonNull ImageView imageviewScanQr,
      @NonNull TextView textviewScanQr) {
    this.rootView = rootView;
    this.constraintlayoutScanQr = constraintlayoutScanQr;
    this.imageviewScanQr = imageviewScanQr;
    this.textviewScanQr = textviewScanQr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFunctionSelectWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFunctionSelectWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; adding to it is done after, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_function_select_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFunctionSelectWindowBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order; on the first null, id still holds that view's id and control
    // drops to the throw, so a missing imageview_scan_qr leaves textview_scan_qr unsearched.
    missingId: {
      id = R.id.constraintlayout_scan_qr;
      ConstraintLayout constraintlayoutScanQr = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutScanQr == null) {
        break missingId;
      }

      id = R.id.imageview_scan_qr;
      ImageView imageviewScanQr = ViewBindings.findChildViewById(rootView, id);
      if (imageviewScanQr == null) {
        break missingId;
      }

      id = R.id.textview_scan_qr;
      TextView textviewScanQr = ViewBindings.findChildViewById(rootView, id);
      if (textviewScanQr == null) {
        break missingId;
      }

      return new LayoutFunctionSelectWindowBinding((FrameLayout) rootView, constraintlayoutScanQr,
          imageviewScanQr, textviewScanQr);
    }
    // The thrown NullPointerException carries the resource name, not the raw int, so the failing
    // id is readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
