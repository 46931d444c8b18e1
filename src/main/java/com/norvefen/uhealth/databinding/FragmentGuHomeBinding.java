/*
 * Binds the views of the fragment_gu_home layout to typed, final fields so callers can reach them
 * without their own id lookups. Either inflate overload turns the layout resource into a view tree
 * and hands its root to bind. bind looks up 51 child views by id, one after another, and passes
 * them with the root into the private constructor. The first lookup that comes back null stops the
 * chain and ends in a NullPointerException naming that id, so a binding object exists only when
 * every view was found. The object keeps no state beyond these references and never reassigns
 * them.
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
import com.norvefen.uhealth.view.impl.data.ho.NoPaddingTextView;
import com.norvefen.uhealth.view.impl.data.ho.OswaldVariableFontTextView;
import com.norvefen.uhealth.view.widget.RoundView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implementing ViewBinding lets code that only knows the interface ask for the root through
 * getRoot. The constructor is private, so instances come only from bind, directly or through
 * inflate.
 */
public final class FragmentGuHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as ConstraintLayout because bind casts
   * the incoming root to that class before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and marked NonNull. bind upholds that mark by calling the
   * constructor only after each lookup returned a non-null view. All of them are references into
   * the tree under rootView, not copies of the views.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutDevice;

  @NonNull
  public final ConstraintLayout constraintlayoutReadBpHistory;

  /**
   * GifImageView comes from the android-gif-drawable library. The layout must declare this id with
   * that class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final GifImageView gifConnect;

  @NonNull
  public final ImageView imageviewAdd;

  @NonNull
  public final ImageView imageviewArrow;

  @NonNull
  public final ImageView imageviewBpHistoryRead;

  @NonNull
  public final ImageView imageviewDevice;

  @NonNull
  public final ImageView imageviewGluArrow;

  /**
   * These three fields are typed as LinearLayout, so their ids must be declared with that class or
   * a subclass in the layout.
   */
  @NonNull
  public final LinearLayout lineGluUnder;

  @NonNull
  public final LinearLayout lineUrineUnder;

  @NonNull
  public final LinearLayout linearlayoutTip;

  /**
   * RoundView is a widget class from the app's own view package. The binding only stores the
   * reference and calls nothing on it.
   */
  @NonNull
  public final RoundView roundview;

  @NonNull
  public final RoundView roundview2;

  @NonNull
  public final TextView textviewAssessment;

  @NonNull
  public final TextView textviewBattery;

  @NonNull
  public final TextView textviewBpHistoryReadState;

  @NonNull
  public final TextView textviewBpHistoryReadTip;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewDate2;

  @NonNull
  public final TextView textviewDeviceName;

  @NonNull
  public final TextView textviewDeviceState;

  @NonNull
  public final TextView textviewDoNotClose;

  @NonNull
  public final TextView textviewGlu;

  @NonNull
  public final TextView textviewGluLevel;

  /**
   * The glucose and urine "no data" fields use OswaldVariableFontTextView, while their "2"
   * counterparts are plain TextView. Changing either view's class in the layout means changing the
   * field type here to match.
   */
  @NonNull
  public final OswaldVariableFontTextView textviewGluNoData;

  @NonNull
  public final TextView textviewGluNoData2;

  @NonNull
  public final TextView textviewGluNumber;

  @NonNull
  public final TextView textviewGluRecord;

  @NonNull
  public final TextView textviewGluTarget;

  @NonNull
  public final TextView textviewGluTargetTip;

  @NonNull
  public final TextView textviewGluTime;

  @NonNull
  public final TextView textviewGluTip;

  @NonNull
  public final TextView textviewGluTipTip;

  @NonNull
  public final TextView textviewGluUnit;

  /**
   * NoPaddingTextView is the declared type for both value fields, so the layout must use that
   * class or a subclass under these ids.
   */
  @NonNull
  public final NoPaddingTextView textviewGluValue;

  @NonNull
  public final TextView textviewStartMeasure;

  @NonNull
  public final TextView textviewUrine;

  @NonNull
  public final TextView textviewUrineLevel;

  @NonNull
  public final OswaldVariableFontTextView textviewUrineNoData;

  @NonNull
  public final TextView textviewUrineNoData2;

  @NonNull
  public final TextView textviewUrineNumber;

  @NonNull
  public final TextView textviewUrineRecord;

  @NonNull
  public final TextView textviewUrineTip;

  @NonNull
  public final TextView textviewUrineTipTip;

  @NonNull
  public final TextView textviewUrineUnit;

  @NonNull
  public final NoPaddingTextView textviewUrineValue;

  /**
   * view through view4 are typed as plain View, so any view class in the layout satisfies them.
   * Callers get only the methods of View unless they cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Only stores references, in the same order as the field declarations. Many parameters share the
   * type TextView, so swapping two arguments in bind's call would still compile but would wire the
   * wrong views to the fields.
   */
  private FragmentGuHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutDevice,
      @NonNull ConstraintLayout constraintlayoutReadBpHistory, @NonNull GifImageView gifConnect,
      @NonNull ImageView imageviewAdd, @NonNull ImageView imageviewArrow,
      @NonNull ImageView imageviewBpHistoryRead, @NonNull ImageView imageviewDevice,
      @NonNull ImageView imageviewGluArrow, @NonNull LinearLayout lineGluUnder,
      @NonNull LinearLayout lineUrineUnder, @NonNull LinearLayout linearlayoutTip,
      @NonNull RoundView roundview, @NonNull RoundView roundview2,
      @NonNull TextView textviewAssessment, @NonNull TextView textviewBattery,
      @NonNull TextView textviewBpHistoryReadState, @NonNull TextView textviewBpHistoryReadTip,
      @NonNull TextView textviewDate, @NonNull TextView textviewDate2,
      @NonNull TextView textviewDeviceName, @NonNull TextView textviewDeviceState,
      @NonNull TextView textviewDoNotClose, @NonNull TextView textviewGlu,
      @NonNull TextView textviewGluLevel, @NonNull OswaldVariableFontTextView textviewGluNoData,
      @NonNull TextView textviewGluNoData2, @NonNull TextView textviewGluNumber,
      @NonNull TextView textviewGluRecord, @NonNull TextView textviewGluTarget,
      @NonNull TextView textviewGluTargetTip, @NonNull TextView textviewGluTime,
      @NonNull TextView textviewGluTip, @NonNull TextView textviewGluTipTip,
      @NonNull TextView textviewGluUnit, @NonNull NoPaddingTextView textviewGluValue,
      @NonNull TextView textviewStartMeasure, @NonNull TextView textviewUrine,
      @NonNull TextView textviewUrineLevel, @NonNull OswaldVariableFontTextView textviewUrineNoData,
      @NonNull TextView textviewUrineNoData2, @NonNull TextView textviewUrineNumber,
      @NonNull TextView textviewUrineRecord, @NonNull TextView textviewUrineTip,
      @NonNull TextView textviewUrineTipTip, @NonNull TextView textviewUrineUnit,
      @NonNull NoPaddingTextView textviewUrineValue, @NonNull View view, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.constraintLayoutDevice = constraintLayoutDevice;
    this.constraintlayoutReadBpHistory = constraintlayoutReadBpHistory;
    this.gifConnect = gifConnect;
    this.imageviewAdd = imageviewAdd;
    this.imageviewArrow = imageviewArrow;
    this.imageviewBpHistoryRead = imageviewBpHistoryRead;
    this.imageviewDevice = imageviewDevice;
    this.imageviewGluArrow = imageviewGluArrow;
    this.lineGluUnder = lineGluUnder;
    this.lineUrineUnder = lineUrineUnder;
    this.linearlayoutTip = linearlayoutTip;
    this.roundview = roundview;
    this.roundview2 = roundview2;
    this.textviewAssessment = textviewAssessment;
    this.textviewBattery = textviewBattery;
    this.textviewBpHistoryReadState = textviewBpHistoryReadState;
    this.textviewBpHistoryReadTip = textviewBpHistoryReadTip;
    this.textviewDate = textviewDate;
    this.textviewDate2 = textviewDate2;
    this.textviewDeviceName = textviewDeviceName;
    this.textviewDeviceState = textviewDeviceState;
    this.textviewDoNotClose = textviewDoNotClose;
    this.textviewGlu = textviewGlu;
    this.textviewGluLevel = textviewGluLevel;
    this.textviewGluNoData = textviewGluNoData;
    this.textviewGluNoData2 = textviewGluNoData2;
    this.textviewGluNumber = textviewGluNumber;
    this.textviewGluRecord = textviewGluRecord;
    this.textviewGluTarget = textviewGluTarget;
    this.textviewGluTargetTip = textviewGluTargetTip;
    this.textviewGluTime = textviewGluTime;
    this.textviewGluTip = textviewGluTip;
    this.textviewGluTipTip = textviewGluTipTip;
    this.textviewGluUnit = textviewGluUnit;
    this.textviewGluValue = textviewGluValue;
    this.textviewStartMeasure = textviewStartMeasure;
    this.textviewUrine = textviewUrine;
    this.textviewUrineLevel = textviewUrineLevel;
    this.textviewUrineNoData = textviewUrineNoData;
    this.textviewUrineNoData2 = textviewUrineNoData2;
    this.textviewUrineNumber = textviewUrineNumber;
    this.textviewUrineRecord = textviewUrineRecord;
    this.textviewUrineTip = textviewUrineTip;
    this.textviewUrineTipTip = textviewUrineTipTip;
    this.textviewUrineUnit = textviewUrineUnit;
    this.textviewUrineValue = textviewUrineValue;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact root passed to bind, which is the top view of the inflated layout.
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to turn the root's layout_ attributes into
   * LayoutParams, and the result is attached nowhere. The caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static FragmentGuHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater.inflate returns the parent
    // rather than the layout root, and bind would then be given the wrong view. The parent still
    // supplies LayoutParams for the root when it is non-null.
    View root = inflater.inflate(R.layout.fragment_gu_home, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind. So if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one from inflate. Two preconditions
   * apply: rootView must be a ConstraintLayout because of the cast at the end, and every id must
   * exist beneath it. ViewBindings.findChildViewById searches rootView's descendants, not rootView
   * itself. For example, if imageview_add is absent, the first three lookups succeed, id becomes
   * R.id.imageview_add, and the null result breaks out. The message then names that id.
   */
  @NonNull
  public static FragmentGuHomeBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means the view with the current id was not found.
    int id;
    // Each step sets id before its lookup, so whenever a break happens, id holds the id whose
    // lookup failed. The code after the block can report it without tracking anything else.
    missingId: {
      // Lookups run in field-declaration order. The order has no effect on the result when every
      // view exists. When several are missing, it decides which id the exception reports, always
      // the earliest in this sequence.
      id = R.id.constraintLayout_device;
      // findChildViewById is generic, and the result is cast to the declared variable type. A view
      // that exists under this id but has an incompatible class raises ClassCastException here,
      // not the NullPointerException below.
      ConstraintLayout constraintLayoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDevice == null) {
        break missingId;
      }

      id = R.id.constraintlayout_read_bp_history;
      ConstraintLayout constraintlayoutReadBpHistory = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutReadBpHistory == null) {
        break missingId;
      }

      // The tree must contain a GifImageView or subclass under this id. A plain ImageView would
      // pass the null check but fail the implicit cast.
      id = R.id.gifConnect;
      GifImageView gifConnect = ViewBindings.findChildViewById(rootView, id);
      if (gifConnect == null) {
        break missingId;
      }

      id = R.id.imageview_add;
      ImageView imageviewAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAdd == null) {
        break missingId;
      }

      id = R.id.imageview_arrow;
      ImageView imageviewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewArrow == null) {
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

      id = R.id.imageview_glu_arrow;
      ImageView imageviewGluArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGluArrow == null) {
        break missingId;
      }

      id = R.id.line_glu_under;
      LinearLayout lineGluUnder = ViewBindings.findChildViewById(rootView, id);
      if (lineGluUnder == null) {
        break missingId;
      }

      id = R.id.line_urine_under;
      LinearLayout lineUrineUnder = ViewBindings.findChildViewById(rootView, id);
      if (lineUrineUnder == null) {
        break missingId;
      }

      id = R.id.linearlayout_tip;
      LinearLayout linearlayoutTip = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutTip == null) {
        break missingId;
      }

      id = R.id.roundview;
      RoundView roundview = ViewBindings.findChildViewById(rootView, id);
      if (roundview == null) {
        break missingId;
      }

      id = R.id.roundview2;
      RoundView roundview2 = ViewBindings.findChildViewById(rootView, id);
      if (roundview2 == null) {
        break missingId;
      }

      id = R.id.textview_assessment;
      TextView textviewAssessment = ViewBindings.findChildViewById(rootView, id);
      if (textviewAssessment == null) {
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

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_date2;
      TextView textviewDate2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate2 == null) {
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

      id = R.id.textview_glu;
      TextView textviewGlu = ViewBindings.findChildViewById(rootView, id);
      if (textviewGlu == null) {
        break missingId;
      }

      id = R.id.textview_glu_level;
      TextView textviewGluLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewGluLevel == null) {
        break missingId;
      }

      // The declared type is OswaldVariableFontTextView, so a plain TextView with this id in the
      // layout would fail the cast here.
      id = R.id.textview_glu_no_data;
      OswaldVariableFontTextView textviewGluNoData = ViewBindings.findChildViewById(rootView, id);
      if (textviewGluNoData == null) {
        break missingId;
      }

      id = R.id.textview_glu_no_data2;
      TextView textviewGluNoData2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewGluNoData2 == null) {
        break missingId;
      }

      id = R.id.textview_glu_number;
      TextView textviewGluNumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewGluNumber == null) {
        break missingId;
      }

      id = R.id.textview_glu_record;
      TextView textviewGluRecord = ViewBindings.findChildViewById(rootView, id);
      if (textviewGluRecord == null) {
        break missingId;
      }

      id = R.id.textview_glu_target;
      TextView textviewGluTarget = ViewBindings.findChildViewById(rootView, id);
      if (textviewGluTarget == null) {
        break missingId;
      }

      id = R.id.textview_glu_target_tip;
      TextView textviewGluTargetTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewGluTargetTip == null) {
        break missingId;
      }

      id = R.id.textview_glu_time;
      TextView textviewGluTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewGluTime == null) {
        break missingId;
      }

      id = R.id.textview_glu_tip;
      TextView textviewGluTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewGluTip == null) {
        break missingId;
      }

      id = R.id.textview_glu_tip_tip;
      TextView textviewGluTipTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewGluTipTip == null) {
        break missingId;
      }

      id = R.id.textview_glu_unit;
      TextView textviewGluUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewGluUnit == null) {
        break missingId;
      }

      // Same rule as the other custom types: the layout must declare textview_glu_value as
      // NoPaddingTextView or a subclass.
      id = R.id.textview_glu_value;
      NoPaddingTextView textviewGluValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewGluValue == null) {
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

      id = R.id.textview_urine_level;
      TextView textviewUrineLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewUrineLevel == null) {
        break missingId;
      }

      id = R.id.textview_urine_no_data;
      OswaldVariableFontTextView textviewUrineNoData = ViewBindings.findChildViewById(rootView, id);
      if (textviewUrineNoData == null) {
        break missingId;
      }

      id = R.id.textview_urine_no_data2;
      TextView textviewUrineNoData2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewUrineNoData2 == null) {
        break missingId;
      }

      id = R.id.textview_urine_number;
      TextView textviewUrineNumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewUrineNumber == null) {
        break missingId;
      }

      id = R.id.textview_urine_record;
      TextView textviewUrineRecord = ViewBindings.findChildViewById(rootView, id);
      if (textviewUrineRecord == null) {
        break missingId;
      }

      id = R.id.textview_urine_tip;
      TextView textviewUrineTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewUrineTip == null) {
        break missingId;
      }

      id = R.id.textview_urine_tip_tip;
      TextView textviewUrineTipTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewUrineTipTip == null) {
        break missingId;
      }

      id = R.id.textview_urine_unit;
      TextView textviewUrineUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUrineUnit == null) {
        break missingId;
      }

      id = R.id.textview_urine_value;
      NoPaddingTextView textviewUrineValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewUrineValue == null) {
        break missingId;
      }

      // Any View class satisfies these five lookups, so only a missing id can stop them.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The cast of rootView runs only after all 51 lookups succeeded. A tree with every id
      // present but a root of another class still fails here with ClassCastException instead of
      // returning a binding.
      return new FragmentGuHomeBinding((ConstraintLayout) rootView, constraintLayoutDevice,
          constraintlayoutReadBpHistory, gifConnect, imageviewAdd, imageviewArrow,
          imageviewBpHistoryRead, imageviewDevice, imageviewGluArrow, lineGluUnder, lineUrineUnder,
          linearlayoutTip, roundview, roundview2, textviewAssessment, textviewBattery,
          textviewBpHistoryReadState, textviewBpHistoryReadTip, textviewDate, textviewDate2,
          textviewDeviceName, textviewDeviceState, textviewDoNotClose, textviewGlu, textviewGluLevel,
          textviewGluNoData, textviewGluNoData2, textviewGluNumber, textviewGluRecord,
          textviewGluTarget, textviewGluTargetTip, textviewGluTime, textviewGluTip,
          textviewGluTipTip, textviewGluUnit, textviewGluValue, textviewStartMeasure, textviewUrine,
          textviewUrineLevel, textviewUrineNoData, textviewUrineNoData2, textviewUrineNumber,
          textviewUrineRecord, textviewUrineTip, textviewUrineTipTip, textviewUrineUnit,
          textviewUrineValue, view, view1, view2, view3, view4);
    }
    // Turns the numeric id into its full resource name so the message identifies the view. For the
    // last check this would read "com.norvefen.uhealth:id/view4". The error is an unchecked
    // NullPointerException, so callers are not forced to catch it.
    String missingId = rootView.getResources().getResourceName(id);
    // This line sits outside the labeled block, so control reaches it only through a break, never
    // after the return. bind therefore either returns a fully populated binding or throws; it
    // never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
