/*
 * Declares the data-binding base type for the network-settings screen, exposing its RecyclerView
 * and sending every inflate and bind overload to ViewDataBinding with layout
 * R.layout.activity_device_network_settings. The overloads that are not deprecated supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that take an explicit
 * component, whose results are cast to this type.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;

/**
 * Abstract, so the instances the factories return are subclasses; rvNetworkSetting is the only
 * view exposed here.
 */
public abstract class ActivityDeviceNetworkSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvNetworkSetting;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed unchanged to
   * ViewDataBinding.
   */
  protected ActivityDeviceNetworkSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvNetworkSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvNetworkSetting = rvNetworkSetting;
  }

  @NonNull
  public static ActivityDeviceNetworkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceNetworkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal handles attachToRoot itself, unlike the view-binding classes, which attach
    // by hand.
    return ViewDataBinding.<ActivityDeviceNetworkSettingsBinding>inflateInternal(inflater, R.layout.activity_device_network_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceNetworkSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceNetworkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, matching the one-argument inflate.
    return ViewDataBinding.<ActivityDeviceNetworkSettingsBinding>inflateInternal(inflater, R.layout.activity_device_network_settings, null, false, component);
  }

  @NonNull
  public static ActivityDeviceNetworkSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceNetworkSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The argument types select the inherited static bind(Object, View, int) rather than this
    // class's overloads, and its result is cast to this type.
    return (ActivityDeviceNetworkSettingsBinding)bind(component, view, R.layout.activity_device_network_settings);
  }
}
