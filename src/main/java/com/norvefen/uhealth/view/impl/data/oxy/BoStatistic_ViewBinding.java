/*
 * Binds the views of BoStatistic's layout to its fields and routes checked-change events from the
 * three range buttons to BoStatistic.onCheckChanged. The constructor looks up each required view
 * under a source view and keeps the three buttons in view7f0903fe, view7f0903fc and view7f0903fd
 * so that unbind can detach their listeners later. unbind clears the target's view fields and the
 * listeners, and it may run only once.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class BoStatistic_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind throw.
   */
  private BoStatistic target;

  private View view7f0903fe;

  private View view7f0903fc;

  private View view7f0903fd;

  @UiThread
  public BoStatistic_ViewBinding(BoStatistic target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoStatistic_ViewBinding(final BoStatistic target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'mTextViewDate'", TextView.class);
    target.mTextViewValue = Utils.findRequiredViewAsType(source, R.id.textview_value, "field 'mTextViewValue'", TextView.class);
    target.mTextViewChange = Utils.findRequiredViewAsType(source, R.id.textview_change, "field 'mTextViewChange'", TextView.class);
    target.mTextViewLevel = Utils.findRequiredViewAsType(source, R.id.textview_level, "field 'mTextViewLevel'", TextView.class);
    target.mTextViewPr = Utils.findRequiredViewAsType(source, R.id.textview_pr_value, "field 'mTextViewPr'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'mImageView'", ImageView.class);
    target.mTextViewTotal = Utils.findRequiredViewAsType(source, R.id.textview_total, "field 'mTextViewTotal'", TextView.class);
    target.mFreauenceNodata = Utils.findRequiredViewAsType(source, R.id.frequence_nodata, "field 'mFreauenceNodata'", FrameLayout.class);
    target.mWebViewFrequence = Utils.findRequiredViewAsType(source, R.id.webview_frequence, "field 'mWebViewFrequence'", WebView.class);
    target.mProgressBarFrequency = Utils.findRequiredViewAsType(source, R.id.progressbar_frequence, "field 'mProgressBarFrequency'", ProgressBar.class);
    // The same handler is attached to all three range buttons; the button passed in tells
    // onCheckChanged which one changed.
    view = Utils.findRequiredView(source, R.id.radiobutton_last_week, "method 'onCheckChanged'");
    view7f0903fe = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_last_month, "method 'onCheckChanged'");
    view7f0903fc = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_last_quarter, "method 'onCheckChanged'");
    view7f0903fd = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckChanged(button, checked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoStatistic target = this.target;
    // Bindings can be cleared once; a second call fails here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target's view fields are null, so any later use of them from the activity
    // gets null.
    target.mRadioGroup = null;
    target.mTextViewDate = null;
    target.mTextViewValue = null;
    target.mTextViewChange = null;
    target.mTextViewLevel = null;
    target.mTextViewPr = null;
    target.mImageView = null;
    target.mTextViewTotal = null;
    target.mFreauenceNodata = null;
    target.mWebViewFrequence = null;
    target.mProgressBarFrequency = null;

    ((CompoundButton) view7f0903fe).setOnCheckedChangeListener(null);
    view7f0903fe = null;
    ((CompoundButton) view7f0903fc).setOnCheckedChangeListener(null);
    view7f0903fc = null;
    ((CompoundButton) view7f0903fd).setOnCheckedChangeListener(null);
    view7f0903fd = null;
  }
}
