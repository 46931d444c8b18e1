/*
 * Gathers the views of the layout_public_card_view layout into one holder whose fields never
 * change. The inflate methods inflate that layout and give its root to bind. bind looks up
 * eighteen views by id: three text inputs, a list, several shaped containers and a set of labels.
 * It requires the root to be a LinearLayout. If any lookup fails, no binding is built and the
 * first missing id is reported by its resource name. getRoot returns the root so the caller can
 * show or attach it.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class LayoutPublicCardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etGlucose;

  @NonNull
  public final EditText etValue1;

  @NonNull
  public final EditText etValue2;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llNoGlucose;

  @NonNull
  public final LinearLayout llPubCardGlucose;

  @NonNull
  public final ImageView rlClose;

  @NonNull
  public final RecyclerView rlvCheckTime;

  @NonNull
  public final ShapeLinearLayout sllMoreCardBg;

  @NonNull
  public final ShapeLinearLayout sllPubCard;

  @NonNull
  public final ShapeLinearLayout sllPushToService;

  @NonNull
  public final ShapeLinearLayout sllValue2;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvUnit1;

  @NonNull
  public final TextView tvUnit2;

  private LayoutPublicCardViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etGlucose, @NonNull EditText etValue1, @NonNull EditText etValue2,
      @NonNull ImageView ivRight, @NonNull LinearLayout llNoGlucose,
      @NonNull LinearLayout llPubCardGlucose, @NonNull ImageView rlClose,
      @NonNull RecyclerView rlvCheckTime, @NonNull ShapeLinearLayout sllMoreCardBg,
      @NonNull ShapeLinearLayout sllPubCard, @NonNull ShapeLinearLayout sllPushToService,
      @NonNull ShapeLinearLayout sllValue2, @NonNull TextView tvLeft,
      @NonNull TextView tvSelectTime, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvUnit1, @NonNull TextView tvUnit2) {
    this.rootView = rootView;
    this.etGlucose = etGlucose;
    this.etValue1 = etValue1;
    this.etValue2 = etValue2;
    this.ivRight = ivRight;
    this.llNoGlucose = llNoGlucose;
    this.llPubCardGlucose = llPubCardGlucose;
    this.rlClose = rlClose;
    this.rlvCheckTime = rlvCheckTime;
    this.sllMoreCardBg = sllMoreCardBg;
    this.sllPubCard = sllPubCard;
    this.sllPushToService = sllPushToService;
    this.sllValue2 = sllValue2;
    this.tvLeft = tvLeft;
    this.tvSelectTime = tvSelectTime;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublicCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublicCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because the third argument is always false. parent only shapes the
    // root's layout params, and the addView below attaches it when requested, so parent must not
    // be null in that case.
    View root = inflater.inflate(R.layout.layout_public_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublicCardViewBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the constructor and goes to the error path, with id
    // still set to the lookup that failed.
    missingId: {
      // The order below is fixed: with both et_glucose and tv_unit2 absent, only et_glucose is
      // named in the error.
      id = R.id.et_glucose;
      EditText etGlucose = ViewBindings.findChildViewById(rootView, id);
      if (etGlucose == null) {
        break missingId;
      }

      id = R.id.et_value1;
      EditText etValue1 = ViewBindings.findChildViewById(rootView, id);
      if (etValue1 == null) {
        break missingId;
      }

      id = R.id.et_value2;
      EditText etValue2 = ViewBindings.findChildViewById(rootView, id);
      if (etValue2 == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_no_glucose;
      LinearLayout llNoGlucose = ViewBindings.findChildViewById(rootView, id);
      if (llNoGlucose == null) {
        break missingId;
      }

      id = R.id.ll_pub_card_glucose;
      LinearLayout llPubCardGlucose = ViewBindings.findChildViewById(rootView, id);
      if (llPubCardGlucose == null) {
        break missingId;
      }

      id = R.id.rlClose;
      ImageView rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rlv_check_time;
      RecyclerView rlvCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (rlvCheckTime == null) {
        break missingId;
      }

      id = R.id.sll_more_card_bg;
      ShapeLinearLayout sllMoreCardBg = ViewBindings.findChildViewById(rootView, id);
      if (sllMoreCardBg == null) {
        break missingId;
      }

      id = R.id.sll_pub_card;
      ShapeLinearLayout sllPubCard = ViewBindings.findChildViewById(rootView, id);
      if (sllPubCard == null) {
        break missingId;
      }

      id = R.id.sll_push_to_service;
      ShapeLinearLayout sllPushToService = ViewBindings.findChildViewById(rootView, id);
      if (sllPushToService == null) {
        break missingId;
      }

      id = R.id.sll_value2;
      ShapeLinearLayout sllValue2 = ViewBindings.findChildViewById(rootView, id);
      if (sllValue2 == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_unit1;
      TextView tvUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit1 == null) {
        break missingId;
      }

      id = R.id.tv_unit2;
      TextView tvUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, after all
      // lookups have succeeded.
      return new LayoutPublicCardViewBinding((LinearLayout) rootView, etGlucose, etValue1, etValue2,
          ivRight, llNoGlucose, llPubCardGlucose, rlClose, rlvCheckTime, sllMoreCardBg, sllPubCard,
          sllPushToService, sllValue2, tvLeft, tvSelectTime, tvTitle1, tvTitle2, tvUnit1, tvUnit2);
    }
    // Runs only after a break. The failing int id is resolved to its resource name so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
