package com.quanerix.cgmblelib.utils;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;

import com.quanerix.cgmblelib.broadcast.NotificationEmitter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the CGM library: exact decimal arithmetic, the library's date format and a few
 * system state checks.
 */
public class Tool {
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * True when a process of the given package is running.
     */
    public static boolean checkApp(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName != null && info.processName.startsWith(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when this app's process is the foreground one.
     */
    public static boolean isForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (context.getPackageName().equals(info.processName)) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /**
     * The user unlocked the phone while a sensor is bound: the device notification is brought
     * back to the front.
     */
    public static void present(Context context) {
        NotificationEmitter.sendForwardNotification(context);
    }

    public static BluetoothAdapter getBluetoothAdapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public static boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter adapter = getBluetoothAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isGpsEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * v1 / v2 to 10 decimals, computed from the decimal text of the floats (so 5.6f / 18 is not
     * skewed by binary rounding). v2 must not be 0.
     */
    public static BigDecimal divide(float v1, float v2) {
        return new BigDecimal(Float.toString(v1)).divide(new BigDecimal(Float.toString(v2)), 10, RoundingMode.HALF_UP);
    }

    public static BigDecimal multiply(float v1, float v2) {
        return new BigDecimal(Float.toString(v1)).multiply(new BigDecimal(Float.toString(v2)));
    }

    /**
     * Rounds half up to a whole number: 98.5 gives 99.
     */
    public static int getIntegerNumber(float value) {
        return new BigDecimal(Float.toString(value)).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /**
     * Rounds half up to one decimal: 2.45 gives 2.5.
     */
    public static float getDecimalOneNumber(float value) {
        return new BigDecimal(Float.toString(value)).setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"; a null date gives "".
     */
    public static String getFormatDate(Date date) {
        return date == null ? "" : new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" (PocGlucose.getFullDate); null when the text does not match.
     */
    public static Date getParseDate(String text) {
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
