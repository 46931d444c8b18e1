/*
 * Binds the dialog_version_progress layout, a ShapeLinearLayout with one ShapeButton and one text
 * view, into a holder built by bind. Both inflate overloads end in bind, which finds btUpload and
 * then tv_desc. It throws a NullPointerException naming whichever of the two is missing first.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.norvefen.uhealth.R;

public final class DialogVersionProgressBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeButton btUpload;

  @NonNull
  public final TextView tvDesc;

  private DialogVersionProgressBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeButton btUpload, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btUpload = btUpload;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_version_progress, parent, false);
    // attachToParent true requires a non-null parent. The one-argument inflate never sets it, so
    // its view stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // With two lookups there are three outcomes: btUpload missing (tv_desc is never searched),
    // tv_desc missing, or both found and the holder returned.
    missingId: {
      id = R.id.btUpload;
      ShapeButton btUpload = ViewBindings.findChildViewById(rootView, id);
      if (btUpload == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Field tvDesc comes from R.id.tv_desc, and the failure message uses the resource name, so
      // it shows tv_desc.
      return new DialogVersionProgressBinding((ShapeLinearLayout) rootView, btUpload, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
