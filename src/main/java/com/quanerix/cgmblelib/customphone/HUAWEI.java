package com.quanerix.cgmblelib.customphone;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Huawei: the phone manager's start-up screen.
 */
public class HUAWEI extends BasePhone {
    private static class InstanceHolder {
        private static final HUAWEI instance = new HUAWEI();
    }

    public static HUAWEI getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    List<String> getAutoStartComponents() {
        return Arrays.asList("com.huawei.systemmanager/com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
                "com.huawei.systemmanager/com.huawei.systemmanager.optimize.process.ProtectActivity");
    }

    @Override
    List<String> getAutoStartPackages() {
        return Arrays.asList("com.huawei.systemmanager");
    }

    @Override
    public boolean isAllowAutoStart(Context context, String packageName) {
        // The vendor offers no way to read the auto-start switch, so the app is treated as allowed.
        return true;
    }
}
