/*
 * Declares the typed view fields of the data-binding class for R.layout.activity_hts_measure and
 * the static ways to obtain one. Every inflate and bind overload funnels into ViewDataBinding with
 * this layout id and a binding component, which is DataBindingUtil's default unless one is passed
 * in. The casts require the object ViewDataBinding returns to extend this class. A concrete
 * subclass such as ActivityHtsMeasureBindingImpl fills the fields through the protected
 * constructor.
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

public abstract class ActivityHtsMeasureBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final TextView textviewState;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final ViewPager vpSteps;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The five views are stored as given, without
   * checks.
   */
  protected ActivityHtsMeasureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPoint, TextView textviewState, TextView tvStep1, TextView tvStep2,
      ViewPager vpSteps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPoint = llPoint;
    this.textviewState = textviewState;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.vpSteps = vpSteps;
  }

  @NonNull
  public static ActivityHtsMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed as an Object and handed on unchanged.
   */
  @NonNull
  @Deprecated
  public static ActivityHtsMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and binds the result, honouring root and
    // attachToRoot.
    return ViewDataBinding.<ActivityHtsMeasureBinding>inflateInternal(inflater, R.layout.activity_hts_measure, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtsMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant: passes no root and no attaching, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed as an Object and handed on unchanged.
   */
  @NonNull
  @Deprecated
  public static ActivityHtsMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtsMeasureBinding>inflateInternal(inflater, R.layout.activity_hts_measure, null, false, component);
  }

  /**
   * Unlike inflate, bind has no NonNull return annotation. It forwards to the two-argument
   * overload with the default component.
   */
  public static ActivityHtsMeasureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed as an Object and handed on unchanged.
   */
  @Deprecated
  public static ActivityHtsMeasureBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind is given this layout id, and its result is cast. A binding of another
    // type would raise ClassCastException.
    return (ActivityHtsMeasureBinding)bind(component, view, R.layout.activity_hts_measure);
  }
}
