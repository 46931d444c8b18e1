/*
 * Binds the views of a BpNoScreenMeasure screen into its fields with ButterKnife lookups, and
 * makes the start-measure text view call measureControl when clicked. The constructor runs on the
 * UI thread after the layout exists, because every lookup searches a view tree. unbind undoes this
 * work: it nulls each field and removes the click listener. Both methods share the target
 * reference and the clicked view, and unbind may be called only once.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class BpNoScreenMeasure_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a second unbind sees null and throws.
   */
  private BpNoScreenMeasure target;

  /**
   * Kept so unbind can remove the click listener it installed; nulling the fields alone would
   * leave the listener holding the target.
   */
  private View view7f0905fa;

  @UiThread
  public BpNoScreenMeasure_ViewBinding(BpNoScreenMeasure target) {
    // For an activity target: searches the whole window decor view, so any id in the activity
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BpNoScreenMeasure_ViewBinding(final BpNoScreenMeasure target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error that names the quoted field when the id is absent
    // or the view has another type, so a layout change shows up here at bind time.
    target.mICPValue = Utils.findRequiredViewAsType(source, R.id.textview_value, "field 'mICPValue'", TextView.class);
    target.mImgIrregularPulse = Utils.findRequiredViewAsType(source, R.id.imageview_heart, "field 'mImgIrregularPulse'", ImageView.class);
    target.mImgBodyMove = Utils.findRequiredViewAsType(source, R.id.imageview_person, "field 'mImgBodyMove'", ImageView.class);
    target.mImgCuff = Utils.findRequiredViewAsType(source, R.id.imageview_ok, "field 'mImgCuff'", ImageView.class);
    // This view is both a field and a click source, so it is looked up untyped once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.textview_start_measure, "field 'mControl' and method 'measureControl'");
    target.mControl = Utils.castView(view, R.id.textview_start_measure, "field 'mControl'", TextView.class);
    view7f0905fa = view;
    // Debounced so a quick double tap does not call measureControl twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.measureControl();
      }
    });
    target.mLayoutMeasuring = Utils.findRequiredViewAsType(source, R.id.constraintlayout_measuring, "field 'mLayoutMeasuring'", ViewGroup.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.constraintlayout_error, "field 'mLayoutError'", ViewGroup.class);
    target.mTextErrorTip = Utils.findRequiredViewAsType(source, R.id.textview_error_tip, "field 'mTextErrorTip'", TextView.class);
    target.mTextErrorReason = Utils.findRequiredViewAsType(source, R.id.textview_reason, "field 'mTextErrorReason'", TextView.class);
    target.mTextUnit = Utils.findRequiredViewAsType(source, R.id.textview_unit, "field 'mTextUnit'", TextView.class);
    target.mTextViewBattery = Utils.findRequiredViewAsType(source, R.id.textview_battery, "field 'mTextViewBattery'", TextView.class);
    target.mTextViewSolution = Utils.findRequiredViewAsType(source, R.id.textview_solution, "field 'mTextViewSolution'", TextView.class);
    target.mTextViewHeart = Utils.findRequiredViewAsType(source, R.id.textview_heart, "field 'mTextViewHeart'", TextView.class);
    target.mTextViewPerson = Utils.findRequiredViewAsType(source, R.id.textview_person, "field 'mTextViewPerson'", TextView.class);
    target.mTextViewOk = Utils.findRequiredViewAsType(source, R.id.textview_ok, "field 'mTextViewOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BpNoScreenMeasure target = this.target;
    // Guards against unbinding twice; the target is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mICPValue = null;
    target.mImgIrregularPulse = null;
    target.mImgBodyMove = null;
    target.mImgCuff = null;
    target.mControl = null;
    target.mLayoutMeasuring = null;
    target.mLayoutError = null;
    target.mTextErrorTip = null;
    target.mTextErrorReason = null;
    target.mTextUnit = null;
    target.mTextViewBattery = null;
    target.mTextViewSolution = null;
    target.mTextViewHeart = null;
    target.mTextViewPerson = null;
    target.mTextViewOk = null;

    // Detaches the listener whose closure captures the target, then drops the view reference.
    view7f0905fa.setOnClickListener(null);
    view7f0905fa = null;
  }
}
