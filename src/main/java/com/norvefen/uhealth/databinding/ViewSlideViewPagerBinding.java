/*
 * Binds the view_slide_view_pager layout, a LinearLayout root holding an AutoLoopViewPager
 * together with a left and a right ImageView and a left and a right RelativeLayout. inflate
 * creates the tree and passes it to bind. bind finds the five children by id in a fixed order,
 * then hands them to the private constructor. The binding is returned only when all five exist;
 * otherwise a NullPointerException names the first id that was not found.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.AutoLoopViewPager;

public final class ViewSlideViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoLoopViewPager deviceDetectionViewPager;

  @NonNull
  public final ImageView ivGuideLeft;

  @NonNull
  public final ImageView ivGuideRight;

  /**
   * The RelativeLayouts are separate fields from the ImageViews on the same side, and bind
   * requires all four. Removing any of them from the layout therefore makes bind throw, even if
   * the pager is present.
   */
  @NonNull
  public final RelativeLayout rlGuideLeft;

  @NonNull
  public final RelativeLayout rlGuideRight;

  /**
   * Private, so every instance comes from bind with all five children already found. The two
   * ImageView parameters and the two RelativeLayout parameters share types, so swapping left and
   * right in the call would still compile.
   */
  private ViewSlideViewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull AutoLoopViewPager deviceDetectionViewPager, @NonNull ImageView ivGuideLeft,
      @NonNull ImageView ivGuideRight, @NonNull RelativeLayout rlGuideLeft,
      @NonNull RelativeLayout rlGuideRight) {
    this.rootView = rootView;
    this.deviceDetectionViewPager = deviceDetectionViewPager;
    this.ivGuideLeft = ivGuideLeft;
    this.ivGuideRight = ivGuideRight;
    this.rlGuideLeft = rlGuideLeft;
    this.rlGuideRight = rlGuideRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSlideViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSlideViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout's own root; the parent only supplies
    // layout params. It must be non-null if attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.view_slide_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws while the root is already attached to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ViewSlideViewPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The pager is checked first, so if it and iv_guide_left are both missing, the message names
      // device_detection_view_pager.
      id = R.id.device_detection_view_pager;
      // findChildViewById searches the views below rootView and casts the match unchecked, so the
      // layout must declare an AutoLoopViewPager under this id.
      AutoLoopViewPager deviceDetectionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetectionViewPager == null) {
        break missingId;
      }

      id = R.id.iv_guide_left;
      ImageView ivGuideLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideLeft == null) {
        break missingId;
      }

      id = R.id.iv_guide_right;
      ImageView ivGuideRight = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideRight == null) {
        break missingId;
      }

      id = R.id.rl_guide_left;
      RelativeLayout rlGuideLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlGuideLeft == null) {
        break missingId;
      }

      id = R.id.rl_guide_right;
      RelativeLayout rlGuideRight = ViewBindings.findChildViewById(rootView, id);
      if (rlGuideRight == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new ViewSlideViewPagerBinding((LinearLayout) rootView, deviceDetectionViewPager,
          ivGuideLeft, ivGuideRight, rlGuideLeft, rlGuideRight);
    }
    // Only reached through a break, with id holding the first failed lookup; getResourceName gives
    // the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
