/*
 * Binds WifiLink's donut progress view to its layout view and clears it on unbind; the
 * one-argument constructor searches the activity's decor view.
 */
package com.norvefen.uhealth.view.impl.device.wifi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.norvefen.uhealth.R;

public class WifiLink_ViewBinding implements Unbinder {
    private WifiLink target;

    public WifiLink_ViewBinding(WifiLink target) {
        this(target, target.getWindow().getDecorView());
    }

    public WifiLink_ViewBinding(WifiLink target, View source) {
        this.target = target;

        // Throws with the field name if the progress view is missing or of another type.
        target.donutProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'donutProgress'", DonutProgress.class);
    }

    @Override
    public void unbind() {
        WifiLink target = this.target;
        // A second unbind throws because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.donutProgress = null;
    }
}
