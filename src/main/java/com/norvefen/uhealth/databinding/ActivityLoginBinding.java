/*
 * Holds typed references to the views of the activity_login layout, whose root must be a
 * LinearLayout. inflate builds the tree and hands its root to bind. bind takes the root as
 * loginBg, then looks up nine required children by id in a fixed order, throwing a
 * NullPointerException that names the first one absent. Only bind calls the private constructor,
 * so every instance has all fields non-null, and loginBg is the same object as getRoot().
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it from the root rather than by a search.
   */
  @NonNull
  public final LinearLayout loginBg;

  @NonNull
  public final TextView loginType;

  /**
   * Declared as ShapeEditText, so the view with id phone must be of that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeEditText phone;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final ShapeTextView tvGetVerCode;

  @NonNull
  public final TextView tvLoginIssue;

  @NonNull
  public final TextView tvPhoneLogin;

  /**
   * Stores each argument unchanged; rootView and loginBg receive the same view.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loginBg,
      @NonNull TextView loginType, @NonNull ShapeEditText phone, @NonNull TitleBar tbTitle,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvAgree,
      @NonNull ShapeTextView tvGetVerCode, @NonNull TextView tvLoginIssue,
      @NonNull TextView tvPhoneLogin) {
    this.rootView = rootView;
    this.loginBg = loginBg;
    this.loginType = loginType;
    this.phone = phone;
    this.tbTitle = tbTitle;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAgree = tvAgree;
    this.tvGetVerCode = tvGetVerCode;
    this.tvLoginIssue = tvLoginIssue;
    this.tvPhoneLogin = tvPhoneLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root rather than parent; when a parent
    // is given, layout params still come from it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id names the first missing view; with
    // tv2 absent, tvAgree and the later lookups are skipped.
    missingId: {
      // A cast, not a lookup: a root of another type throws ClassCastException before any child is
      // searched.
      LinearLayout loginBg = (LinearLayout) rootView;

      id = R.id.login_type;
      TextView loginType = ViewBindings.findChildViewById(rootView, id);
      if (loginType == null) {
        break missingId;
      }

      id = R.id.phone;
      ShapeEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.tbTitle;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_get_ver_code;
      ShapeTextView tvGetVerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerCode == null) {
        break missingId;
      }

      id = R.id.tvLoginIssue;
      TextView tvLoginIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginIssue == null) {
        break missingId;
      }

      id = R.id.tv_phone_login;
      TextView tvPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, loginBg, loginType, phone, tbTitle,
          tv1, tv2, tvAgree, tvGetVerCode, tvLoginIssue, tvPhoneLogin);
    }
    // Builds a message such as "Missing required view with ID: ...:id/tv2" from the full resource
    // name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
