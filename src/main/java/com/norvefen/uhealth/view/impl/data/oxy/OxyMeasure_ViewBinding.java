/*
 * Binds the oxygen screen's two progress bars, reading labels, member list and time label onto
 * OxyMeasure's fields, and sends its two buttons to makeRecord and measureDone. The constructor
 * looks up each view under the given root and fails with an exception naming the field or method
 * if one is missing. unbind reverses the work and may run only once per binding.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class OxyMeasure_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the screen's fields; unbind sets it to null, which marks the binding
   * as used up.
   */
  private OxyMeasure target;

  /**
   * The button views are kept only so unbind can detach their listeners.
   */
  private View viewSnapShot;

  private View viewDone;

  @UiThread
  public OxyMeasure_ViewBinding(OxyMeasure target) {
    // Searches from the window's decor view, so the ids may sit anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OxyMeasure_ViewBinding(final OxyMeasure target, View source) {
    this.target = target;

    View view;
    target.prgSpo2 = Utils.findRequiredViewAsType(source, R.id.prg_spo2, "field 'prgSpo2'", ProgressBar.class);
    target.prgHr = Utils.findRequiredViewAsType(source, R.id.prg_hr, "field 'prgHr'", ProgressBar.class);
    target.mSpo2 = Utils.findRequiredViewAsType(source, R.id.tv_spo2, "field 'mSpo2'", TextView.class);
    target.mHr = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'mHr'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_member, "field 'recyclerView'", RecyclerView.class);
    target.mMeasureTime = Utils.findRequiredViewAsType(source, R.id.tv_measure_time, "field 'mMeasureTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_snap_shot, "method 'makeRecord'");
    viewSnapShot = view;
    // A debouncing listener drops rapid repeated taps, so a burst of clicks records only one
    // snapshot.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.makeRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'measureDone'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.measureDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OxyMeasure target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prgSpo2 = null;
    target.prgHr = null;
    target.mSpo2 = null;
    target.mHr = null;
    target.recyclerView = null;
    target.mMeasureTime = null;

    viewSnapShot.setOnClickListener(null);
    viewSnapShot = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
