/*
 * Binds layout_bind_device_record_index, a ShapeLinearLayout root with one required child,
 * sll_show_index_card. Because there is a single lookup, bind throws inline instead of using a
 * labelled block.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class LayoutBindDeviceRecordIndexBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout sllShowIndexCard;

  private LayoutBindDeviceRecordIndexBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout sllShowIndexCard) {
    this.rootView = rootView;
    this.sllShowIndexCard = sllShowIndexCard;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBindDeviceRecordIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBindDeviceRecordIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens in the next branch and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_bind_device_record_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBindDeviceRecordIndexBinding bind(@NonNull View rootView) {
    int id = R.id.sll_show_index_card;
    // The search covers the root's descendants, not the root itself, so the card must be a child
    // even though it has the same class as the root.
    ShapeLinearLayout sllShowIndexCard = ViewBindings.findChildViewById(rootView, id);
    if (sllShowIndexCard == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The card was found among the descendants, so getRoot and sllShowIndexCard never return the
    // same object.
    return new LayoutBindDeviceRecordIndexBinding((ShapeLinearLayout) rootView, sllShowIndexCard);
  }
}
