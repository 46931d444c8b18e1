/*
 * Reads and writes a few library settings through the BSharedPreferences singleton, each under its
 * own fixed string key. The silence pair stores the alarm type id that was active and the time
 * silence began, and each setter writes the same key its getter reads. The five broadcast flags
 * are only read here.
 */
package com.quanerix.cgmblelib.utils;

import com.quanerix.cgmblelib.base.BSharedPreferences;

/**
 * The library's stored switches: silence state and which apps get glucose broadcasts (off until
 * set).
 */
public class SharedPreferencesLibraryUtil {
    /**
     * These strings are the stored names, so renaming one makes values saved under the old name
     * unreadable through these methods.
     */
    private static final String KEY_ALARM_BEFORE_SILENCE = "alarmTypeBeforeInSilence";
    private static final String KEY_START_TIME_SILENCE = "startTimeInSilence";
    private static final String KEY_APS_NSCLIENT = "broadcastToApsByNsclient";
    private static final String KEY_APS_NSCLIENT2 = "broadcastToApsByNsclient2";
    private static final String KEY_APS_ANDROID_APS = "broadcastToApsByAndroidAps";
    private static final String KEY_APS_AAPSPUMPCONTROL = "broadcastToApsByAapspumpcontrol";
    private static final String KEY_XDRIP = "broadcastToXDrip";

    /**
     * The alarm type id in use before silence was switched on (enumAlarm.SOUND_SHAKE's id 1 when
     * never stored).
     */
    public static int getAlarmTypeBeforeInSilence() {
        return BSharedPreferences.getInstance().getDataInt(KEY_ALARM_BEFORE_SILENCE, 1);
    }

    /**
     * Uses the same key as getAlarmTypeBeforeInSilence, and a later call overwrites the id stored
     * before.
     */
    public static void setAlarmTypeBeforeInSilence(int typeId) {
        BSharedPreferences.getInstance().saveData(KEY_ALARM_BEFORE_SILENCE, typeId);
    }

    /**
     * Remembers now as the start of silence.
     */
    public static void setStartTimeInSilence() {
        // Stores wall-clock milliseconds, so the result can be subtracted from
        // System.currentTimeMillis(): a stored 1000 and a current 61000 mean silence began 60
        // seconds ago.
        BSharedPreferences.getInstance().saveData(KEY_START_TIME_SILENCE, System.currentTimeMillis());
    }

    public static long getStartTimeInSilence() {
        // No fallback is passed here, so the result when setStartTimeInSilence never ran is
        // whatever getDataLong returns by default.
        return BSharedPreferences.getInstance().getDataLong(KEY_START_TIME_SILENCE);
    }

    /**
     * None of the five broadcast keys is written anywhere in this class, so another part of the
     * program has to set them.
     */
    public static boolean getBroadcastToApsByNsclient() {
        return BSharedPreferences.getInstance().getDataBoolean(KEY_APS_NSCLIENT);
    }

    public static boolean getBroadcastToApsByNsclient2() {
        return BSharedPreferences.getInstance().getDataBoolean(KEY_APS_NSCLIENT2);
    }

    public static boolean getBroadcastToApsByAndroidAps() {
        return BSharedPreferences.getInstance().getDataBoolean(KEY_APS_ANDROID_APS);
    }

    public static boolean getBroadcastToApsByAapspumpcontrol() {
        return BSharedPreferences.getInstance().getDataBoolean(KEY_APS_AAPSPUMPCONTROL);
    }

    public static boolean getBroadcastToXDrip() {
        return BSharedPreferences.getInstance().getDataBoolean(KEY_XDRIP);
    }
}
