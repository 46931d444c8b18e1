package com.quanerix.cgmblelib.customphone;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * OPPO: the security centre's start-up screen.
 */
public class OPPO extends BasePhone {
    private static class InstanceHolder {
        private static final OPPO instance = new OPPO();
    }

    public static OPPO getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    List<String> getAutoStartComponents() {
        return Arrays.asList("com.coloros.safecenter/com.coloros.safecenter.permission.startup.StartupAppListActivity",
                "com.oppo.safe/com.oppo.safe.permission.startup.StartupAppListActivity");
    }

    @Override
    List<String> getAutoStartPackages() {
        return Arrays.asList("com.coloros.safecenter", "com.oppo.safe");
    }

    @Override
    public boolean isAllowAutoStart(Context context, String packageName) {
        // The vendor offers no way to read the auto-start switch, so the app is treated as allowed.
        return true;
    }
}
