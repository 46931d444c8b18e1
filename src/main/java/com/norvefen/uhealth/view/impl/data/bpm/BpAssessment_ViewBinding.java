/*
 * Fills the twelve @BindView fields of a BpAssessment from its view tree and clears them again in
 * unbind. Every view is required: a missing id or a wrong view type throws while the binding is
 * built. This class sets no click listeners, so unbind only drops the target and nulls its fields.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.RoundView;

public class BpAssessment_ViewBinding implements Unbinder {
  private BpAssessment target;

  /**
   * Searches the activity's decor view, so the layout must already be set when this runs.
   */
  public BpAssessment_ViewBinding(BpAssessment target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root searched for each id. Each lookup names its field, so a failure
   * shows which binding broke.
   */
  public BpAssessment_ViewBinding(BpAssessment target, View source) {
    this.target = target;

    target.mRoundView = Utils.findRequiredViewAsType(source, R.id.roundview, "field 'mRoundView'", RoundView.class);
    target.mTextViewSbp = Utils.findRequiredViewAsType(source, R.id.text_sbp, "field 'mTextViewSbp'", TextView.class);
    target.mTextViewDbp = Utils.findRequiredViewAsType(source, R.id.text_dbp, "field 'mTextViewDbp'", TextView.class);
    target.mImageViewHeart = Utils.findRequiredViewAsType(source, R.id.imageview_heart, "field 'mImageViewHeart'", ImageView.class);
    target.mImageViewPerson = Utils.findRequiredViewAsType(source, R.id.imageview_person, "field 'mImageViewPerson'", ImageView.class);
    target.mImageViewOk = Utils.findRequiredViewAsType(source, R.id.imageview_ok, "field 'mImageViewOk'", ImageView.class);
    target.mImageViewAtrial = Utils.findRequiredViewAsType(source, R.id.imageview_atrial, "field 'mImageViewAtrial'", ImageView.class);
    target.mTextViewSbpLevel = Utils.findRequiredViewAsType(source, R.id.textview_sbp_level, "field 'mTextViewSbpLevel'", TextView.class);
    target.mTextViewDbpLevel = Utils.findRequiredViewAsType(source, R.id.textview_dbp_level, "field 'mTextViewDbpLevel'", TextView.class);
    target.mTextViewPulse = Utils.findRequiredViewAsType(source, R.id.text_pulse, "field 'mTextViewPulse'", TextView.class);
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'mTextViewDate'", TextView.class);
    target.mTextViewAssessment = Utils.findRequiredViewAsType(source, R.id.textview_assessment, "field 'mTextViewAssessment'", TextView.class);
  }

  @Override
  public void unbind() {
    BpAssessment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views; any use of them after
    // unbind is a NullPointerException.
    target.mRoundView = null;
    target.mTextViewSbp = null;
    target.mTextViewDbp = null;
    target.mImageViewHeart = null;
    target.mImageViewPerson = null;
    target.mImageViewOk = null;
    target.mImageViewAtrial = null;
    target.mTextViewSbpLevel = null;
    target.mTextViewDbpLevel = null;
    target.mTextViewPulse = null;
    target.mTextViewDate = null;
    target.mTextViewAssessment = null;
  }
}
