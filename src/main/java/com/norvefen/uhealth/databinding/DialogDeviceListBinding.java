/*
 * Wraps a device-list dialog layout rooted in a ConstraintLayout: a close ImageView, a
 * RecyclerView, a measure-time TextView, and a nested ConstraintLayout loading area with its own
 * ImageView. The inflate overloads inflate dialog_device_list unattached, optionally add it to a
 * parent, and delegate to bind. bind finds each child by id and returns the populated instance, or
 * throws naming the first absent view. Callers switch between the list and the loading area
 * through these fields; the binding itself sets no visibility.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class DialogDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewClose;

  /**
   * The loading area is exposed twice: as the layoutLoading container and through this image
   * inside it.
   */
  @NonNull
  public final ImageView ivLoading;

  /**
   * Typed as ConstraintLayout so callers can show or hide the whole loading area as one view.
   */
  @NonNull
  public final ConstraintLayout layoutLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textviewMeasureTime;

  private DialogDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewClose, @NonNull ImageView ivLoading,
      @NonNull ConstraintLayout layoutLoading, @NonNull RecyclerView recyclerView,
      @NonNull TextView textviewMeasureTime) {
    this.rootView = rootView;
    this.imageviewClose = imageviewClose;
    this.ivLoading = ivLoading;
    this.layoutLoading = layoutLoading;
    this.recyclerView = recyclerView;
    this.textviewMeasureTime = textviewMeasureTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, with its XML layout params ignored because no parent is
    // given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns this layout's root. addView on the next lines
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Descendants of rootView are searched in this fixed order, and the first null stops the
    // block. A missing imageview_close is therefore reported even if later views are also absent.
    missingId: {
      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      ConstraintLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      // The id uses the mixed-case resource name recycler_View, while the field is named
      // recyclerView.
      id = R.id.recycler_View;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textview_measure_time;
      TextView textviewMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureTime == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws.
      return new DialogDeviceListBinding((ConstraintLayout) rootView, imageviewClose, ivLoading,
          layoutLoading, recyclerView, textviewMeasureTime);
    }
    // getResourceName reports the failed id as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
