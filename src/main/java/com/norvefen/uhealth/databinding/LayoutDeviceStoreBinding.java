/*
 * Binds the device store layout, a LinearLayout root with two ImageViews and a ShapeRelativeLayout
 * found by ID. The root is also exposed as llCardMain. Both inflate overloads end in bind, which
 * throws on the first missing child and otherwise builds the instance.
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

public final class LayoutDeviceStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoDeviceGuideAiChat;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Refers to the same object as rootView, so changes made through either reference affect the
   * same view.
   */
  @NonNull
  public final LinearLayout llCardMain;

  @NonNull
  public final ShapeRelativeLayout sllGo;

  private LayoutDeviceStoreBinding(@NonNull LinearLayout rootView,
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
  public static LayoutDeviceStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root by itself. A true attachToParent leads to an explicit
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static LayoutDeviceStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_device_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceStoreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when the block is left early, the throw below names the ID
    // that failed.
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

      // findChildViewById searches only below the root, so the root is taken by casting instead of
      // by lookup. This step leaves id unchanged, so a later failure still reports sll_go.
      LinearLayout llCardMain = (LinearLayout) rootView;

      id = R.id.sll_go;
      ShapeRelativeLayout sllGo = ViewBindings.findChildViewById(rootView, id);
      if (sllGo == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or ClassCastException is thrown.
      return new LayoutDeviceStoreBinding((LinearLayout) rootView, ivGoDeviceGuideAiChat, ivLeft,
          llCardMain, sllGo);
    }
    // For example, if iv_go_device_guide_ai_chat and iv_left are present but sll_go is not, id
    // holds R.id.sll_go and the message ends in id/sll_go.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
