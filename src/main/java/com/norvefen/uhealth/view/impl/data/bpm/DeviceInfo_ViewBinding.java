/*
 * Links DeviceInfo's annotated fields to views found under a source view and wires two click
 * handlers. The constructor looks up each id, checks its type and assigns the field. text_unit and
 * imageview_device also get debounced listeners that call showUnitDialog and enterStatic. unbind
 * reverses this once: it nulls the target's fields and detaches both listeners.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.VoiceSeekBar;

public class DeviceInfo_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null as the already-cleared marker.
   */
  private DeviceInfo target;

  /**
   * Kept so unbind can remove the click listener from the text_unit view.
   */
  private View view7f090507;

  /**
   * Kept so unbind can remove the click listener from the imageview_device view.
   */
  private View view7f09020b;

  public DeviceInfo_ViewBinding(DeviceInfo target) {
    // Uses the activity's decor view as the lookup root, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceInfo_ViewBinding(final DeviceInfo target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", VoiceSeekBar.class);
    target.mSwitchVoice = Utils.findRequiredViewAsType(source, R.id.switch_voice, "field 'mSwitchVoice'", SwitchCompat.class);
    target.mTextVolume = Utils.findRequiredViewAsType(source, R.id.textview_voice_value, "field 'mTextVolume'", TextView.class);
    target.mTextMac = Utils.findRequiredViewAsType(source, R.id.textview_number_value, "field 'mTextMac'", TextView.class);
    // This view backs both a field and a click method, so it is found once, then cast and kept.
    view = Utils.findRequiredView(source, R.id.text_unit, "field 'mTextUnit' and method 'showUnitDialog'");
    target.mTextUnit = Utils.castView(view, R.id.text_unit, "field 'mTextUnit'", TextView.class);
    view7f090507 = view;
    // The debouncing listener suppresses repeated clicks in quick succession. Very fast taps on
    // the device image may therefore count once toward enterStatic.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUnitDialog();
      }
    });
    target.mSwitchContinuesMeasure = Utils.findRequiredViewAsType(source, R.id.switch_continues_measure, "field 'mSwitchContinuesMeasure'", SwitchCompat.class);
    target.mSwitchContinuesMeasureCount = Utils.findRequiredViewAsType(source, R.id.switch_continues_measure_count, "field 'mSwitchContinuesMeasureCount'", SwitchCompat.class);
    target.mSwitchStaticMeasure = Utils.findRequiredViewAsType(source, R.id.switch_static_measure, "field 'mSwitchStaticMeasure'", SwitchCompat.class);
    target.mStaticPressure = Utils.findRequiredViewAsType(source, R.id.text_static_pressure, "field 'mStaticPressure'", TextView.class);
    target.mConstraintlayoutBottom = Utils.findRequiredViewAsType(source, R.id.constraintlayout_bottom, "field 'mConstraintlayoutBottom'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.imageview_device, "field 'mImageViewDevice' and method 'enterStatic'");
    target.mImageViewDevice = Utils.castView(view, R.id.imageview_device, "field 'mImageViewDevice'", ImageView.class);
    view7f09020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterStatic();
      }
    });
    target.mTextViewBleState = Utils.findRequiredViewAsType(source, R.id.textview_ble_state, "field 'mTextViewBleState'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceInfo target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeekBar = null;
    target.mSwitchVoice = null;
    target.mTextVolume = null;
    target.mTextMac = null;
    target.mTextUnit = null;
    target.mSwitchContinuesMeasure = null;
    target.mSwitchContinuesMeasureCount = null;
    target.mSwitchStaticMeasure = null;
    target.mStaticPressure = null;
    target.mConstraintlayoutBottom = null;
    target.mImageViewDevice = null;
    target.mTextViewBleState = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    view7f090507.setOnClickListener(null);
    view7f090507 = null;
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
  }
}
