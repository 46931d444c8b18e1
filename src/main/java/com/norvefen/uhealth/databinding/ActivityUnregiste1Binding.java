/*
 * Gives typed access to the views of the activity_unregiste1 layout: one EditText, four ImageViews
 * and six TextViews. It builds that access either by inflating the layout or by binding a view
 * already inflated from it. Every factory route ends in ViewDataBinding, through inflateInternal
 * for the inflate overloads and through the base bind for the bind overloads, with
 * R.layout.activity_unregiste1 passed explicitly. The overloads without a component argument fetch
 * DataBindingUtil's default component and forward it to the deprecated overloads that take one.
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

/**
 * Data-binding base for R.layout.activity_unregiste1. The generated Impl subclass supplies the
 * binding logic.
 */
public abstract class ActivityUnregiste1Binding extends ViewDataBinding {
  @NonNull
  public final EditText etReason;

  @NonNull
  public final ImageView ivReason1;

  @NonNull
  public final ImageView ivReason2;

  @NonNull
  public final ImageView ivReason3;

  @NonNull
  public final ImageView ivReason4;

  @NonNull
  public final TextView tvLetters;

  @NonNull
  public final TextView tvReason1;

  @NonNull
  public final TextView tvReason2;

  @NonNull
  public final TextView tvReason3;

  @NonNull
  public final TextView tvReason4;

  @NonNull
  public final TextView tvUnregister;

  /**
   * Receives views that the subclass has already cast from its binding array.
   * ActivityUnregiste1BindingImpl passes slots 1 to 11 here and a _localFieldCount of 0, because
   * nothing in the layout is observed.
   */
  protected ActivityUnregiste1Binding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      EditText etReason,
      ImageView ivReason1,
      ImageView ivReason2,
      ImageView ivReason3,
      ImageView ivReason4,
      TextView tvLetters,
      TextView tvReason1,
      TextView tvReason2,
      TextView tvReason3,
      TextView tvReason4,
      TextView tvUnregister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etReason = etReason;
    this.ivReason1 = ivReason1;
    this.ivReason2 = ivReason2;
    this.ivReason3 = ivReason3;
    this.ivReason4 = ivReason4;
    this.tvLetters = tvLetters;
    this.tvReason1 = tvReason1;
    this.tvReason2 = tvReason2;
    this.tvReason3 = tvReason3;
    this.tvReason4 = tvReason4;
    this.tvUnregister = tvUnregister;
  }

  @NonNull
  public static ActivityUnregiste1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as its default, which may be null,
    // and forwards it to the overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnregiste1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil. When root is given, it supplies
    // layout params, and the new view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ActivityUnregiste1Binding>inflateInternal(inflater, R.layout.activity_unregiste1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnregiste1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnregiste1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root has no parent layout params until the
    // caller adds it to a parent.
    return ViewDataBinding.<ActivityUnregiste1Binding>inflateInternal(inflater, R.layout.activity_unregiste1, null, false, component);
  }

  public static ActivityUnregiste1Binding bind(@NonNull View view) {
    // Works on a view that is already inflated, so no new views are created here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnregiste1Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_unregiste1, or the cast to this type cannot hold.
    return (ActivityUnregiste1Binding)bind(component, view, R.layout.activity_unregiste1);
  }
}
