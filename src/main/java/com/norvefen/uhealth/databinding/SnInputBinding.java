/*
 * Gives callers typed access to the serial-number entry layout: the EditText etInputSn and the
 * Button btFinish. The inflate overloads go through ViewDataBinding.inflateInternal with
 * R.layout.sn_input, the bind overloads go through ViewDataBinding.bind, and the component-less
 * ones pass DataBindingUtil.getDefaultComponent(). SnInputBindingImpl calls the constructor with
 * slot 1 as btFinish and slot 2 as etInputSn, so the parameter order has to match that mapping.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.R;

/**
 * Data-binding base for R.layout.sn_input. The generated Impl subclass supplies the
 * binding logic.
 */
public abstract class SnInputBinding extends ViewDataBinding {
  /**
   * Assigned from slot 1 of the Impl's mapping.
   */
  @NonNull
  public final Button btFinish;

  /**
   * Assigned from slot 2, and the constructor's parameter order has to match that slot.
   */
  @NonNull
  public final EditText etInputSn;

  protected SnInputBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button btFinish,
      EditText etInputSn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btFinish = btFinish;
    this.etInputSn = etInputSn;
  }

  /**
   * When attachToRoot is true, root becomes the parent of the layout; otherwise root only shapes
   * its layout params.
   */
  @NonNull
  public static SnInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SnInputBinding>inflateInternal(inflater, R.layout.sn_input, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent view.
   */
  @NonNull
  public static SnInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SnInputBinding>inflateInternal(inflater, R.layout.sn_input, null, false, component);
  }

  /**
   * Uses the default component to bind a view that is already inflated.
   */
  public static SnInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of sn_input, or the cast to this type cannot hold.
    return (SnInputBinding)bind(component, view, R.layout.sn_input);
  }
}
