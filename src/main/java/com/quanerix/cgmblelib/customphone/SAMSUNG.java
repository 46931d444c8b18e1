package com.quanerix.cgmblelib.customphone;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Samsung: the device care battery screen.
 */
public class SAMSUNG extends BasePhone {
    private static class InstanceHolder {
        private static final SAMSUNG instance = new SAMSUNG();
    }

    public static SAMSUNG getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    List<String> getAutoStartComponents() {
        return Arrays.asList("com.samsung.android.lool/com.samsung.android.sm.ui.battery.BatteryActivity");
    }

    @Override
    List<String> getAutoStartPackages() {
        return Arrays.asList("com.samsung.android.lool", "com.samsung.android.sm");
    }

    @Override
    public boolean isAllowAutoStart(Context context, String packageName) {
        // The vendor offers no way to read the auto-start switch, so the app is treated as allowed.
        return true;
    }
}
