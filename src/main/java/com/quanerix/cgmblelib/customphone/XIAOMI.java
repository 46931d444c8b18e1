package com.quanerix.cgmblelib.customphone;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Xiaomi: MIUI's auto-start management screen.
 */
public class XIAOMI extends BasePhone {
    private static class InstanceHolder {
        private static final XIAOMI instance = new XIAOMI();
    }

    public static XIAOMI getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    List<String> getAutoStartComponents() {
        return Arrays.asList("com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity");
    }

    @Override
    List<String> getAutoStartPackages() {
        return Arrays.asList("com.miui.securitycenter");
    }

    @Override
    public boolean isAllowAutoStart(Context context, String packageName) {
        // MIUI keeps the switch as app op 10008; anything but MODE_ALLOWED (0) means off. Without
        // MIUI the op is unknown and the app counts as allowed.
        try {
            android.app.AppOpsManager ops = (android.app.AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            java.lang.reflect.Method method = android.app.AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Object mode = method.invoke(ops, 10008, context.getApplicationInfo().uid, packageName);
            return mode instanceof Integer && (Integer) mode == android.app.AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }
}
