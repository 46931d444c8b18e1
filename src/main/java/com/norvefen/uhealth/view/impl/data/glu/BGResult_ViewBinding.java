/*
 * Connects BGResult's annotated view fields to views looked up by id and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one searches a given root. Every lookup is required, so a missing id or a wrong view type fails
 * during binding rather than on first use.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.DashboardView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class BGResult_ViewBinding implements Unbinder {
  private BGResult target;

  @UiThread
  public BGResult_ViewBinding(BGResult target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BGResult_ViewBinding(BGResult target, View source) {
    this.target = target;

    target.mTextVal = Utils.findRequiredViewAsType(source, R.id.text_val, "field 'mTextVal'", TextView.class);
    target.mTextMeasureTime = Utils.findRequiredViewAsType(source, R.id.tv_measure_time, "field 'mTextMeasureTime'", TextView.class);
    target.mAssessment = Utils.findRequiredViewAsType(source, R.id.tv_assessment, "field 'mAssessment'", TextView.class);
    target.dashboardView = Utils.findRequiredViewAsType(source, R.id.dashboard, "field 'dashboardView'", DashboardView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'save'", Button.class);
    target.mPoint0 = Utils.findRequiredViewAsType(source, R.id.radio_0, "field 'mPoint0'", RadioButton.class);
    target.mPoint1 = Utils.findRequiredViewAsType(source, R.id.radio_1, "field 'mPoint1'", RadioButton.class);
    target.mPoint2 = Utils.findRequiredViewAsType(source, R.id.radio_2, "field 'mPoint2'", RadioButton.class);
    target.mPointGroup = Utils.findRequiredViewAsType(source, R.id.group_point, "field 'mPointGroup'", SegmentedGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BGResult target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release the views it held.
    target.mTextVal = null;
    target.mTextMeasureTime = null;
    target.mAssessment = null;
    target.dashboardView = null;
    target.save = null;
    target.mPoint0 = null;
    target.mPoint1 = null;
    target.mPoint2 = null;
    target.mPointGroup = null;
  }
}
