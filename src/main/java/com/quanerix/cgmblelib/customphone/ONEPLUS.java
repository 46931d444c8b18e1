package com.quanerix.cgmblelib.customphone;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * OnePlus: the security app's auto-launch screen.
 */
public class ONEPLUS extends BasePhone {
    private static class InstanceHolder {
        private static final ONEPLUS instance = new ONEPLUS();
    }

    public static ONEPLUS getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    List<String> getAutoStartComponents() {
        return Arrays.asList("com.oneplus.security/com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
    }

    @Override
    List<String> getAutoStartPackages() {
        return Arrays.asList("com.oneplus.security");
    }

    @Override
    public boolean isAllowAutoStart(Context context, String packageName) {
        // The vendor offers no way to read the auto-start switch, so the app is treated as allowed.
        return true;
    }
}
