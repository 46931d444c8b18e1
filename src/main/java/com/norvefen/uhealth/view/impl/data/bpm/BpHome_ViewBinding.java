/*
 * Binds views from an inflated layout onto the fields of a BpHome screen and routes taps on eleven
 * of them to its one onClick handler. The constructor must be given a root view that already
 * contains every id it asks for. unbind reverses this by clearing the screen's fields and
 * detaching the listeners. The target and the eleven click views are kept in fields so that unbind
 * can reach them later. unbind may run only once after construction, because it nulls target and
 * throws on any later call.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.RoundView;

public class BpHome_ViewBinding implements Unbinder {
  /**
   * The screen that receives the bound views. Setting it to null in unbind is how the binding
   * records that it has already been cleared.
   */
  private BpHome target;

  /**
   * Each *ClickView field keeps the view a listener was attached to so unbind can detach it. The
   * record, target, remind, goto-claim and add views have no matching field on BpHome, so these
   * fields are the only references to them.
   */
  private View sbpClickView;

  private View dbpClickView;

  private View prClickView;

  private View deviceClickView;

  private View startMeasureClickView;

  private View assessmentClickView;

  private View recordClickView;

  private View targetClickView;

  private View remindClickView;

  private View gotoClaimClickView;

  private View addClickView;

  /**
   * Every lookup searches source by resource id and fails with an exception if the id is missing
   * or has the wrong type. The quoted description names the field or method that needed the view,
   * which makes the failure easy to trace to a layout.
   */
  public BpHome_ViewBinding(BpHome target, View source) {
    this.target = target;

    // Reused for each clickable view, so it must be stored in its *ClickView field before the next
    // lookup overwrites it.
    View view;
    target.mConstraintLayoutSbpChange = Utils.findRequiredViewAsType(source, R.id.constraintlayout_sbp_change, "field 'mConstraintLayoutSbpChange'", ConstraintLayout.class);
    target.mConstraintLayoutDbpChange = Utils.findRequiredViewAsType(source, R.id.constraintlayout_dbp_change, "field 'mConstraintLayoutDbpChange'", ConstraintLayout.class);
    target.mTextViewSbpChange = Utils.findRequiredViewAsType(source, R.id.textview_sbp_change, "field 'mTextViewSbpChange'", TextView.class);
    target.mTextViewDbpChange = Utils.findRequiredViewAsType(source, R.id.textview_dbp_change, "field 'mTextViewDbpChange'", TextView.class);
    // This uses findRequiredView plus castView rather than findRequiredViewAsType, because the
    // same untyped View is needed twice: once for the typed field and once for the listener and
    // sbpClickView.
    view = Utils.findRequiredView(source, R.id.text_sbp, "field 'mTextViewSbp' and method 'onClick'");
    target.mTextViewSbp = Utils.castView(view, R.id.text_sbp, "field 'mTextViewSbp'", TextView.class);
    sbpClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps until the main thread has
    // processed the current one. A quick double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same target.onClick. The tapped view passed in is the only
        // thing that tells the sources apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dbp, "field 'mTextViewDbp' and method 'onClick'");
    target.mTextViewDbp = Utils.castView(view, R.id.text_dbp, "field 'mTextViewDbp'", TextView.class);
    dbpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextViewSbpLevel = Utils.findRequiredViewAsType(source, R.id.textview_sbp_level, "field 'mTextViewSbpLevel'", TextView.class);
    target.mTextViewDbpLevel = Utils.findRequiredViewAsType(source, R.id.textview_dbp_level, "field 'mTextViewDbpLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_pulse, "field 'mTextViewPr' and method 'onClick'");
    target.mTextViewPr = Utils.castView(view, R.id.text_pulse, "field 'mTextViewPr'", TextView.class);
    prClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'mTextViewDate'", TextView.class);
    target.mRoundView = Utils.findRequiredViewAsType(source, R.id.roundview, "field 'mRoundView'", RoundView.class);
    target.mTextViewTargetTip = Utils.findRequiredViewAsType(source, R.id.textview_target_tip, "field 'mTextViewTargetTip'", TextView.class);
    target.mTextViewRemindTip = Utils.findRequiredViewAsType(source, R.id.textview_reminder_tip, "field 'mTextViewRemindTip'", TextView.class);
    target.mConstraintLayoutUnknownData = Utils.findRequiredViewAsType(source, R.id.constraintLayout_unknown_data, "field 'mConstraintLayoutUnknownData'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.imageview_device, "field 'mImageViewDevice' and method 'onClick'");
    target.mImageViewDevice = Utils.castView(view, R.id.imageview_device, "field 'mImageViewDevice'", ImageView.class);
    deviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextViewBattery = Utils.findRequiredViewAsType(source, R.id.textview_battery, "field 'mTextViewBattery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview_start_measure, "field 'mTextViewStartMeasure' and method 'onClick'");
    target.mTextViewStartMeasure = Utils.castView(view, R.id.textview_start_measure, "field 'mTextViewStartMeasure'", TextView.class);
    startMeasureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextViewClaim = Utils.findRequiredViewAsType(source, R.id.textview_claim, "field 'mTextViewClaim'", TextView.class);
    target.mTextSbpUnit = Utils.findRequiredViewAsType(source, R.id.text_sbp_unit, "field 'mTextSbpUnit'", TextView.class);
    target.mTextDbpUnit = Utils.findRequiredViewAsType(source, R.id.text_dbp_unit, "field 'mTextDbpUnit'", TextView.class);
    target.mTextViewDeviceSate = Utils.findRequiredViewAsType(source, R.id.textview_device_state, "field 'mTextViewDeviceSate'", TextView.class);
    target.mTextViewDeviceName = Utils.findRequiredViewAsType(source, R.id.textview_device_name, "field 'mTextViewDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview_assessment, "field 'mTextViewAssessment' and method 'onClick'");
    target.mTextViewAssessment = Utils.castView(view, R.id.textview_assessment, "field 'mTextViewAssessment'", TextView.class);
    assessmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLinearLayoutTip = Utils.findRequiredViewAsType(source, R.id.linearlayout_tip, "field 'mLinearLayoutTip'", LinearLayout.class);
    target.mImageviewBpHistoryRead = Utils.findRequiredViewAsType(source, R.id.imageview_bp_history_read, "field 'mImageviewBpHistoryRead'", ImageView.class);
    target.mTextViewBpHistoryReadTip = Utils.findRequiredViewAsType(source, R.id.textview_bp_history_read_tip, "field 'mTextViewBpHistoryReadTip'", TextView.class);
    target.mTextViewDoNotClose = Utils.findRequiredViewAsType(source, R.id.textview_do_not_close, "field 'mTextViewDoNotClose'", TextView.class);
    target.mTextViewBpHistoryReadState = Utils.findRequiredViewAsType(source, R.id.textview_bp_history_read_state, "field 'mTextViewBpHistoryReadState'", TextView.class);
    target.mConstraintlayoutReadBpHistory = Utils.findRequiredViewAsType(source, R.id.constraintlayout_read_bp_history, "field 'mConstraintlayoutReadBpHistory'", ConstraintLayout.class);
    target.tvAddOtherDev = Utils.findRequiredViewAsType(source, R.id.tvAddOtherDev, "field 'tvAddOtherDev'", TextView.class);
    // From here on the views are bound for clicks only, with no field on BpHome. That is why the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.textview_record, "method 'onClick'");
    recordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_target, "method 'onClick'");
    targetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_remind, "method 'onClick'");
    remindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_goto_claim, "method 'onClick'");
    gotoClaimClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_add, "method 'onClick'");
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BpHome target = this.target;
    // A second call finds target already null and throws IllegalStateException rather than
    // clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayoutSbpChange = null;
    target.mConstraintLayoutDbpChange = null;
    target.mTextViewSbpChange = null;
    target.mTextViewDbpChange = null;
    target.mTextViewSbp = null;
    target.mTextViewDbp = null;
    target.mTextViewSbpLevel = null;
    target.mTextViewDbpLevel = null;
    target.mTextViewPr = null;
    target.mTextViewDate = null;
    target.mRoundView = null;
    target.mTextViewTargetTip = null;
    target.mTextViewRemindTip = null;
    target.mConstraintLayoutUnknownData = null;
    target.mImageViewDevice = null;
    target.mTextViewBattery = null;
    target.mTextViewStartMeasure = null;
    target.mTextViewClaim = null;
    target.mTextSbpUnit = null;
    target.mTextDbpUnit = null;
    target.mTextViewDeviceSate = null;
    target.mTextViewDeviceName = null;
    target.mTextViewAssessment = null;
    target.mLinearLayoutTip = null;
    target.mImageviewBpHistoryRead = null;
    target.mTextViewBpHistoryReadTip = null;
    target.mTextViewDoNotClose = null;
    target.mTextViewBpHistoryReadState = null;
    target.mConstraintlayoutReadBpHistory = null;
    target.tvAddOtherDev = null;

    // Each click view is detached before its reference is dropped. Once it is nulled there is no
    // way left to reach the listener.
    sbpClickView.setOnClickListener(null);
    sbpClickView = null;
    dbpClickView.setOnClickListener(null);
    dbpClickView = null;
    prClickView.setOnClickListener(null);
    prClickView = null;
    deviceClickView.setOnClickListener(null);
    deviceClickView = null;
    startMeasureClickView.setOnClickListener(null);
    startMeasureClickView = null;
    assessmentClickView.setOnClickListener(null);
    assessmentClickView = null;
    recordClickView.setOnClickListener(null);
    recordClickView = null;
    targetClickView.setOnClickListener(null);
    targetClickView = null;
    remindClickView.setOnClickListener(null);
    remindClickView = null;
    gotoClaimClickView.setOnClickListener(null);
    gotoClaimClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
