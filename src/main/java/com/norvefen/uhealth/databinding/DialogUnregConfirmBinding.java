/*
 * Declares the binding type for the dialog_unreg_confirm layout, with four text views held in
 * final fields. The static methods do not build the object themselves. They pass the layout id to
 * ViewDataBinding, which inflates or binds it and returns an instance of the concrete subclass.
 * The overloads without a component use DataBindingUtil's default component, and the overloads
 * that take a component are marked deprecated.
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

public abstract class DialogUnregConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnregCancel;

  @NonNull
  public final TextView tvUnregCont;

  @NonNull
  public final TextView tvUnregSure;

  /**
   * Receives the already-resolved text views from a subclass. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected DialogUnregConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, TextView tvUnregCancel, TextView tvUnregCont, TextView tvUnregSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvUnregCancel = tvUnregCancel;
    this.tvUnregCont = tvUnregCont;
    this.tvUnregSure = tvUnregSure;
  }

  @NonNull
  public static DialogUnregConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnregConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_unreg_confirm into root when attachToRoot is true,
    // and returns the binding created for that layout.
    return ViewDataBinding.<DialogUnregConfirmBinding>inflateInternal(inflater, R.layout.dialog_unreg_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUnregConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnregConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Like the overload above, but with a null parent and no attachment, so the root has no
    // container layout params.
    return ViewDataBinding.<DialogUnregConfirmBinding>inflateInternal(inflater, R.layout.dialog_unreg_confirm, null, false, component);
  }

  public static DialogUnregConfirmBinding bind(@NonNull View view) {
    // Binds a view already inflated from dialog_unreg_confirm, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnregConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up or creates the binding for this layout id on view. The cast
    // narrows the result to this type.
    return (DialogUnregConfirmBinding)bind(component, view, R.layout.dialog_unreg_confirm);
  }
}
