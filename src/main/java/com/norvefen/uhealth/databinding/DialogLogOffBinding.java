/*
 * Binds the dialog_log_off layout, whose root is a ShapeLinearLayout, to seven typed child views:
 * an EditText, an ImageView, a LinearLayout, a RelativeLayout and three TextViews. The inflate
 * overloads create the tree and hand it to bind. bind looks up each child by ID in a fixed order
 * and builds the instance only when every lookup succeeds; otherwise it throws with the resource
 * name of the first absent view. Fields are final and set once in the private constructor, so a
 * binding always refers to the tree it was built from.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class DialogLogOffBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final EditText etPhoneVerificationCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llStep1;

  @NonNull
  public final RelativeLayout rlStep2;

  @NonNull
  public final TextView tvGetVerCode;

  @NonNull
  public final TextView tvLoggOffSure;

  @NonNull
  public final TextView tvNextStep;

  private DialogLogOffBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull EditText etPhoneVerificationCode, @NonNull ImageView ivClose,
      @NonNull LinearLayout llStep1, @NonNull RelativeLayout rlStep2,
      @NonNull TextView tvGetVerCode, @NonNull TextView tvLoggOffSure,
      @NonNull TextView tvNextStep) {
    this.rootView = rootView;
    this.etPhoneVerificationCode = etPhoneVerificationCode;
    this.ivClose = ivClose;
    this.llStep1 = llStep1;
    this.rlStep2 = rlStep2;
    this.tvGetVerCode = tvGetVerCode;
    this.tvLoggOffSure = tvLoggOffSure;
    this.tvNextStep = tvNextStep;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only shapes the root's layout params. Adding is
    // done separately and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_log_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogOffBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields, and the first null jumps past the return with id
    // naming that view. For example, if tv_get_ver_code is absent, the two views after it are not
    // searched and the message gives that ID's resource name.
    missingId: {
      id = R.id.et_phone_verification_code;
      EditText etPhoneVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_step1;
      LinearLayout llStep1 = ViewBindings.findChildViewById(rootView, id);
      if (llStep1 == null) {
        break missingId;
      }

      id = R.id.rl_step2;
      RelativeLayout rlStep2 = ViewBindings.findChildViewById(rootView, id);
      if (rlStep2 == null) {
        break missingId;
      }

      id = R.id.tv_get_ver_code;
      TextView tvGetVerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerCode == null) {
        break missingId;
      }

      id = R.id.tv_logg_off_sure;
      TextView tvLoggOffSure = ViewBindings.findChildViewById(rootView, id);
      if (tvLoggOffSure == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      // The cast requires a ShapeLinearLayout root; any other root type fails here after every
      // child was found.
      return new DialogLogOffBinding((ShapeLinearLayout) rootView, etPhoneVerificationCode, ivClose,
          llStep1, rlStep2, tvGetVerCode, tvLoggOffSure, tvNextStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
