/*
 * Connects a BoMeasure's progress bars, value texts and page switcher to views under a root view,
 * and routes clicks on the record and complete buttons to the target's onClick. unbind clears the
 * fields and listeners and must be called only once.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.PageSwitcher;
import com.norvefen.uhealth.view.widget.ProgressBar;

public class BoMeasure_ViewBinding implements Unbinder {
  private BoMeasure target;

  private View viewButtonRecord;

  private View viewButtonComplete;

  /**
   * Uses the target's window decor view as the root, so the target's content must already be set
   * or the required lookups below fail.
   */
  @UiThread
  public BoMeasure_ViewBinding(BoMeasure target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoMeasure_ViewBinding(BoMeasure target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is missing or the view has
    // another type.
    target.mProgressbarSpo2 = Utils.findRequiredViewAsType(source, R.id.progressbar_spo2, "field 'mProgressbarSpo2'", ProgressBar.class);
    target.mProgressbarPr = Utils.findRequiredViewAsType(source, R.id.progressbar_pr, "field 'mProgressbarPr'", ProgressBar.class);
    target.mTextViewBoValue = Utils.findRequiredViewAsType(source, R.id.textview_bo_value, "field 'mTextViewBoValue'", TextView.class);
    target.mTextViewPrValue = Utils.findRequiredViewAsType(source, R.id.textview_pr_value, "field 'mTextViewPrValue'", TextView.class);
    target.mPageSwitcher = Utils.findRequiredViewAsType(source, R.id.pageswitcher, "field 'mPageSwitcher'", PageSwitcher.class);
    // The record and complete buttons have no fields on the target. They are kept here only so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.button_record, "method 'onClick'");
    viewButtonRecord = view;
    // Both buttons share target.onClick, which receives the clicked view to tell them apart, and
    // debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_complete, "method 'onClick'");
    viewButtonComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the target's view references and detaches both listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    BoMeasure target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressbarSpo2 = null;
    target.mProgressbarPr = null;
    target.mTextViewBoValue = null;
    target.mTextViewPrValue = null;
    target.mPageSwitcher = null;

    viewButtonRecord.setOnClickListener(null);
    viewButtonRecord = null;
    viewButtonComplete.setOnClickListener(null);
    viewButtonComplete = null;
  }
}
