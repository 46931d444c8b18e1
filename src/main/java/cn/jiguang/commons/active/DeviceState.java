package cn.jiguang.commons.active;

import android.content.Context;
import android.os.PowerManager;

final class DeviceState {
    /** Whether the device is awake and in use (screen on). */
    static boolean isReady() {
        try {
            PowerManager pm = (PowerManager) ContextHolder.getContext().getSystemService(Context.POWER_SERVICE);
            return pm != null && pm.isInteractive();
        } catch (Throwable e) {
            return false;
        }
    }
}
