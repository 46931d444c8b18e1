/*
 * Fills HtsHistory's mTablayout and mDateSpinner from the view tree and clears them on unbind. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType fails if a
 * view is missing or has the wrong type, and its message names the field. unbind works once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.norvefen.uhealth.view.impl.data.hts;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.DateSpinner;

public class HtsHistory_ViewBinding implements Unbinder {

    private HtsHistory target;

    @UiThread
    public HtsHistory_ViewBinding(HtsHistory target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HtsHistory_ViewBinding(HtsHistory target, View source) {
        this.target = target;
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
        target.mDateSpinner = Utils.findRequiredViewAsType(source, R.id.datespinner, "field 'mDateSpinner'", DateSpinner.class);
    }

    @Override
    public void unbind() {
        HtsHistory target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTablayout = null;
        target.mDateSpinner = null;
    }

}
