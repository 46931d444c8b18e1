/*
 * Binds InputWifiPassword's password field, visibility checkbox and SSID label to their layout
 * views, and clears those fields on unbind. The one-argument constructor searches the activity's
 * decor view.
 */
package com.norvefen.uhealth.view.impl.device.wifi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class InputWifiPassword_ViewBinding implements Unbinder {
    private InputWifiPassword target;

    public InputWifiPassword_ViewBinding(InputWifiPassword target) {
        this(target, target.getWindow().getDecorView());
    }

    public InputWifiPassword_ViewBinding(final InputWifiPassword target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the view is missing or of
        // another type.
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mPassword'", EditText.class);
        target.mEye = Utils.findRequiredViewAsType(source, R.id.checkbox_password, "field 'mEye'", CheckBox.class);
        target.mCurrentSsid = Utils.findRequiredViewAsType(source, R.id.text_current_ssid, "field 'mCurrentSsid'", TextView.class);
    }

    @Override
    public void unbind() {
        InputWifiPassword target = this.target;
        // A second unbind throws, since the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPassword = null;
        target.mEye = null;
        target.mCurrentSsid = null;
    }
}
