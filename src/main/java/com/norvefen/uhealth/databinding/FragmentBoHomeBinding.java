/*
 * Declares the data-binding class for the fragment_bo_home layout: final fields for its views plus
 * five bindable variables, one OxyData record and four flags. The setters for those variables are
 * abstract and left to a concrete subclass, while the getters read the protected fields directly.
 * Every static inflate and bind method forwards to the ViewDataBinding helpers with the layout id.
 * They use DataBindingUtil's default component unless a component is passed in.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.OxyData;

public abstract class FragmentBoHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutDevice;

  @NonNull
  public final ImageView imageviewDevice;

  @NonNull
  public final ImageView ivIconSuccess;

  @NonNull
  public final LinearLayout linearlayoutTip;

  @NonNull
  public final TextView textviewDeviceState;

  @NonNull
  public final TextView textviewStartMeasure;

  @NonNull
  public final TextView tvBoDate;

  @NonNull
  public final TextView tvBoHb;

  @NonNull
  public final TextView tvBoSpo2;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvHistory;

  /**
   * Null until a value is stored, and getOxyData returns whatever this field currently holds.
   */
  @Bindable
  protected OxyData mOxyData;

  /**
   * This and the following boolean fields start as false, so their getters return false until a
   * setter stores something else.
   */
  @Bindable
  protected boolean mDataUsable;

  @Bindable
  protected boolean mSpo2Bad;

  @Bindable
  protected boolean mHeartBeatBad;

  @Bindable
  protected boolean mConnected;

  /**
   * Hands the binding component, root and local field count straight to ViewDataBinding, then
   * keeps the already-resolved child views.
   */
  protected FragmentBoHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutDevice, ImageView imageviewDevice, ImageView ivIconSuccess,
      LinearLayout linearlayoutTip, TextView textviewDeviceState, TextView textviewStartMeasure,
      TextView tvBoDate, TextView tvBoHb, TextView tvBoSpo2, TextView tvDeviceName,
      TextView tvHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutDevice = constraintLayoutDevice;
    this.imageviewDevice = imageviewDevice;
    this.ivIconSuccess = ivIconSuccess;
    this.linearlayoutTip = linearlayoutTip;
    this.textviewDeviceState = textviewDeviceState;
    this.textviewStartMeasure = textviewStartMeasure;
    this.tvBoDate = tvBoDate;
    this.tvBoHb = tvBoHb;
    this.tvBoSpo2 = tvBoSpo2;
    this.tvDeviceName = tvDeviceName;
    this.tvHistory = tvHistory;
  }

  /**
   * The getter below reads mOxyData and does nothing else; storing the value and updating any
   * views happen in whichever subclass implements this.
   */
  public abstract void setOxyData(@Nullable OxyData oxyData);

  @Nullable
  public OxyData getOxyData() {
    return mOxyData;
  }

  public abstract void setDataUsable(boolean dataUsable);

  public boolean getDataUsable() {
    return mDataUsable;
  }

  public abstract void setSpo2Bad(boolean spo2Bad);

  public boolean getSpo2Bad() {
    return mSpo2Bad;
  }

  public abstract void setHeartBeatBad(boolean heartBeatBad);

  public boolean getHeartBeatBad() {
    return mHeartBeatBad;
  }

  public abstract void setConnected(boolean connected);

  public boolean getConnected() {
    return mConnected;
  }

  @NonNull
  public static FragmentBoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers need not pass one; the deprecated overload does
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_bo_home into root, attaching it when attachToRoot is true,
    // and returns the binding for the inflated layout.
    return ViewDataBinding.<FragmentBoHomeBinding>inflateInternal(inflater, R.layout.fragment_bo_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the view is built detached, and the caller adds getRoot()
    // wherever it is needed.
    return ViewDataBinding.<FragmentBoHomeBinding>inflateInternal(inflater, R.layout.fragment_bo_home, null, false, component);
  }

  @NonNull
  public static FragmentBoHomeBinding bind(@NonNull View view) {
    // Binds an already-inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBoHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data-binding library which binding to build for view, and the result
    // is cast to this abstract type.
    return (FragmentBoHomeBinding)bind(component, view, R.layout.fragment_bo_home);
  }
}
