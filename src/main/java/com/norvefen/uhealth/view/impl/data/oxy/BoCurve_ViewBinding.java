/*
 * Connects a BoCurve's annotated fields to its layout and routes the three period radio buttons to
 * onCheckChanged. The constructor looks up each required view by id in source, assigns it to the
 * target's field, and keeps the buttons so their listeners can be removed later. unbind undoes all
 * of this once: it nulls the fields, detaches the listeners and drops the stored views. A second
 * call throws.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.ScatterChart;
import com.norvefen.uhealth.R;

public class BoCurve_ViewBinding implements Unbinder {
  private BoCurve target;

  /**
   * Holds the week button; kept only so unbind can detach its listener.
   */
  private View view7f0903fa;

  /**
   * Holds the one-month button, kept for the same reason.
   */
  private View view7f0903f8;

  /**
   * Holds the three-month button, kept for the same reason.
   */
  private View view7f0903f9;

  @UiThread
  public BoCurve_ViewBinding(final BoCurve target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view, or one of another type, fails with an exception
    // whose message names the field.
    target.mLinearLayoutBo = Utils.findRequiredViewAsType(source, R.id.linearlayout_bo, "field 'mLinearLayoutBo'", LinearLayout.class);
    target.mScatterChartBo = Utils.findRequiredViewAsType(source, R.id.chart_bo, "field 'mScatterChartBo'", ScatterChart.class);
    target.mRadioGroupBo = Utils.findRequiredViewAsType(source, R.id.radiogroup_bo, "field 'mRadioGroupBo'", RadioGroup.class);
    target.mTextViewBoUnit = Utils.findRequiredViewAsType(source, R.id.textview_bo_unit, "field 'mTextViewBoUnit'", TextView.class);
    target.mFrameLayoutNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mFrameLayoutNoData'", FrameLayout.class);
    target.mTextViewNoDataBo = Utils.findRequiredViewAsType(source, R.id.no_data_bo, "field 'mTextViewNoDataBo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.radiobutton_bo_nearly_week, "method 'onCheckChanged'");
    view7f0903fa = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_bo_nearly_one_month, "method 'onCheckChanged'");
    view7f0903f8 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_bo_nearly_three_months, "method 'onCheckChanged'");
    view7f0903f9 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(buttonView, isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoCurve target = this.target;
    // target acts as the guard: once it is cleared, any further unbind is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayoutBo = null;
    target.mScatterChartBo = null;
    target.mRadioGroupBo = null;
    target.mTextViewBoUnit = null;
    target.mFrameLayoutNoData = null;
    target.mTextViewNoDataBo = null;

    ((CompoundButton) view7f0903fa).setOnCheckedChangeListener(null);
    view7f0903fa = null;
    ((CompoundButton) view7f0903f8).setOnCheckedChangeListener(null);
    view7f0903f8 = null;
    ((CompoundButton) view7f0903f9).setOnCheckedChangeListener(null);
    view7f0903f9 = null;
  }
}
