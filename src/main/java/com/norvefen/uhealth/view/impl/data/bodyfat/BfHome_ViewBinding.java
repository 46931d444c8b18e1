/*
 * Connects BfHome to its layout. The constructor looks up each required view by id and casts it
 * into the matching BfHome field. Ten views get a debouncing click listener that forwards to
 * BfHome.onClick; five of these are also BfHome fields and five exist only as click targets. All
 * ten are kept here so unbind can remove their listeners. unbind nulls every field it set and
 * every view it holds, and a binding can be unbound once only.
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.GridRecyclerView;
import com.norvefen.uhealth.view.widget.RoundView;

/**
 * Binds BfHome's annotated fields and its shared click handler to the inflated layout, and clears
 * them on unbind.
 */
public class BfHome_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private BfHome target;

  /**
   * Held only so unbind can clear its click listener; the same goes for the other nine view fields
   * below.
   */
  private View viewTextviewBack;

  private View viewTextviewBmiValue;

  private View viewTextviewBodyFatRateValue;

  private View viewTextviewMuscleMassValue;

  private View viewRoundview;

  private View viewTextviewMoreSigns;

  private View viewTextviewRecord;

  private View viewTextviewTarget;

  private View viewTextviewRemind;

  private View viewTextviewFix;

  public BfHome_ViewBinding(final BfHome target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mTextViewBack' and method 'onClick'");
    // castView checks that the found view is a TextView and names the field in the error on a
    // mismatch.
    target.mTextViewBack = Utils.castView(view, R.id.textview_back, "field 'mTextViewBack'", TextView.class);
    viewTextviewBack = view;
    // Butterknife's debouncing listener ignores further clicks until it re-enables itself on a
    // later main-thread pass, so a fast double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view goes to this one onClick, which must tell them apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.mImageViewDevice = Utils.findRequiredViewAsType(source, R.id.imageview_device, "field 'mImageViewDevice'", ImageView.class);
    target.mTextViewDeviceName = Utils.findRequiredViewAsType(source, R.id.textview_device_name, "field 'mTextViewDeviceName'", TextView.class);
    target.mTextViewSate = Utils.findRequiredViewAsType(source, R.id.textview_device_state, "field 'mTextViewSate'", TextView.class);
    target.mTextViewBattery = Utils.findRequiredViewAsType(source, R.id.textview_battery, "field 'mTextViewBattery'", TextView.class);
    target.mTextViewRemindTip = Utils.findRequiredViewAsType(source, R.id.textview_reminder_tip, "field 'mTextViewRemindTip'", TextView.class);
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'mTextViewDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview_bmi_value, "field 'mTextViewBmi' and method 'onClick'");
    target.mTextViewBmi = Utils.castView(view, R.id.textview_bmi_value, "field 'mTextViewBmi'", TextView.class);
    viewTextviewBmiValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextViewBmiLevel = Utils.findRequiredViewAsType(source, R.id.textview_bmi_level, "field 'mTextViewBmiLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview_body_fat_rate_value, "field 'mTextViewFatRate' and method 'onClick'");
    target.mTextViewFatRate = Utils.castView(view, R.id.textview_body_fat_rate_value, "field 'mTextViewFatRate'", TextView.class);
    viewTextviewBodyFatRateValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextViewFatRateLevel = Utils.findRequiredViewAsType(source, R.id.textview_body_fat_rate_level, "field 'mTextViewFatRateLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview_muscle_mass_value, "field 'mTextViewMuscleMass' and method 'onClick'");
    target.mTextViewMuscleMass = Utils.castView(view, R.id.textview_muscle_mass_value, "field 'mTextViewMuscleMass'", TextView.class);
    viewTextviewMuscleMassValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextViewMuscleMassLevel = Utils.findRequiredViewAsType(source, R.id.textview_muscle_mass_level, "field 'mTextViewMuscleMassLevel'", TextView.class);
    target.mTextViewChange = Utils.findRequiredViewAsType(source, R.id.textview_change, "field 'mTextViewChange'", TextView.class);
    target.mTextViewTargetTip = Utils.findRequiredViewAsType(source, R.id.textview_target_tip, "field 'mTextViewTargetTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.roundview, "field 'roundview' and method 'onClick'");
    // The round view is cast to the custom RoundView type, so a layout change to another view type
    // fails here.
    target.roundview = Utils.castView(view, R.id.roundview, "field 'roundview'", RoundView.class);
    viewRoundview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGridRecyclerView = Utils.findRequiredViewAsType(source, R.id.gridrecyclerview, "field 'mGridRecyclerView'", GridRecyclerView.class);
    target.mConstraintLayoutDevice = Utils.findRequiredViewAsType(source, R.id.constraintLayout_device, "field 'mConstraintLayoutDevice'", ConstraintLayout.class);
    target.mConstraintLayoutFixInfo = Utils.findRequiredViewAsType(source, R.id.constraintlayout_fix_info, "field 'mConstraintLayoutFixInfo'", ConstraintLayout.class);
    // These two fields are plain View, so no cast is done.
    target.viewBfHome1 = Utils.findRequiredView(source, R.id.bf_home_1, "field 'viewBfHome1'");
    target.viewBfHome2 = Utils.findRequiredView(source, R.id.bf_home_2, "field 'viewBfHome2'");
    // This and the next four views have a click handler but no BfHome field. The binding is the
    // only place that holds them.
    view = Utils.findRequiredView(source, R.id.textview_more_signs, "method 'onClick'");
    viewTextviewMoreSigns = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_record, "method 'onClick'");
    viewTextviewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_target, "method 'onClick'");
    viewTextviewTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_remind, "method 'onClick'");
    viewTextviewRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_fix, "method 'onClick'");
    viewTextviewFix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BfHome target = this.target;
    // Refuses to unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, which uses the local copy, so the binding drops its hold on
    // BfHome at once.
    this.target = null;

    // After this, every bound field of BfHome is null, so BfHome code that runs after unbind must
    // not touch them.
    target.mTextViewBack = null;
    target.mImageViewDevice = null;
    target.mTextViewDeviceName = null;
    target.mTextViewSate = null;
    target.mTextViewBattery = null;
    target.mTextViewRemindTip = null;
    target.mTextViewDate = null;
    target.mTextViewBmi = null;
    target.mTextViewBmiLevel = null;
    target.mTextViewFatRate = null;
    target.mTextViewFatRateLevel = null;
    target.mTextViewMuscleMass = null;
    target.mTextViewMuscleMassLevel = null;
    target.mTextViewChange = null;
    target.mTextViewTargetTip = null;
    target.roundview = null;
    target.mGridRecyclerView = null;
    target.mConstraintLayoutDevice = null;
    target.mConstraintLayoutFixInfo = null;
    target.viewBfHome1 = null;
    target.viewBfHome2 = null;

    // Each listener is removed before its view reference is dropped, so a view that outlives the
    // binding no longer calls into BfHome.
    viewTextviewBack.setOnClickListener(null);
    viewTextviewBack = null;
    viewTextviewBmiValue.setOnClickListener(null);
    viewTextviewBmiValue = null;
    viewTextviewBodyFatRateValue.setOnClickListener(null);
    viewTextviewBodyFatRateValue = null;
    viewTextviewMuscleMassValue.setOnClickListener(null);
    viewTextviewMuscleMassValue = null;
    viewRoundview.setOnClickListener(null);
    viewRoundview = null;
    viewTextviewMoreSigns.setOnClickListener(null);
    viewTextviewMoreSigns = null;
    viewTextviewRecord.setOnClickListener(null);
    viewTextviewRecord = null;
    viewTextviewTarget.setOnClickListener(null);
    viewTextviewTarget = null;
    viewTextviewRemind.setOnClickListener(null);
    viewTextviewRemind = null;
    viewTextviewFix.setOnClickListener(null);
    viewTextviewFix = null;
  }
}
