/*
 * Wires the views of the BodyFatMeasure screen into its fields and clears them again. A
 * constructor looks up each view by resource id under a root view and assigns it to the matching
 * field on the target. unbind() later nulls those same fields and forgets the target, so it must
 * run at most once for each binding. Any field added here needs a matching line in both the
 * constructor and unbind().
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.ColorBar;

/**
 * Holds the target only between construction and unbind(); a null target marks the binding as
 * already cleared.
 */
public class BodyFatMeasure_ViewBinding implements Unbinder {
  private BodyFatMeasure target;

  @UiThread
  public BodyFatMeasure_ViewBinding(BodyFatMeasure target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window and
    // not one sub-layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BodyFatMeasure_ViewBinding(BodyFatMeasure target, View source) {
    this.target = target;

    // Each Utils.findRequiredViewAsType call throws if the id is missing under source or the view
    // is not of the given class. The quoted description names the field in that error message.
    target.mBmi = Utils.findRequiredViewAsType(source, R.id.color_bar_bmi, "field 'mBmi'", ColorBar.class);
    target.mTextWeight = Utils.findRequiredViewAsType(source, R.id.text_weight, "field 'mTextWeight'", TextView.class);
    target.mTextTarget = Utils.findRequiredViewAsType(source, R.id.text_target_weight, "field 'mTextTarget'", TextView.class);
    target.mTextCompare = Utils.findRequiredViewAsType(source, R.id.text_compare, "field 'mTextCompare'", TextView.class);
    target.mTextScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'mTextScore'", TextView.class);
    target.mTextFatRate = Utils.findRequiredViewAsType(source, R.id.text_fate_rate, "field 'mTextFatRate'", TextView.class);
    target.mTextBmi = Utils.findRequiredViewAsType(source, R.id.text_bmi, "field 'mTextBmi'", TextView.class);
    target.mTextBmiRemark = Utils.findRequiredViewAsType(source, R.id.text_bmi_remark, "field 'mTextBmiRemark'", TextView.class);
    target.mMeasureCircle = Utils.findRequiredViewAsType(source, R.id.img_measure, "field 'mMeasureCircle'", ImageView.class);
    target.mLayoutResult = Utils.findRequiredViewAsType(source, R.id.layout_weight, "field 'mLayoutResult'", ViewGroup.class);
    target.mLayoutTip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'mLayoutTip'", ViewGroup.class);
    target.mTextStep = Utils.findRequiredViewAsType(source, R.id.text_step, "field 'mTextStep'", TextView.class);
    target.mTextStepTip = Utils.findRequiredViewAsType(source, R.id.text_step_tip, "field 'mTextStepTip'", TextView.class);
    target.mWeightLabel = Utils.findRequiredViewAsType(source, R.id.text_label_weight, "field 'mWeightLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyFatMeasure target = this.target;
    // A second call to unbind() fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so a later call is rejected even though the
    // local copy is still used below.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; code that touches
    // these fields after unbind() will see null.
    target.mBmi = null;
    target.mTextWeight = null;
    target.mTextTarget = null;
    target.mTextCompare = null;
    target.mTextScore = null;
    target.mTextFatRate = null;
    target.mTextBmi = null;
    target.mTextBmiRemark = null;
    target.mMeasureCircle = null;
    target.mLayoutResult = null;
    target.mLayoutTip = null;
    target.mTextStep = null;
    target.mTextStepTip = null;
    target.mWeightLabel = null;
  }
}
