/*
 * Gives typed access to the fragment_hts_home layout: its ConstraintLayout root plus thirty-three
 * child views of several kinds, including a GifImageView, an OswaldVariableFontTextView and one
 * plain View. Each inflate overload creates the tree and hands it to bind. bind resolves the
 * children one id at a time in a fixed order and constructs the binding only if all of them are
 * found. On the first missing id, bind leaves the labeled block and throws a NullPointerException
 * naming that id, so a partly filled binding never exists. The binding stores only final
 * references and holds no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.impl.data.ho.OswaldVariableFontTextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * The class is final and can be built only through bind via the private constructor, so every
 * instance has all thirty-three children non-null.
 */
public final class FragmentHtsHomeBinding implements ViewBinding {
  /**
   * The inflated root is exposed only through getRoot(). It is not among the ids that bind looks
   * up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutDevice;

  @NonNull
  public final ConstraintLayout constraintlayoutReadBpHistory;

  /**
   * A GIF-capable image view from the pl.droidsonroids.gif library. bind finds it like any other
   * child.
   */
  @NonNull
  public final GifImageView gifConnect;

  @NonNull
  public final ImageView imageviewBpHistoryRead;

  @NonNull
  public final ImageView imageviewDevice;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final LinearLayout layoutC;

  @NonNull
  public final LinearLayout layoutF;

  @NonNull
  public final ConstraintLayout layoutHistory;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout linearlayoutTip;

  @NonNull
  public final TextView textviewBattery;

  @NonNull
  public final TextView textviewBpHistoryReadState;

  @NonNull
  public final TextView textviewBpHistoryReadTip;

  @NonNull
  public final TextView textviewDeviceName;

  @NonNull
  public final TextView textviewDeviceState;

  @NonNull
  public final TextView textviewDoNotClose;

  @NonNull
  public final TextView textviewHtsLevel;

  @NonNull
  public final TextView textviewStartMeasure;

  @NonNull
  public final TextView textviewUrine;

  /**
   * Declared with the app's own OswaldVariableFontTextView type, so the view with id tv_data in
   * the layout must be of that class. Otherwise the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final OswaldVariableFontTextView tvData;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvHighF;

  @NonNull
  public final TextView tvHtsUnit;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvLowF;

  @NonNull
  public final TextView tvMid;

  @NonNull
  public final TextView tvMidF;

  @NonNull
  public final TextView tvRecordTime;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private, so the only way to get an instance is through bind, after each argument has been
   * checked for null. It simply stores the references in parameter order.
   */
  private FragmentHtsHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutDevice,
      @NonNull ConstraintLayout constraintlayoutReadBpHistory, @NonNull GifImageView gifConnect,
      @NonNull ImageView imageviewBpHistoryRead, @NonNull ImageView imageviewDevice,
      @NonNull ImageView ivBackground, @NonNull ImageView ivIcon, @NonNull ImageView ivNotice,
      @NonNull LinearLayout layoutC, @NonNull LinearLayout layoutF,
      @NonNull ConstraintLayout layoutHistory, @NonNull LinearLayout layoutTime,
      @NonNull LinearLayout layoutTitle, @NonNull LinearLayout linearlayoutTip,
      @NonNull TextView textviewBattery, @NonNull TextView textviewBpHistoryReadState,
      @NonNull TextView textviewBpHistoryReadTip, @NonNull TextView textviewDeviceName,
      @NonNull TextView textviewDeviceState, @NonNull TextView textviewDoNotClose,
      @NonNull TextView textviewHtsLevel, @NonNull TextView textviewStartMeasure,
      @NonNull TextView textviewUrine, @NonNull OswaldVariableFontTextView tvData,
      @NonNull TextView tvHigh, @NonNull TextView tvHighF, @NonNull TextView tvHtsUnit,
      @NonNull TextView tvLow, @NonNull TextView tvLowF, @NonNull TextView tvMid,
      @NonNull TextView tvMidF, @NonNull TextView tvRecordTime, @NonNull View view) {
    this.rootView = rootView;
    this.constraintLayoutDevice = constraintLayoutDevice;
    this.constraintlayoutReadBpHistory = constraintlayoutReadBpHistory;
    this.gifConnect = gifConnect;
    this.imageviewBpHistoryRead = imageviewBpHistoryRead;
    this.imageviewDevice = imageviewDevice;
    this.ivBackground = ivBackground;
    this.ivIcon = ivIcon;
    this.ivNotice = ivNotice;
    this.layoutC = layoutC;
    this.layoutF = layoutF;
    this.layoutHistory = layoutHistory;
    this.layoutTime = layoutTime;
    this.layoutTitle = layoutTitle;
    this.linearlayoutTip = linearlayoutTip;
    this.textviewBattery = textviewBattery;
    this.textviewBpHistoryReadState = textviewBpHistoryReadState;
    this.textviewBpHistoryReadTip = textviewBpHistoryReadTip;
    this.textviewDeviceName = textviewDeviceName;
    this.textviewDeviceState = textviewDeviceState;
    this.textviewDoNotClose = textviewDoNotClose;
    this.textviewHtsLevel = textviewHtsLevel;
    this.textviewStartMeasure = textviewStartMeasure;
    this.textviewUrine = textviewUrine;
    this.tvData = tvData;
    this.tvHigh = tvHigh;
    this.tvHighF = tvHighF;
    this.tvHtsUnit = tvHtsUnit;
    this.tvLow = tvLow;
    this.tvLowF = tvLowF;
    this.tvMid = tvMid;
    this.tvMidF = tvMidF;
    this.tvRecordTime = tvRecordTime;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received as its root, which therefore needs no lookup of its
    // own.
    return rootView;
  }

  @NonNull
  public static FragmentHtsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static FragmentHtsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout parameters; attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_hts_home, parent, false);
    // Attaching happens before bind, so if a child is missing the exception is thrown after the
    // root has already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a fragment_hts_home tree. Children are searched among its
   * descendants, and the root itself is cast to ConstraintLayout only when the binding is
   * constructed.
   */
  @NonNull
  public static FragmentHtsHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching and breaks out of this block on null, which skips the
    // return. The lookups run in the order written, so only the first missing view is reported.
    // For example, if both layout_c and tv_mid are absent, the error names layout_c because it is
    // checked first.
    missingId: {
      id = R.id.constraintLayout_device;
      // findChildViewById is generic in its return type, so the declared type of each local
      // decides the cast. A view of another class under this id throws ClassCastException here
      // rather than the NullPointerException below.
      ConstraintLayout constraintLayoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDevice == null) {
        break missingId;
      }

      id = R.id.constraintlayout_read_bp_history;
      ConstraintLayout constraintlayoutReadBpHistory = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutReadBpHistory == null) {
        break missingId;
      }

      id = R.id.gifConnect;
      GifImageView gifConnect = ViewBindings.findChildViewById(rootView, id);
      if (gifConnect == null) {
        break missingId;
      }

      id = R.id.imageview_bp_history_read;
      ImageView imageviewBpHistoryRead = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBpHistoryRead == null) {
        break missingId;
      }

      id = R.id.imageview_device;
      ImageView imageviewDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDevice == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivNotice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.layout_c;
      LinearLayout layoutC = ViewBindings.findChildViewById(rootView, id);
      if (layoutC == null) {
        break missingId;
      }

      id = R.id.layout_f;
      LinearLayout layoutF = ViewBindings.findChildViewById(rootView, id);
      if (layoutF == null) {
        break missingId;
      }

      id = R.id.layout_history;
      ConstraintLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.linearlayout_tip;
      LinearLayout linearlayoutTip = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutTip == null) {
        break missingId;
      }

      id = R.id.textview_battery;
      TextView textviewBattery = ViewBindings.findChildViewById(rootView, id);
      if (textviewBattery == null) {
        break missingId;
      }

      id = R.id.textview_bp_history_read_state;
      TextView textviewBpHistoryReadState = ViewBindings.findChildViewById(rootView, id);
      if (textviewBpHistoryReadState == null) {
        break missingId;
      }

      id = R.id.textview_bp_history_read_tip;
      TextView textviewBpHistoryReadTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewBpHistoryReadTip == null) {
        break missingId;
      }

      id = R.id.textview_device_name;
      TextView textviewDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textviewDeviceName == null) {
        break missingId;
      }

      id = R.id.textview_device_state;
      TextView textviewDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (textviewDeviceState == null) {
        break missingId;
      }

      id = R.id.textview_do_not_close;
      TextView textviewDoNotClose = ViewBindings.findChildViewById(rootView, id);
      if (textviewDoNotClose == null) {
        break missingId;
      }

      id = R.id.textview_hts_level;
      TextView textviewHtsLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewHtsLevel == null) {
        break missingId;
      }

      id = R.id.textview_start_measure;
      TextView textviewStartMeasure = ViewBindings.findChildViewById(rootView, id);
      if (textviewStartMeasure == null) {
        break missingId;
      }

      id = R.id.textview_urine;
      TextView textviewUrine = ViewBindings.findChildViewById(rootView, id);
      if (textviewUrine == null) {
        break missingId;
      }

      id = R.id.tv_data;
      OswaldVariableFontTextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_high;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_high_f;
      TextView tvHighF = ViewBindings.findChildViewById(rootView, id);
      if (tvHighF == null) {
        break missingId;
      }

      id = R.id.tv_hts_unit;
      TextView tvHtsUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHtsUnit == null) {
        break missingId;
      }

      id = R.id.tv_low;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tv_low_f;
      TextView tvLowF = ViewBindings.findChildViewById(rootView, id);
      if (tvLowF == null) {
        break missingId;
      }

      id = R.id.tv_mid;
      TextView tvMid = ViewBindings.findChildViewById(rootView, id);
      if (tvMid == null) {
        break missingId;
      }

      id = R.id.tv_mid_f;
      TextView tvMidF = ViewBindings.findChildViewById(rootView, id);
      if (tvMidF == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.view;
      // This last lookup accepts any View subclass, so for this id only presence is checked, not
      // type.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only here, after all thirty-three lookups succeed. A root of another type
      // therefore throws ClassCastException only when every child is present.
      return new FragmentHtsHomeBinding((ConstraintLayout) rootView, constraintLayoutDevice,
          constraintlayoutReadBpHistory, gifConnect, imageviewBpHistoryRead, imageviewDevice,
          ivBackground, ivIcon, ivNotice, layoutC, layoutF, layoutHistory, layoutTime, layoutTitle,
          linearlayoutTip, textviewBattery, textviewBpHistoryReadState, textviewBpHistoryReadTip,
          textviewDeviceName, textviewDeviceState, textviewDoNotClose, textviewHtsLevel,
          textviewStartMeasure, textviewUrine, tvData, tvHigh, tvHighF, tvHtsUnit, tvLow, tvLowF,
          tvMid, tvMidF, tvRecordTime, view);
    }
    // id still holds the failed lookup. For example, a missing tv_mid produces "Missing required
    // view with ID: com.norvefen.uhealth:id/tv_mid".
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so its @NonNull contract holds on every path that
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
