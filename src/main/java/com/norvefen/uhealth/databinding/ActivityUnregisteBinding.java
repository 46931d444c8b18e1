/*
 * Gives typed access to the activity_unregiste layout's CheckBox, its CallBackTextView and its
 * plain TextView. It builds that access either by inflating the layout or by binding a view
 * already inflated from it. Each public overload without a component argument passes
 * DataBindingUtil's default component to the deprecated overload beside it, which hands the layout
 * id to ViewDataBinding. The constructor only keeps the three views it is given and passes the
 * root and field count on to the base class.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.CallBackTextView;

/**
 * Data-binding base for R.layout.activity_unregiste. The generated Impl subclass supplies the
 * binding logic.
 */
public abstract class ActivityUnregisteBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbUnregister;

  @NonNull
  public final CallBackTextView tvMore;

  @NonNull
  public final TextView tvUnregister;

  /**
   * ActivityUnregisteBindingImpl passes the views from binding slots 1 to 3 here, with a field
   * count of 0.
   */
  protected ActivityUnregisteBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      CheckBox cbUnregister,
      CallBackTextView tvMore,
      TextView tvUnregister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbUnregister = cbUnregister;
    this.tvMore = tvMore;
    this.tvUnregister = tvUnregister;
  }

  @NonNull
  public static ActivityUnregisteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnregisteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets its layout params shape the inflated view even when attachToRoot is false.
    return ViewDataBinding.<ActivityUnregisteBinding>inflateInternal(inflater, R.layout.activity_unregiste, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnregisteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnregisteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root has no parent layout params until it is added to
    // one.
    return ViewDataBinding.<ActivityUnregisteBinding>inflateInternal(inflater, R.layout.activity_unregiste, null, false, component);
  }

  public static ActivityUnregisteBinding bind(@NonNull View view) {
    // The view must already be inflated from activity_unregiste; nothing is inflated here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnregisteBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_unregiste, or the cast to this type cannot hold.
    return (ActivityUnregisteBinding)bind(component, view, R.layout.activity_unregiste);
  }
}
