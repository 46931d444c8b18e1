/*
 * Binds five views of a DeviceScan screen to its fields through ButterKnife and clears them again
 * on unbind. The one-argument constructor looks the views up under the window's decor view; the
 * two-argument one accepts any root view. Utils.findRequiredViewAsType fails when an id is absent
 * or the view has a different type, and names the field in its message. unbind may succeed only
 * once.
 */
package com.norvefen.uhealth.view.impl.device;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class DeviceScan_ViewBinding implements Unbinder {
  private DeviceScan target;

  public DeviceScan_ViewBinding(DeviceScan target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceScan_ViewBinding(DeviceScan target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_scanning, "field 'mProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mConstraintLayoutScan = Utils.findRequiredViewAsType(source, R.id.constraintlayout_scan, "field 'mConstraintLayoutScan'", ConstraintLayout.class);
    target.mConstraintLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.constraintlayout_empty, "field 'mConstraintLayoutEmpty'", ConstraintLayout.class);
    target.mTextViewTip = Utils.findRequiredViewAsType(source, R.id.textview_tip, "field 'mTextViewTip'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceScan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so that any later unbind call stops at the check above.
    this.target = null;

    target.mProgressBar = null;
    target.mRecyclerView = null;
    target.mConstraintLayoutScan = null;
    target.mConstraintLayoutEmpty = null;
    target.mTextViewTip = null;
  }
}
