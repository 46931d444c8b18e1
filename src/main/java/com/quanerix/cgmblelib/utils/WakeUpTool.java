package com.quanerix.cgmblelib.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the CPU awake for the CGM service (one partial wake lock for the process).
 */
public class WakeUpTool {
    private PowerManager.WakeLock wakeLock;

    private static class InstanceHolder {
        private static final WakeUpTool instance = new WakeUpTool();
    }

    public static WakeUpTool getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Acquires the partial wake lock once; later calls keep the lock already held.
     */
    public synchronized void partialWakeLock(Context context) {
        if (wakeLock != null && wakeLock.isHeld()) {
            return;
        }
        PowerManager manager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        if (manager != null) {
            wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "cgmblelib:BleService");
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire();
        }
    }

    /**
     * Lets the CPU sleep again; the next partialWakeLock acquires anew.
     */
    public synchronized void release() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
