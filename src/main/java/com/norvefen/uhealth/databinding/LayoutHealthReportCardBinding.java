/*
 * Binds layout_health_report_card, whose root is a LinearLayout, to two ImageViews, a
 * ShapeRelativeLayout and a TextView. The root itself is exposed a second time as llCardMain. Both
 * inflate overloads produce a detached root, optionally add it to a parent, and pass it to bind.
 * bind resolves each child id in order and returns an instance only when all four are found;
 * otherwise it throws, naming the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.norvefen.uhealth.R;

public final class LayoutHealthReportCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoDeviceGuideAiChat;

  @NonNull
  public final ImageView ivLeft;

  /**
   * The same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout llCardMain;

  @NonNull
  public final ShapeRelativeLayout sllGo;

  @NonNull
  public final TextView tvReportTime;

  private LayoutHealthReportCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGoDeviceGuideAiChat, @NonNull ImageView ivLeft,
      @NonNull LinearLayout llCardMain, @NonNull ShapeRelativeLayout sllGo,
      @NonNull TextView tvReportTime) {
    this.rootView = rootView;
    this.ivGoDeviceGuideAiChat = ivGoDeviceGuideAiChat;
    this.ivLeft = ivLeft;
    this.llCardMain = llCardMain;
    this.sllGo = sllGo;
    this.tvReportTime = tvReportTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthReportCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthReportCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the root is added, if at all, only by addView below. Parent still guides
    // the layout params the inflater builds.
    View root = inflater.inflate(R.layout.layout_health_report_card, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthReportCardBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it holds the missing id when control leaves the labeled
    // block.
    int id;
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

      // Not searched by id, because findChildViewById covers only the descendants of rootView. The
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llCardMain = (LinearLayout) rootView;

      id = R.id.sll_go;
      ShapeRelativeLayout sllGo = ViewBindings.findChildViewById(rootView, id);
      if (sllGo == null) {
        break missingId;
      }

      id = R.id.tv_report_time;
      TextView tvReportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTime == null) {
        break missingId;
      }

      return new LayoutHealthReportCardBinding((LinearLayout) rootView, ivGoDeviceGuideAiChat,
          ivLeft, llCardMain, sllGo, tvReportTime);
    }
    // Resolves the id to its resource name, in package:id/name form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
