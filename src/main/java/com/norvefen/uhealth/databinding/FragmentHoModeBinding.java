/*
 * Declares typed references to the views of R.layout.fragment_ho_mode on top of ViewDataBinding,
 * together with the static methods that create a binding for that layout. The fields are set only
 * by the protected constructor, which a concrete subclass calls. None of the inflate or bind
 * methods constructs the object itself: each hands the layout id to ViewDataBinding, which creates
 * the concrete binding, and returns it as this type. Overloads without a component argument
 * forward DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.impl.data.ho.OswaldMediumTextView;
import com.norvefen.uhealth.view.impl.data.ho.OswaldVariableFontTextView;
import com.norvefen.uhealth.view.widget.DrawableCenterTextView;

/**
 * Abstract: it holds the view references and factory methods, while the subclass supplies the
 * binding logic that ViewDataBinding requires.
 */
public abstract class FragmentHoModeBinding extends ViewDataBinding {
  @NonNull
  public final SVGAImageView asvgHo;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final ImageView ivAddFlow;

  @NonNull
  public final ImageView ivAnion;

  @NonNull
  public final ImageView ivAnionLoading;

  @NonNull
  public final ImageView ivHoTitleBack;

  @NonNull
  public final ImageView ivMinFlow;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivOnOff;

  @NonNull
  public final ImageView ivOnOffLoading;

  @NonNull
  public final ImageView ivSetTime;

  @NonNull
  public final ImageView ivShowGift;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivVoiceLoading;

  @NonNull
  public final LinearLayout llHoMode;

  @NonNull
  public final DrawableCenterTextView tvAddMode;

  @NonNull
  public final TextView tvAllData;

  @NonNull
  public final OswaldMediumTextView tvCtrlFlow;

  @NonNull
  public final TextView tvDev;

  @NonNull
  public final OswaldVariableFontTextView tvHoO2Flow;

  @NonNull
  public final OswaldVariableFontTextView tvHoO2LeftTime;

  @NonNull
  public final TextView tvModeSetting;

  @NonNull
  public final OswaldMediumTextView tvSetTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSwitchDev;

  protected FragmentHoModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SVGAImageView asvgHo, BarChart barChart, ImageView ivAddFlow, ImageView ivAnion,
      ImageView ivAnionLoading, ImageView ivHoTitleBack, ImageView ivMinFlow, ImageView ivNoData,
      ImageView ivOnOff, ImageView ivOnOffLoading, ImageView ivSetTime, ImageView ivShowGift,
      ImageView ivVoice, ImageView ivVoiceLoading, LinearLayout llHoMode,
      DrawableCenterTextView tvAddMode, TextView tvAllData, OswaldMediumTextView tvCtrlFlow,
      TextView tvDev, OswaldVariableFontTextView tvHoO2Flow,
      OswaldVariableFontTextView tvHoO2LeftTime, TextView tvModeSetting,
      OswaldMediumTextView tvSetTime, TextView tvStartTime, TextView tvSwitchDev) {
    super(_bindingComponent, _root, _localFieldCount);
    this.asvgHo = asvgHo;
    this.barChart = barChart;
    this.ivAddFlow = ivAddFlow;
    this.ivAnion = ivAnion;
    this.ivAnionLoading = ivAnionLoading;
    this.ivHoTitleBack = ivHoTitleBack;
    this.ivMinFlow = ivMinFlow;
    this.ivNoData = ivNoData;
    this.ivOnOff = ivOnOff;
    this.ivOnOffLoading = ivOnOffLoading;
    this.ivSetTime = ivSetTime;
    this.ivShowGift = ivShowGift;
    this.ivVoice = ivVoice;
    this.ivVoiceLoading = ivVoiceLoading;
    this.llHoMode = llHoMode;
    this.tvAddMode = tvAddMode;
    this.tvAllData = tvAllData;
    this.tvCtrlFlow = tvCtrlFlow;
    this.tvDev = tvDev;
    this.tvHoO2Flow = tvHoO2Flow;
    this.tvHoO2LeftTime = tvHoO2LeftTime;
    this.tvModeSetting = tvModeSetting;
    this.tvSetTime = tvSetTime;
    this.tvStartTime = tvStartTime;
    this.tvSwitchDev = tvSwitchDev;
  }

  /**
   * Uses the default component. attachToRoot is forwarded to the library's inflation rather than
   * handled here, so with true the inflater adds the layout to root.
   */
  @NonNull
  public static FragmentHoModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHoModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding the library creates for it;
    // the generic type argument makes that result come back as FragmentHoModeBinding.
    return ViewDataBinding.<FragmentHoModeBinding>inflateInternal(inflater, R.layout.fragment_ho_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHoModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds getRoot to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHoModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHoModeBinding>inflateInternal(inflater, R.layout.fragment_ho_mode, null, false, component);
  }

  public static FragmentHoModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHoModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the library produces for this layout id; view must
    // be the root of an inflated fragment_ho_mode tree.
    return (FragmentHoModeBinding)bind(component, view, R.layout.fragment_ho_mode);
  }
}
