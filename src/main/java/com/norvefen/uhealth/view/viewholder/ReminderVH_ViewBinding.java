/*
 * Implements ReminderVH's ButterKnife binding. The constructor assigns ReminderVH's four view
 * fields, including the SwitchCompat, by ID and keeps the holder as its target. unbind nulls those
 * fields and drops the target, which makes the binding single-use.
 */
package com.norvefen.uhealth.view.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class ReminderVH_ViewBinding implements Unbinder {

    private ReminderVH target;

    @UiThread
    public ReminderVH_ViewBinding(ReminderVH target, View source) {
        this.target = target;

        // Each lookup throws if its ID is missing or the view is not of the requested class. The
        // quoted field name identifies the field in that error.
        target.mTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTime'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitle'", TextView.class);
        target.mMeasures = Utils.findRequiredViewAsType(source, R.id.text_measures, "field 'mMeasures'", TextView.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_enabled, "field 'mSwitch'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        ReminderVH target = this.target;
        // Because the target is cleared on the next line, a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTime = null;
        target.mTitle = null;
        target.mMeasures = null;
        target.mSwitch = null;
    }
}
