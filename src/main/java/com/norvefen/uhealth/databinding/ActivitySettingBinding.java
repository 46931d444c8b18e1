/*
 * Binds sixteen child views of the activity_setting layout, whose root is a LinearLayout, to
 * public final fields. Both inflate overloads funnel into bind, which resolves each ID below the
 * root, stops at the first absent view, and otherwise hands all sixteen to the private
 * constructor. Most entries are RelativeLayout rows; the others are an ImageView, a Switch, a
 * ShapeLinearLayout, a TitleBar and a TextView. The fields are set once and never reassigned.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appRunLog;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final RelativeLayout resla1;

  @NonNull
  public final RelativeLayout resla2;

  @NonNull
  public final RelativeLayout rlAccountSafe;

  @NonNull
  public final RelativeLayout rlHomeMember;

  @NonNull
  public final RelativeLayout rlPersonalInfoList;

  @NonNull
  public final RelativeLayout rlReportSuggest;

  @NonNull
  public final RelativeLayout rlSdkShareList;

  @NonNull
  public final RelativeLayout rlSmartVoice;

  @NonNull
  public final RelativeLayout rlUserPlan;

  @NonNull
  public final RelativeLayout rlVersionUpload;

  @NonNull
  public final ShapeLinearLayout sllLogOut;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final TitleBar tbUser;

  @NonNull
  public final TextView tvVerion;

  /**
   * Eleven parameters share the RelativeLayout type, so swapping two of them in the call from bind
   * would still compile but would attach fields to the wrong rows; the argument order there must
   * match this parameter list.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appRunLog, @NonNull ImageView ivSwitch,
      @NonNull RelativeLayout resla1, @NonNull RelativeLayout resla2,
      @NonNull RelativeLayout rlAccountSafe, @NonNull RelativeLayout rlHomeMember,
      @NonNull RelativeLayout rlPersonalInfoList, @NonNull RelativeLayout rlReportSuggest,
      @NonNull RelativeLayout rlSdkShareList, @NonNull RelativeLayout rlSmartVoice,
      @NonNull RelativeLayout rlUserPlan, @NonNull RelativeLayout rlVersionUpload,
      @NonNull ShapeLinearLayout sllLogOut, @NonNull Switch switch1, @NonNull TitleBar tbUser,
      @NonNull TextView tvVerion) {
    this.rootView = rootView;
    this.appRunLog = appRunLog;
    this.ivSwitch = ivSwitch;
    this.resla1 = resla1;
    this.resla2 = resla2;
    this.rlAccountSafe = rlAccountSafe;
    this.rlHomeMember = rlHomeMember;
    this.rlPersonalInfoList = rlPersonalInfoList;
    this.rlReportSuggest = rlReportSuggest;
    this.rlSdkShareList = rlSdkShareList;
    this.rlSmartVoice = rlSmartVoice;
    this.rlUserPlan = rlUserPlan;
    this.rlVersionUpload = rlVersionUpload;
    this.sllLogOut = sllLogOut;
    this.switch1 = switch1;
    this.tbUser = tbUser;
    this.tvVerion = tvVerion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params and the result is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root instead of parent;
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Adding the view by hand keeps the value passed to bind equal to the layout's LinearLayout
      // root, which bind's cast relies on; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each step sets id before its lookup, so a break always leaves id naming the view that
    // failed. For example, if rl_user_plan is absent, the message names it even when tvVerion is
    // absent too, because lookups stop at the first gap.
    missingId: {
      id = R.id.appRunLog;
      // The variable's type fixes the inferred result type, so a view with this ID but another
      // class throws ClassCastException here instead of taking the break.
      RelativeLayout appRunLog = ViewBindings.findChildViewById(rootView, id);
      if (appRunLog == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.resla1;
      RelativeLayout resla1 = ViewBindings.findChildViewById(rootView, id);
      if (resla1 == null) {
        break missingId;
      }

      id = R.id.resla2;
      RelativeLayout resla2 = ViewBindings.findChildViewById(rootView, id);
      if (resla2 == null) {
        break missingId;
      }

      id = R.id.rl_account_safe;
      RelativeLayout rlAccountSafe = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountSafe == null) {
        break missingId;
      }

      id = R.id.rl_home_member;
      RelativeLayout rlHomeMember = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeMember == null) {
        break missingId;
      }

      id = R.id.rl_personal_info_list;
      RelativeLayout rlPersonalInfoList = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalInfoList == null) {
        break missingId;
      }

      id = R.id.rl_report_suggest;
      RelativeLayout rlReportSuggest = ViewBindings.findChildViewById(rootView, id);
      if (rlReportSuggest == null) {
        break missingId;
      }

      id = R.id.rl_sdk_share_list;
      RelativeLayout rlSdkShareList = ViewBindings.findChildViewById(rootView, id);
      if (rlSdkShareList == null) {
        break missingId;
      }

      id = R.id.rl_smart_voice;
      RelativeLayout rlSmartVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlSmartVoice == null) {
        break missingId;
      }

      id = R.id.rl_user_plan;
      RelativeLayout rlUserPlan = ViewBindings.findChildViewById(rootView, id);
      if (rlUserPlan == null) {
        break missingId;
      }

      id = R.id.rl_version_upload;
      RelativeLayout rlVersionUpload = ViewBindings.findChildViewById(rootView, id);
      if (rlVersionUpload == null) {
        break missingId;
      }

      id = R.id.sll_log_out;
      ShapeLinearLayout sllLogOut = ViewBindings.findChildViewById(rootView, id);
      if (sllLogOut == null) {
        break missingId;
      }

      id = R.id.switch1;
      // Separate from ivSwitch above; each has its own ID and both must be present for bind to
      // succeed.
      Switch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.tb_user;
      TitleBar tbUser = ViewBindings.findChildViewById(rootView, id);
      if (tbUser == null) {
        break missingId;
      }

      id = R.id.tvVerion;
      TextView tvVerion = ViewBindings.findChildViewById(rootView, id);
      if (tvVerion == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after all sixteen lookups pass; a root of any other
      // class fails here with ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, appRunLog, ivSwitch, resla1,
          resla2, rlAccountSafe, rlHomeMember, rlPersonalInfoList, rlReportSuggest, rlSdkShareList,
          rlSmartVoice, rlUserPlan, rlVersionUpload, sllLogOut, switch1, tbUser, tvVerion);
    }
    // Turns the numeric ID into its full resource name, e.g. "com.norvefen.uhealth:id/switch1". That
    // name is the only detail the exception gives.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
