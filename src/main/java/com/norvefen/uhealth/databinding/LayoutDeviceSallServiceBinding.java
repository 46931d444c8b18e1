/*
 * Binds the layout_device_sall_service layout, a LinearLayout root with two ImageViews and a
 * ShapeRelativeLayout. Both inflate overloads end in bind, which finds the three children by ID
 * and throws on the first one missing.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.norvefen.uhealth.R;

public final class LayoutDeviceSallServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoDeviceGuideAiChat;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ShapeRelativeLayout sllGo;

  /**
   * Only bind calls this, and only with views it has found, so the three public fields are never
   * null.
   */
  private LayoutDeviceSallServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGoDeviceGuideAiChat, @NonNull ImageView ivLeft,
      @NonNull ShapeRelativeLayout sllGo) {
    this.rootView = rootView;
    this.ivGoDeviceGuideAiChat = ivGoDeviceGuideAiChat;
    this.ivLeft = ivLeft;
    this.sllGo = sllGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the caller is responsible for adding the root to a
   * container.
   */
  @NonNull
  public static LayoutDeviceSallServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added after inflation through addView, so parent must
   * not be null in that case.
   */
  @NonNull
  public static LayoutDeviceSallServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_device_sall_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceSallServiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_go_device_guide_ai_chat, iv_left, sll_go. A failure breaks out
    // with id still holding the ID that was not found, so at most one missing view is reported per
    // call.
    missingId: {
      id = R.id.iv_go_device_guide_ai_chat;
      ImageView ivGoDeviceGuideAiChat = ViewBindings.findChildViewById(rootView, id);
      if (ivGoDeviceGuideAiChat == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.sll_go;
      // The found view must really be a ShapeRelativeLayout; otherwise the unchecked cast inside
      // findChildViewById throws ClassCastException here.
      ShapeRelativeLayout sllGo = ViewBindings.findChildViewById(rootView, id);
      if (sllGo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the inflated layout is not a LinearLayout.
      return new LayoutDeviceSallServiceBinding((LinearLayout) rootView, ivGoDeviceGuideAiChat,
          ivLeft, sllGo);
    }
    // For example, if both ImageViews are found but sll_go is not, id holds R.id.sll_go and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
