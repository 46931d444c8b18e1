/*
 * Connects a BoHome's fields to views found under a given root view, and sends clicks on the
 * details button and the title view to the target's onClick. unbind undoes both and can run only
 * once.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class BoHome_ViewBinding implements Unbinder {
  private BoHome target;

  private View viewButtonDetails;

  private View viewTextViewTitle;

  /**
   * Each ButterKnife required lookup fails with an exception naming the quoted field when the id
   * is absent or the view has the wrong type.
   */
  @UiThread
  public BoHome_ViewBinding(BoHome target, View source) {
    this.target = target;

    View view;
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'mTextViewDate'", TextView.class);
    target.mTextViewValue = Utils.findRequiredViewAsType(source, R.id.textview_value, "field 'mTextViewValue'", TextView.class);
    target.mTextViewDevice = Utils.findRequiredViewAsType(source, R.id.textview_device, "field 'mTextViewDevice'", TextView.class);
    // The details button is both stored in a field and wired for clicks, so it is also kept in
    // viewButtonDetails for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.button_details, "field 'mButtonDetails' and method 'onClick'");
    target.mButtonDetails = Utils.castView(view, R.id.button_details, "field 'mButtonDetails'", Button.class);
    viewButtonDetails = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before forwarding to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextViewPr = Utils.findRequiredViewAsType(source, R.id.textview_pr, "field 'mTextViewPr'", TextView.class);
    // The title is only a click source, with no field on the target, so this binding alone keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.textview_title, "method 'onClick'");
    viewTextViewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the target's view fields and removes both click listeners, so the views no longer reach
   * the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    BoHome target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewDate = null;
    target.mTextViewValue = null;
    target.mTextViewDevice = null;
    target.mButtonDetails = null;
    target.mTextViewPr = null;

    viewButtonDetails.setOnClickListener(null);
    viewButtonDetails = null;
    viewTextViewTitle.setOnClickListener(null);
    viewTextViewTitle = null;
  }
}
