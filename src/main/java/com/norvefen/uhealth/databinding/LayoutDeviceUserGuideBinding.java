/*
 * Binds the device user guide layout, a LinearLayout root with two ImageViews and a
 * ShapeRelativeLayout found by ID. The root is also exposed as llCardMain. The inflate overloads
 * pass the inflated view to bind, which checks the three children in order and throws for the
 * first one missing.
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

public final class LayoutDeviceUserGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoDeviceGuideAiChat;

  @NonNull
  public final ImageView ivLeft;

  /**
   * The same object as rootView, set by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout llCardMain;

  @NonNull
  public final ShapeRelativeLayout sllGo;

  private LayoutDeviceUserGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGoDeviceGuideAiChat, @NonNull ImageView ivLeft,
      @NonNull LinearLayout llCardMain, @NonNull ShapeRelativeLayout sllGo) {
    this.rootView = rootView;
    this.ivGoDeviceGuideAiChat = ivGoDeviceGuideAiChat;
    this.ivLeft = ivLeft;
    this.llCardMain = llCardMain;
    this.sllGo = sllGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent provides layout params, and when attachToParent is true it also receives the root
   * through addView, so it must be non-null then.
   */
  @NonNull
  public static LayoutDeviceUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_device_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceUserGuideBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the ID being searched, so the error names the first missing child
    // in the order iv_go_device_guide_ai_chat, iv_left, sll_go.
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

      // The root is cast rather than searched for, because findChildViewById never matches the
      // root itself. id is not touched here, so the next failure can only concern sll_go.
      LinearLayout llCardMain = (LinearLayout) rootView;

      id = R.id.sll_go;
      ShapeRelativeLayout sllGo = ViewBindings.findChildViewById(rootView, id);
      if (sllGo == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new LayoutDeviceUserGuideBinding((LinearLayout) rootView, ivGoDeviceGuideAiChat,
          ivLeft, llCardMain, sllGo);
    }
    // For example, when only iv_left is absent, id holds R.id.iv_left, sll_go is never looked up,
    // and the message names iv_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
