package com.quanerix.cgmblelib.utils;

import android.util.Log;

import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * Library log. d/i/w/e go to logcat under the tag "PocTech". iLog/wLog record run-log codes (see
 * LogList) in logcat and, once setLocalLog has named the bound device, in that device's log file.
 */
public class MyLog {
    private static final String TAG = "PocTech";
    private static boolean localLog = false;

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void iLog(String code) {
        Log.i(TAG, "runLog " + code);
        if (localLog) {
            Logger.i(code);
        }
    }

    public static void wLog(String code) {
        Log.w(TAG, "runLog " + code);
        if (localLog) {
            Logger.w(code);
        }
    }

    /**
     * Sends later run-log codes to the log file of the device with this id and name, replacing the
     * file of any device set before.
     */
    public static synchronized void setLocalLog(long deviceId, String deviceName) {
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new DiskLogAdapter(MyFormatStrategy.builder()
                .deviceId(deviceId)
                .deviceName(deviceName == null ? "" : deviceName)
                .tag(TAG)
                .build()));
        localLog = true;
    }

    /**
     * Stops writing run-log codes to a file (the device was unbound).
     */
    public static synchronized void clearLogAdapter() {
        Logger.clearLogAdapters();
        localLog = false;
    }
}
