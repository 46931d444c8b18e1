/*
 * Connects a BgHome instance to views found under a source View. The constructor looks up twelve
 * views by resource id and stores them in the target's fields. It also attaches click listeners to
 * five views, and every listener forwards to the target's single onClick method. The View fields
 * of this class are kept only so that unbind can later detach those listeners. unbind may be
 * called once, after the constructor, and releases both the target's view fields and the
 * listeners.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class BgHome_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null here marks the bindings as already
   * released.
   */
  private BgHome target;

  /**
   * Holds the value text view, which is both bound to a field and clickable, so that unbind can
   * remove its listener.
   */
  private View view7f090626;

  private View view7f0905e0;

  private View view7f0905ff;

  private View view7f0905e4;

  private View view7f0901ed;

  public BgHome_ViewBinding(BgHome target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has another type;
    // the quoted text names the field in that error message.
    target.mTextViewValueChange = Utils.findRequiredViewAsType(source, R.id.textview_value_change, "field 'mTextViewValueChange'", TextView.class);
    target.mTextViewBgLevel = Utils.findRequiredViewAsType(source, R.id.textview_bg_level, "field 'mTextViewBgLevel'", TextView.class);
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'mTextViewDate'", TextView.class);
    // textview_value is needed both as a field and as a click source, so it is found once as a
    // plain View and then cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.textview_value, "field 'mTextViewValue' and method 'onClick'");
    target.mTextViewValue = Utils.castView(view, R.id.textview_value, "field 'mTextViewValue'", TextView.class);
    view7f090626 = view;
    // The listener captures the constructor's target parameter rather than this.target, so it
    // keeps calling into the target after unbind unless it is removed there. The debouncing base
    // class drops repeated clicks that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextViewMeasurePoint = Utils.findRequiredViewAsType(source, R.id.textview_point, "field 'mTextViewMeasurePoint'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageview_background, "field 'mImageView'", ImageView.class);
    target.mTextViewTargetTip = Utils.findRequiredViewAsType(source, R.id.textview_target_tip, "field 'mTextViewTargetTip'", TextView.class);
    target.mTextViewRemindTip = Utils.findRequiredViewAsType(source, R.id.textview_reminder_tip, "field 'mTextViewRemindTip'", TextView.class);
    target.mImageViewDevice = Utils.findRequiredViewAsType(source, R.id.imageview_device, "field 'mImageViewDevice'", ImageView.class);
    target.mTextViewBattery = Utils.findRequiredViewAsType(source, R.id.textview_battery, "field 'mTextViewBattery'", TextView.class);
    target.mTextViewSate = Utils.findRequiredViewAsType(source, R.id.textview_device_state, "field 'mTextViewSate'", TextView.class);
    target.mTextViewDeviceName = Utils.findRequiredViewAsType(source, R.id.textview_device_name, "field 'mTextViewDeviceName'", TextView.class);
    // This view and the next three are only clickable and are not stored on the target. Every
    // click goes to the same onClick, which has to tell the views apart by the View passed in.
    view = Utils.findRequiredView(source, R.id.textview_record, "method 'onClick'");
    view7f0905e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_target, "method 'onClick'");
    view7f0905ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_remind, "method 'onClick'");
    view7f0905e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_add, "method 'onClick'");
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BgHome target = this.target;
    // A second call fails here instead of reaching the listener fields below, which are already
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewValueChange = null;
    target.mTextViewBgLevel = null;
    target.mTextViewDate = null;
    target.mTextViewValue = null;
    target.mTextViewMeasurePoint = null;
    target.mImageView = null;
    target.mTextViewTargetTip = null;
    target.mTextViewRemindTip = null;
    target.mImageViewDevice = null;
    target.mTextViewBattery = null;
    target.mTextViewSate = null;
    target.mTextViewDeviceName = null;

    // Removing each listener breaks the path from the view back to the target through the captured
    // listener; the field is then nulled as well.
    view7f090626.setOnClickListener(null);
    view7f090626 = null;
    view7f0905e0.setOnClickListener(null);
    view7f0905e0 = null;
    view7f0905ff.setOnClickListener(null);
    view7f0905ff = null;
    view7f0905e4.setOnClickListener(null);
    view7f0905e4 = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
  }
}
