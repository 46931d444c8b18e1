/*
 * Gives the pairing-tips screen its two views, the animated image and the text that leads to
 * network settings, as final fields, and creates instances through ViewDataBinding. Inflate
 * overloads build the view tree from the layout, while bind overloads wrap a root that already
 * exists. Each non-deprecated overload only supplies the default binding component to its
 * deprecated counterpart, which does the work.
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
import pl.droidsonroids.gif.GifImageView;

/**
 * Data-binding base for R.layout.activity_add_dev_tips. The generated Impl subclass supplies the
 * binding logic.
 */
public abstract class ActivityAddDevTipsBinding extends ViewDataBinding {
  @NonNull
  public final GifImageView gvPair;

  @NonNull
  public final TextView tvGotoPairWifi;

  /**
   * Both views are stored as given, so a subclass must have found them before calling this.
   */
  protected ActivityAddDevTipsBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      GifImageView gvPair,
      TextView tvGotoPairWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvPair = gvPair;
    this.tvGotoPairWifi = tvGotoPairWifi;
  }

  @NonNull
  public static ActivityAddDevTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDevTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so the caller decides whether the new view is added to root
    // right away.
    return ViewDataBinding.<ActivityAddDevTipsBinding>inflateInternal(inflater, R.layout.activity_add_dev_tips, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddDevTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDevTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityAddDevTipsBinding>inflateInternal(inflater, R.layout.activity_add_dev_tips, null, false, component);
  }

  public static ActivityAddDevTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDevTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_add_dev_tips, or the cast to this type cannot hold.
    return (ActivityAddDevTipsBinding)bind(component, view, R.layout.activity_add_dev_tips);
  }
}
