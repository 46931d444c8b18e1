/*
 * Connects OxyHistory's time-range picker, level popup and expandable list to views looked up by
 * id, and clears them again on unbind. Every lookup is required, so a missing or mistyped view
 * fails at binding time. The one-argument constructor searches the activity's decor view.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.PopupListView;
import com.norvefen.uhealth.view.widget.TimeRangePicker;

public class OxyHistory_ViewBinding implements Unbinder {
  private OxyHistory target;

  @UiThread
  public OxyHistory_ViewBinding(OxyHistory target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OxyHistory_ViewBinding(OxyHistory target, View source) {
    this.target = target;

    target.timeRangePicker = Utils.findRequiredViewAsType(source, R.id.time_range_picker, "field 'timeRangePicker'", TimeRangePicker.class);
    target.popupListView = Utils.findRequiredViewAsType(source, R.id.popup_level, "field 'popupListView'", PopupListView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.lv_pressure, "field 'mList'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OxyHistory target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeRangePicker = null;
    target.popupListView = null;
    target.mList = null;
  }
}
