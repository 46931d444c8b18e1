/*
 * Declares the typed fields and factory methods for a data-binding layout with three TextViews,
 * while the rebinding logic lives in a concrete subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the dialog_bottom_confirm layout id. Both bind overloads
 * end in ViewDataBinding's bind with that same id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The three fields are assigned once, through the
 * subclass's call to this constructor.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.R;

public abstract class DialogBottomConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCont;

  @NonNull
  public final TextView tvSure;

  /**
   * _localFieldCount sizes the set of observable fields the binding watches; the subclass passes 0
   * because it observes none.
   */
  protected DialogBottomConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvCont, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvCont = tvCont;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogBottomConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBottomConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogBottomConfirmBinding>inflateInternal(inflater, R.layout.dialog_bottom_confirm, parent, attachToParent, component);
  }

  @NonNull
  public static DialogBottomConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBottomConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToParent is false, so the root comes back detached.
    return ViewDataBinding.<DialogBottomConfirmBinding>inflateInternal(inflater, R.layout.dialog_bottom_confirm, null, false, component);
  }

  public static DialogBottomConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottomConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from this layout. The result comes from
    // ViewDataBinding's bind, keyed by the layout id.
    return (DialogBottomConfirmBinding)bind(component, view, R.layout.dialog_bottom_confirm);
  }
}
