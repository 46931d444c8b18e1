/*
 * Declares the typed fields of the data-binding class for R.layout.activity_hts_measure_result and
 * the static factories that create it. Three of the fields, bottom, result and toolbar, are nested
 * bindings for included layouts rather than plain views, and are passed in already built. Every
 * inflate and bind overload ends in ViewDataBinding with this layout id and a binding component,
 * the DataBindingUtil default unless one is given. The object it returns is cast to this class. A
 * concrete subclass supplies the field values through the protected constructor.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.impl.data.ho.OswaldVariableFontTextView;

public abstract class ActivityHtsMeasureResultBinding extends ViewDataBinding {
  /**
   * Nested binding for an included layout, typed as LayoutSelectMemberBinding; callers reach its
   * views through it.
   */
  @NonNull
  public final LayoutSelectMemberBinding bottom;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout lineDesHts;

  /**
   * Nested binding of type LayoutResultButtonBinding for another included layout.
   */
  @NonNull
  public final LayoutResultButtonBinding result;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView textviewHtsLevel;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Typed as OswaldVariableFontTextView, so callers can reach that class's own members without a
   * cast.
   */
  @NonNull
  public final OswaldVariableFontTextView tvData;

  @NonNull
  public final TextView tvRecordTime;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The thirteen view and binding arguments
   * are assigned as given, without checks.
   */
  protected ActivityHtsMeasureResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutSelectMemberBinding bottom, ImageView ivBackground,
      ImageView ivIcon, LinearLayout layoutTime, LinearLayout lineDesHts,
      LayoutResultButtonBinding result, ScrollView scrollview, TextView textviewHtsLevel,
      TextView textviewTitle, TextView textviewUnit, ToolbarBinding toolbar,
      OswaldVariableFontTextView tvData, TextView tvRecordTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.ivBackground = ivBackground;
    this.ivIcon = ivIcon;
    this.layoutTime = layoutTime;
    this.lineDesHts = lineDesHts;
    this.result = result;
    this.scrollview = scrollview;
    this.textviewHtsLevel = textviewHtsLevel;
    this.textviewTitle = textviewTitle;
    this.textviewUnit = textviewUnit;
    this.toolbar = toolbar;
    this.tvData = tvData;
    this.tvRecordTime = tvRecordTime;
  }

  @NonNull
  public static ActivityHtsMeasureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed as an Object and handed on unchanged.
   */
  @NonNull
  @Deprecated
  public static ActivityHtsMeasureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id, attaching to root only when attachToRoot is true,
    // and binds the result.
    return ViewDataBinding.<ActivityHtsMeasureResultBinding>inflateInternal(inflater, R.layout.activity_hts_measure_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtsMeasureResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed as an Object and handed on unchanged.
   */
  @NonNull
  @Deprecated
  public static ActivityHtsMeasureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is detached.
    return ViewDataBinding.<ActivityHtsMeasureResultBinding>inflateInternal(inflater, R.layout.activity_hts_measure_result, null, false, component);
  }

  /**
   * bind has no NonNull return annotation, unlike the inflate overloads. It forwards with the
   * default component.
   */
  public static ActivityHtsMeasureResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed as an Object and handed on unchanged.
   */
  @Deprecated
  public static ActivityHtsMeasureResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind works from this layout id, and the cast throws ClassCastException if it
    // yields another binding type.
    return (ActivityHtsMeasureResultBinding)bind(component, view, R.layout.activity_hts_measure_result);
  }
}
