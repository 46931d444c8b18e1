/*
 * Binds PrepareDevice's hint text and device image to their layout views and clears them on
 * unbind; the one-argument constructor searches the activity's decor view.
 */
package com.norvefen.uhealth.view.impl.device.wifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class PrepareDevice_ViewBinding implements Unbinder {
    private PrepareDevice target;

    public PrepareDevice_ViewBinding(PrepareDevice target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrepareDevice_ViewBinding(final PrepareDevice target, View source) {
        this.target = target;

        // Throws with the field name if either view is missing or has another type.
        target.mTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTip'", TextView.class);
        target.mDevice = Utils.findRequiredViewAsType(source, R.id.img_device, "field 'mDevice'", ImageView.class);
    }

    @Override
    public void unbind() {
        PrepareDevice target = this.target;
        // Unbinding twice throws because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTip = null;
        target.mDevice = null;
    }
}
