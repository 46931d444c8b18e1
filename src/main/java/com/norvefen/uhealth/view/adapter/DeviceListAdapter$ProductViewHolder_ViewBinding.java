/*
 * Looks up each view of one device-list row by resource id inside the row's root view and stores
 * it in the matching field of the holder, then sets those fields back to null on unbind. The
 * holder's view fields can be read only after the constructor has run. After unbind they are null
 * again. A second unbind throws instead of doing nothing.
 */
package com.norvefen.uhealth.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DeviceListAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; nulled by unbind, which is how a repeated unbind is
   * detected.
   */
  private DeviceListAdapter.ProductViewHolder target;

  @UiThread
  public DeviceListAdapter$ProductViewHolder_ViewBinding(DeviceListAdapter.ProductViewHolder target,
      View source) {
    // Kept so that unbind can later reach the same holder and clear the fields set below.
    this.target = target;

    // Each lookup requires a view with this id and type under source, and fails with an exception
    // naming the quoted field otherwise, so a layout change that drops or retypes one of these
    // views breaks the binding here.
    target.productImage = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'productImage'", CircleImageView.class);
    target.mBpGroup = Utils.findRequiredViewAsType(source, R.id.layout_bp, "field 'mBpGroup'", ViewGroup.class);
    target.mSbpDbp = Utils.findRequiredViewAsType(source, R.id.tv_sbp_dbp, "field 'mSbpDbp'", TextView.class);
    target.mPr = Utils.findRequiredViewAsType(source, R.id.tv_pulse_rate, "field 'mPr'", TextView.class);
    target.mBpLevel = Utils.findRequiredViewAsType(source, R.id.tv_bp_level, "field 'mBpLevel'", TextView.class);
    target.mMeasureTime = Utils.findRequiredViewAsType(source, R.id.text_measure_time, "field 'mMeasureTime'", TextView.class);
    target.mStartMeasure = Utils.findRequiredViewAsType(source, R.id.text_start_measure, "field 'mStartMeasure'", TextView.class);
    target.mBgGroup = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'mBgGroup'", ViewGroup.class);
    target.mBgVal = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'mBgVal'", TextView.class);
    target.mMeasurePoint = Utils.findRequiredViewAsType(source, R.id.tv_measure_point, "field 'mMeasurePoint'", TextView.class);
    target.mBgLevel = Utils.findRequiredViewAsType(source, R.id.tv_bg_level, "field 'mBgLevel'", TextView.class);
    target.mOxyGroup = Utils.findRequiredViewAsType(source, R.id.layout_oxy, "field 'mOxyGroup'", ViewGroup.class);
    target.mSpo2 = Utils.findRequiredViewAsType(source, R.id.tv_spo2, "field 'mSpo2'", TextView.class);
    target.mHr = Utils.findRequiredViewAsType(source, R.id.tv_hr, "field 'mHr'", TextView.class);
    target.mOxyLevel = Utils.findRequiredViewAsType(source, R.id.tv_oxy_level, "field 'mOxyLevel'", TextView.class);
    target.mFatGroup = Utils.findRequiredViewAsType(source, R.id.layout_fat, "field 'mFatGroup'", ViewGroup.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.text_weight, "field 'mWeight'", TextView.class);
    target.mFatRate = Utils.findRequiredViewAsType(source, R.id.text_fat, "field 'mFatRate'", TextView.class);
    target.mFatLevel = Utils.findRequiredViewAsType(source, R.id.text_fat_level, "field 'mFatLevel'", TextView.class);
    target.mTempGroup = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'mTempGroup'", ViewGroup.class);
    target.mTemp = Utils.findRequiredViewAsType(source, R.id.text_temp, "field 'mTemp'", TextView.class);
    target.mTempLevel = Utils.findRequiredViewAsType(source, R.id.text_temp_level, "field 'mTempLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListAdapter.ProductViewHolder target = this.target;
    // A null target means unbind already ran once, so the call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer holds the holder even while
    // the loop of assignments below runs.
    this.target = null;

    // Every bound field goes back to null, so holder code that reads a view after unbind sees
    // null.
    target.productImage = null;
    target.mBpGroup = null;
    target.mSbpDbp = null;
    target.mPr = null;
    target.mBpLevel = null;
    target.mMeasureTime = null;
    target.mStartMeasure = null;
    target.mBgGroup = null;
    target.mBgVal = null;
    target.mMeasurePoint = null;
    target.mBgLevel = null;
    target.mOxyGroup = null;
    target.mSpo2 = null;
    target.mHr = null;
    target.mOxyLevel = null;
    target.mFatGroup = null;
    target.mWeight = null;
    target.mFatRate = null;
    target.mFatLevel = null;
    target.mTempGroup = null;
    target.mTemp = null;
    target.mTempLevel = null;
  }
}
