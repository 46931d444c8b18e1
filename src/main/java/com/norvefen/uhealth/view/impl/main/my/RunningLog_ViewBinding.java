/*
 * Binds RunningLog's list and switch views and forwards the switch's checked changes to
 * RunningLog.onCheckedChanged. unbind clears the fields and the listener once, and it throws if
 * called a second time.
 */
package com.norvefen.uhealth.view.impl.main.my;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class RunningLog_ViewBinding implements Unbinder {
  private RunningLog target;

  /**
   * Kept so unbind can detach the checked-change listener after the target's field has been
   * nulled.
   */
  private View switchSendView;

  @UiThread
  public RunningLog_ViewBinding(RunningLog target) {
    // This form binds against the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunningLog_ViewBinding(final RunningLog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the listener. castView throws if the view is not a
    // SwitchCompat.
    view = Utils.findRequiredView(source, R.id.switch_send, "field 'mSwitchCompat' and method 'onCheckedChanged'");
    target.mSwitchCompat = Utils.castView(view, R.id.switch_send, "field 'mSwitchCompat'", SwitchCompat.class);
    switchSendView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningLog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwitchCompat = null;

    ((CompoundButton) switchSendView).setOnCheckedChangeListener(null);
    switchSendView = null;
  }
}
