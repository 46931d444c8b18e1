/*
 * Exposes the four views of the device-pairing screen as final fields and builds instances through
 * ViewDataBinding. The inflate overloads create the view tree from the layout, and the bind
 * overloads attach to a root that is already inflated. Each convenience overload forwards to its
 * deprecated twin with the default binding component. That twin hands the layout id to
 * inflateInternal or to the protected bind, which return the generated implementation.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.R;
import pl.droidsonroids.gif.GifImageView;

/**
 * Data-binding base for R.layout.activity_add_dev_pair. The generated Impl subclass supplies the
 * binding logic.
 */
public abstract class ActivityAddDevPairBinding extends ViewDataBinding {
  @NonNull
  public final GifImageView gvPairing;

  @NonNull
  public final ImageView ivPairStatus;

  @NonNull
  public final TextView tvFinishConf;

  @NonNull
  public final TextView tvPairStatus;

  /**
   * Subclasses pass views already mapped from the layout; the views are stored as given, and the
   * local field count goes straight to ViewDataBinding.
   */
  protected ActivityAddDevPairBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      GifImageView gvPairing,
      ImageView ivPairStatus,
      TextView tvFinishConf,
      TextView tvPairStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvPairing = gvPairing;
    this.ivPairStatus = ivPairStatus;
    this.tvFinishConf = tvFinishConf;
    this.tvPairStatus = tvPairStatus;
  }

  @NonNull
  public static ActivityAddDevPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters and
    // the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDevPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDevPairBinding>inflateInternal(inflater, R.layout.activity_add_dev_pair, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddDevPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDevPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from one and stays
    // detached until the caller adds it.
    return ViewDataBinding.<ActivityAddDevPairBinding>inflateInternal(inflater, R.layout.activity_add_dev_pair, null, false, component);
  }

  public static ActivityAddDevPairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDevPairBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_add_dev_pair, or the cast to this type cannot hold.
    return (ActivityAddDevPairBinding)bind(component, view, R.layout.activity_add_dev_pair);
  }
}
