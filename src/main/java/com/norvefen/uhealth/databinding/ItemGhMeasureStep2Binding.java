/*
 * Gives typed access to gifStep, the one GifImageView of item_gh_measure_step2, either by
 * inflating the layout or by binding a view already inflated from it. Each overload without a
 * component fetches DataBindingUtil's default component and calls its deprecated twin, which
 * passes R.layout.item_gh_measure_step2 to ViewDataBinding. The constructor stores gifStep and
 * hands the root and field count to the base class.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.R;
import pl.droidsonroids.gif.GifImageView;

/**
 * Data-binding base for R.layout.item_gh_measure_step2. The generated Impl subclass supplies the
 * binding logic.
 */
public abstract class ItemGhMeasureStep2Binding extends ViewDataBinding {
  @NonNull
  public final GifImageView gifStep;

  /**
   * ItemGhMeasureStep2BindingImpl passes slot 1 of its binding array as gifStep, with a field
   * count of 0.
   */
  protected ItemGhMeasureStep2Binding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      GifImageView gifStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gifStep = gifStep;
  }

  @NonNull
  public static ItemGhMeasureStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGhMeasureStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, if non-null, gives the inflated view its layout params; the view is added to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ItemGhMeasureStep2Binding>inflateInternal(inflater, R.layout.item_gh_measure_step2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGhMeasureStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGhMeasureStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so the caller must add the root to a container itself.
    return ViewDataBinding.<ItemGhMeasureStep2Binding>inflateInternal(inflater, R.layout.item_gh_measure_step2, null, false, component);
  }

  public static ItemGhMeasureStep2Binding bind(@NonNull View view) {
    // Expects a view inflated from item_gh_measure_step2; no new views are made here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGhMeasureStep2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_gh_measure_step2, or the cast to this type cannot hold.
    return (ItemGhMeasureStep2Binding)bind(component, view, R.layout.item_gh_measure_step2);
  }
}
