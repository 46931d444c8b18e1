/*
 * Binds the layout_ring_record_detail layout, whose root is a ConstraintLayout, and exposes ten
 * child views found by ID, among them a RingCustomNestedScrollView and a SuperImageView. inflate
 * builds the tree and calls bind. bind checks each child in a fixed order and either constructs
 * the object with all of them or throws a NullPointerException naming the first one absent.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.RingCustomNestedScrollView;
import com.norvefen.uhealth.widget.SuperImageView;

public final class LayoutRingRecordDetailBinding implements ViewBinding {
  /**
   * Cast to ConstraintLayout in bind only after every child lookup has passed, and returned by
   * getRoot with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final SuperImageView ivHeadIcon;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout ringRecordDetailToast;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RingCustomNestedScrollView rns;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final ImageView tvShareImage;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, passing views it has already found, so each final field is non-null from
   * the start.
   */
  private LayoutRingRecordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivFinish,
      @NonNull SuperImageView ivHeadIcon, @NonNull LinearLayout llUser,
      @NonNull LinearLayout ringRecordDetailToast, @NonNull RelativeLayout rlTitle,
      @NonNull RingCustomNestedScrollView rns, @NonNull TextView tvNickName,
      @NonNull ImageView tvShareImage, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.container = container;
    this.ivFinish = ivFinish;
    this.ivHeadIcon = ivHeadIcon;
    this.llUser = llUser;
    this.ringRecordDetailToast = ringRecordDetailToast;
    this.rlTitle = rlTitle;
    this.rns = rns;
    this.tvNickName = tvNickName;
    this.tvShareImage = tvShareImage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRingRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRingRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the ConstraintLayout root that bind needs; a
    // requested attach follows through addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.layout_ring_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRingRecordDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // If ring_record_detail_toast is absent, id is R.id.ring_record_detail_toast at the break, and
    // the lookups from rl_title to tv_time never run.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.ivHeadIcon;
      SuperImageView ivHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadIcon == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.ring_record_detail_toast;
      LinearLayout ringRecordDetailToast = ViewBindings.findChildViewById(rootView, id);
      if (ringRecordDetailToast == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rns;
      RingCustomNestedScrollView rns = ViewBindings.findChildViewById(rootView, id);
      if (rns == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvShareImage;
      ImageView tvShareImage = ViewBindings.findChildViewById(rootView, id);
      if (tvShareImage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // A root of another type fails here with a ClassCastException, but only after all ten
      // children were found.
      return new LayoutRingRecordDetailBinding((ConstraintLayout) rootView, container, ivFinish,
          ivHeadIcon, llUser, ringRecordDetailToast, rlTitle, rns, tvNickName, tvShareImage, tvTime);
    }
    // getResourceName makes the error readable: when tv_time is the absent view, the message ends
    // with id/tv_time instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
