/*
 * Attaches the views of a BpMeasureResult screen to its fields and click handlers, then detaches
 * them. The constructor looks up each field's view by resource id inside a source view and casts
 * it to the field's type. It wires three clickable views to the target's save(View) through
 * debounced listeners, and keeps those views so unbind can remove the listeners. unbind nulls
 * every field it set and works once per binding: it clears the stored target first and throws if
 * that target is already null.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.PageSwitcher;
import com.norvefen.uhealth.view.widget.RoundView;

public class BpMeasureResult_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a second call.
   */
  private BpMeasureResult target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the two
   * fields below.
   */
  private View buttonSaveView;

  private View buttonCancelView;

  private View textviewAddMemberView;

  public BpMeasureResult_ViewBinding(BpMeasureResult target) {
    // Activity form: binds against the window's decor view, so every id below may sit anywhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public BpMeasureResult_ViewBinding(final BpMeasureResult target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, and the quoted text names the field in that error. A layout change that drops or
    // retypes a view therefore fails at bind time rather than later as a null field.
    target.mPageSwitcher = Utils.findRequiredViewAsType(source, R.id.pageswitcher, "field 'mPageSwitcher'", PageSwitcher.class);
    target.mRoundView = Utils.findRequiredViewAsType(source, R.id.roundview, "field 'mRoundView'", RoundView.class);
    target.mTextViewSbp = Utils.findRequiredViewAsType(source, R.id.text_sbp, "field 'mTextViewSbp'", TextView.class);
    target.mTextViewDbp = Utils.findRequiredViewAsType(source, R.id.text_dbp, "field 'mTextViewDbp'", TextView.class);
    target.mImageViewInfo = Utils.findRequiredViewAsType(source, R.id.iamgeview_info, "field 'mImageViewInfo'", ImageView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'mImageView'", ImageView.class);
    target.mImageViewHeart = Utils.findRequiredViewAsType(source, R.id.imageview_heart, "field 'mImageViewHeart'", ImageView.class);
    target.mImageViewPerson = Utils.findRequiredViewAsType(source, R.id.imageview_person, "field 'mImageViewPerson'", ImageView.class);
    target.mImageViewOk = Utils.findRequiredViewAsType(source, R.id.imageview_ok, "field 'mImageViewOk'", ImageView.class);
    target.mImageViewAtrial = Utils.findRequiredViewAsType(source, R.id.imageview_atrial, "field 'mImageViewAtrial'", ImageView.class);
    target.mTextViewSbpLevel = Utils.findRequiredViewAsType(source, R.id.textview_sbp_level, "field 'mTextViewSbpLevel'", TextView.class);
    target.mTextViewDbpLevel = Utils.findRequiredViewAsType(source, R.id.textview_dbp_level, "field 'mTextViewDbpLevel'", TextView.class);
    target.mTextViewPulse = Utils.findRequiredViewAsType(source, R.id.text_pulse, "field 'mTextViewPulse'", TextView.class);
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'mTextViewDate'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    // Bound as a plain View with no cast, so any view class carrying this id is accepted.
    target.mView = Utils.findRequiredView(source, R.id.result, "field 'mView'");
    target.mLinearLayoutReachStandard = Utils.findRequiredViewAsType(source, R.id.linearlayout_reach_standrad, "field 'mLinearLayoutReachStandard'", LinearLayout.class);
    target.mTextSbpUnit = Utils.findRequiredViewAsType(source, R.id.text_sbp_unit, "field 'mTextSbpUnit'", TextView.class);
    target.mTextDbpUnit = Utils.findRequiredViewAsType(source, R.id.text_dbp_unit, "field 'mTextDbpUnit'", TextView.class);
    target.mImageviewBpHistoryRead = Utils.findRequiredViewAsType(source, R.id.imageview_bp_history_read, "field 'mImageviewBpHistoryRead'", ImageView.class);
    target.mTextViewBpHistoryReadTip = Utils.findRequiredViewAsType(source, R.id.textview_bp_history_read_tip, "field 'mTextViewBpHistoryReadTip'", TextView.class);
    target.mTextViewDoNotClose = Utils.findRequiredViewAsType(source, R.id.textview_do_not_close, "field 'mTextViewDoNotClose'", TextView.class);
    target.mTextViewBpHistoryReadState = Utils.findRequiredViewAsType(source, R.id.textview_bp_history_read_state, "field 'mTextViewBpHistoryReadState'", TextView.class);
    target.mConstraintlayoutReadBpHistory = Utils.findRequiredViewAsType(source, R.id.constraintlayout_read_bp_history, "field 'mConstraintlayoutReadBpHistory'", ConstraintLayout.class);
    target.mTextViewAssessment = Utils.findRequiredViewAsType(source, R.id.textview_assessment, "field 'mTextViewAssessment'", TextView.class);
    // The view is stored before its listener is set so unbind can clear it later; the quoted text
    // names the handler if the view is missing.
    view = Utils.findRequiredView(source, R.id.button_save, "method 'save'");
    buttonSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    // Cancel goes to the same save(View) as the save button, and so does the add-member text
    // below; the clicked view passed as the argument is the only way save can tell the three
    // apart.
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'save'");
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_add_member, "method 'save'");
    textviewAddMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears the target before nulling anything, so a second unbind finds null and
    // throws instead of touching the activity again.
    BpMeasureResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields sees null.
    target.mPageSwitcher = null;
    target.mRoundView = null;
    target.mTextViewSbp = null;
    target.mTextViewDbp = null;
    target.mImageViewInfo = null;
    target.mImageView = null;
    target.mImageViewHeart = null;
    target.mImageViewPerson = null;
    target.mImageViewOk = null;
    target.mImageViewAtrial = null;
    target.mTextViewSbpLevel = null;
    target.mTextViewDbpLevel = null;
    target.mTextViewPulse = null;
    target.mTextViewDate = null;
    target.mScrollView = null;
    target.mView = null;
    target.mLinearLayoutReachStandard = null;
    target.mTextSbpUnit = null;
    target.mTextDbpUnit = null;
    target.mImageviewBpHistoryRead = null;
    target.mTextViewBpHistoryReadTip = null;
    target.mTextViewDoNotClose = null;
    target.mTextViewBpHistoryReadState = null;
    target.mConstraintlayoutReadBpHistory = null;
    target.mTextViewAssessment = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the target and would keep it reachable from its view.
    buttonSaveView.setOnClickListener(null);
    buttonSaveView = null;
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    textviewAddMemberView.setOnClickListener(null);
    textviewAddMemberView = null;
  }
}
