/*
 * Declares the data-binding holder for activity_gu_measure, exposing the state text, the step view
 * pager, the point container and four step texts as public final fields. Its static inflate and
 * bind methods hand the work to the data binding library, which creates the concrete binding for
 * this layout. The overloads without a component fill in DataBindingUtil's default component. Each
 * route ends in inflateInternal or the base bind with this layout's id.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.norvefen.uhealth.R;

public abstract class ActivityGuMeasureBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final TextView textviewState;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvStep4;

  @NonNull
  public final ViewPager vpSteps;

  /**
   * Passes the binding component, root and count of observable local fields to ViewDataBinding
   * before storing the views, which the subclass has already found.
   */
  protected ActivityGuMeasureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPoint, TextView textviewState, TextView tvStep1, TextView tvStep2,
      TextView tvStep3, TextView tvStep4, ViewPager vpSteps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPoint = llPoint;
    this.textviewState = textviewState;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStep4 = tvStep4;
    this.vpSteps = vpSteps;
  }

  @NonNull
  public static ActivityGuMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot reach the layout inflater, so attaching needs a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuMeasureBinding>inflateInternal(inflater, R.layout.activity_gu_measure, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller must add the returned root to a container itself.
    return ViewDataBinding.<ActivityGuMeasureBinding>inflateInternal(inflater, R.layout.activity_gu_measure, null, false, component);
  }

  public static ActivityGuMeasureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuMeasureBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the concrete class for this view; the cast assumes
    // that class extends ActivityGuMeasureBinding.
    return (ActivityGuMeasureBinding)bind(component, view, R.layout.activity_gu_measure);
  }
}
