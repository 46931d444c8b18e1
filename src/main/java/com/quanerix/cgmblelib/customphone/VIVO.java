package com.quanerix.cgmblelib.customphone;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * vivo: the i Manager background start-up screen.
 */
public class VIVO extends BasePhone {
    private static class InstanceHolder {
        private static final VIVO instance = new VIVO();
    }

    public static VIVO getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    List<String> getAutoStartComponents() {
        return Arrays.asList("com.iqoo.secure/com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity",
                "com.vivo.permissionmanager/com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
    }

    @Override
    List<String> getAutoStartPackages() {
        return Arrays.asList("com.iqoo.secure", "com.vivo.permissionmanager");
    }

    @Override
    public boolean isAllowAutoStart(Context context, String packageName) {
        // The vendor offers no way to read the auto-start switch, so the app is treated as allowed.
        return true;
    }
}
