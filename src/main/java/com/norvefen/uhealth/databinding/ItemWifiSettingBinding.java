/*
 * Declares the data binding for the item_wifi_setting layout, exposing a ConstraintLayout
 * container, a right-hand image and a Wi-Fi name text view. Unlike the ViewBinding classes, it
 * extends ViewDataBinding and is abstract. Instances come from the library's inflateInternal or
 * bind, which return an instance for this layout. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which do the actual work.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.R;

public abstract class ItemWifiSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvWifiName;

  protected ItemWifiSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBack, ImageView ivRight, TextView tvWifiName) {
    // _localFieldCount tells ViewDataBinding how many observable fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBack = clBack;
    this.ivRight = ivRight;
    this.tvWifiName = tvWifiName;
  }

  @NonNull
  public static ItemWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * @see ItemWifiSettingBinding#inflate(LayoutInflater, ViewGroup, boolean, Object)
   */
  @NonNull
  @Deprecated
  public static ItemWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this call to item_wifi_setting, while root and attachToRoot are passed on
    // for inflation.
    return ViewDataBinding.<ItemWifiSettingBinding>inflateInternal(inflater, R.layout.item_wifi_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * @see ItemWifiSettingBinding#inflate(LayoutInflater, Object)
   */
  @NonNull
  @Deprecated
  public static ItemWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWifiSettingBinding>inflateInternal(inflater, R.layout.item_wifi_setting, null, false, component);
  }

  public static ItemWifiSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * @see ItemWifiSettingBinding#bind(View, Object)
   */
  @Deprecated
  public static ItemWifiSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_wifi_setting, since bind resolves the binding
    // type through this layout id and the component.
    return (ItemWifiSettingBinding)bind(component, view, R.layout.item_wifi_setting);
  }
}
