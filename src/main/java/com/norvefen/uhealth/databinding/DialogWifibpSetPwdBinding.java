/*
 * Exposes ten views of the dialog_wifibp_set_pwd layout as final fields and offers static
 * factories that either inflate that layout or bind to a view tree that already holds it. Every
 * factory ends in the data binding library, through inflateInternal or bind with
 * R.layout.dialog_wifibp_set_pwd, and the library fills the fields through the protected
 * constructor. The overloads without a component pass DataBindingUtil.getDefaultComponent(), so
 * they behave like the deprecated ones called with the default component.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.R;

public abstract class DialogWifibpSetPwdBinding extends ViewDataBinding {
  @NonNull
  public final EditText etWifiBpSetPwd;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final View vBottomDiverH;

  @NonNull
  public final View vBottomDiverV;

  @NonNull
  public final View vEtBack;

  protected DialogWifibpSetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etWifiBpSetPwd, ImageView imageView, ImageView ivShowPwd, TextView tvCancel,
      TextView tvSure, TextView tvTitle, TextView tvWifiName, View vBottomDiverH,
      View vBottomDiverV, View vEtBack) {
    // _localFieldCount sizes the library's tracking of observed fields; the subclass below passes
    // 0, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.etWifiBpSetPwd = etWifiBpSetPwd;
    this.imageView = imageView;
    this.ivShowPwd = ivShowPwd;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvWifiName = tvWifiName;
    this.vBottomDiverH = vBottomDiverH;
    this.vBottomDiverV = vBottomDiverV;
    this.vEtBack = vEtBack;
  }

  @NonNull
  public static DialogWifibpSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; root may be null only when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DialogWifibpSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the result type, so no cast is needed; component may be null.
    return ViewDataBinding.<DialogWifibpSetPwdBinding>inflateInternal(inflater, R.layout.dialog_wifibp_set_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWifibpSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DialogWifibpSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view stays detached and the caller must add getRoot() to a
    // view tree itself.
    return ViewDataBinding.<DialogWifibpSetPwdBinding>inflateInternal(inflater, R.layout.dialog_wifibp_set_pwd, null, false, component);
  }

  public static DialogWifibpSetPwdBinding bind(@NonNull View view) {
    // Builds a binding over a view that already holds this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static DialogWifibpSetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view; the cast narrows its
    // ViewDataBinding result to this type.
    return (DialogWifibpSetPwdBinding)bind(component, view, R.layout.dialog_wifibp_set_pwd);
  }
}
