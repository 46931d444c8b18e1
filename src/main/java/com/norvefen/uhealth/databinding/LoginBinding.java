/*
 * Binds the login layout, a ConstraintLayout root with fourteen required children, to final typed
 * fields. The children are the app's AuthCodeButton, a login Button, a CheckBox, two EditTexts, a
 * Guideline, two LinearLayout rows, two dividers and four TextViews. Inflation goes through
 * inflate into bind, or a caller binds an existing view directly. bind checks each child in
 * declaration order and builds the binding only when every one is present, so a caller never sees
 * a binding with a null field.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.AuthCodeButton;

public final class LoginBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, the type the cast in bind enforces.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own AuthCodeButton, so its methods can be called without a cast.
   */
  @NonNull
  public final AuthCodeButton btnGetAuthCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final View dividerAuthcode;

  @NonNull
  public final View dividerPhone;

  /**
   * Both EditText fields are typed so callers can read their text directly.
   */
  @NonNull
  public final EditText etLoginName;

  @NonNull
  public final EditText etPassword;

  /**
   * A Guideline is a ConstraintLayout helper that other children are positioned against. It is
   * also a required view, and bind fails if the layout lacks it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout linearlayoutAuthcode;

  @NonNull
  public final LinearLayout linearlayoutPhone;

  @NonNull
  public final TextView textviewAuthcode;

  @NonNull
  public final TextView textviewPhone;

  @NonNull
  public final TextView textviewTip1;

  @NonNull
  public final TextView textviewTip2;

  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull AuthCodeButton btnGetAuthCode,
      @NonNull Button btnLogin, @NonNull CheckBox checkbox, @NonNull View dividerAuthcode,
      @NonNull View dividerPhone, @NonNull EditText etLoginName, @NonNull EditText etPassword,
      @NonNull Guideline guideline, @NonNull LinearLayout linearlayoutAuthcode,
      @NonNull LinearLayout linearlayoutPhone, @NonNull TextView textviewAuthcode,
      @NonNull TextView textviewPhone, @NonNull TextView textviewTip1,
      @NonNull TextView textviewTip2) {
    this.rootView = rootView;
    this.btnGetAuthCode = btnGetAuthCode;
    this.btnLogin = btnLogin;
    this.checkbox = checkbox;
    this.dividerAuthcode = dividerAuthcode;
    this.dividerPhone = dividerPhone;
    this.etLoginName = etLoginName;
    this.etPassword = etPassword;
    this.guideline = guideline;
    this.linearlayoutAuthcode = linearlayoutAuthcode;
    this.linearlayoutPhone = linearlayoutPhone;
    this.textviewAuthcode = textviewAuthcode;
    this.textviewPhone = textviewPhone;
    this.textviewTip1 = textviewTip1;
    this.textviewTip2 = textviewTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root tag are not applied against any container,
   * and the tree is not attached.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the login root rather than the parent. bind needs
    // that root, because it casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All fourteen lookups share the single id variable. It always holds the id of the lookup in
    // progress, so a break leaves it pointing at the first child that was not found.
    missingId: {
      id = R.id.btn_get_auth_code;
      AuthCodeButton btnGetAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetAuthCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.divider_authcode;
      View dividerAuthcode = ViewBindings.findChildViewById(rootView, id);
      if (dividerAuthcode == null) {
        break missingId;
      }

      id = R.id.divider_phone;
      View dividerPhone = ViewBindings.findChildViewById(rootView, id);
      if (dividerPhone == null) {
        break missingId;
      }

      id = R.id.et_login_name;
      EditText etLoginName = ViewBindings.findChildViewById(rootView, id);
      if (etLoginName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // Reached only after the first seven lookups succeed. A layout missing both guideline and
      // textview_tip2, for example, reports guideline because it is checked first.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.linearlayout_authcode;
      LinearLayout linearlayoutAuthcode = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutAuthcode == null) {
        break missingId;
      }

      id = R.id.linearlayout_phone;
      LinearLayout linearlayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutPhone == null) {
        break missingId;
      }

      id = R.id.textview_authcode;
      TextView textviewAuthcode = ViewBindings.findChildViewById(rootView, id);
      if (textviewAuthcode == null) {
        break missingId;
      }

      id = R.id.textview_phone;
      TextView textviewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textviewPhone == null) {
        break missingId;
      }

      id = R.id.textview_tip1;
      TextView textviewTip1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip1 == null) {
        break missingId;
      }

      id = R.id.textview_tip2;
      TextView textviewTip2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip2 == null) {
        break missingId;
      }

      // The constructor receives every view only after all checks pass. The cast to
      // ConstraintLayout throws a ClassCastException for any other root type.
      return new LoginBinding((ConstraintLayout) rootView, btnGetAuthCode, btnLogin, checkbox,
          dividerAuthcode, dividerPhone, etLoginName, etPassword, guideline, linearlayoutAuthcode,
          linearlayoutPhone, textviewAuthcode, textviewPhone, textviewTip1, textviewTip2);
    }
    // getResourceName gives the readable name of the missing child for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
