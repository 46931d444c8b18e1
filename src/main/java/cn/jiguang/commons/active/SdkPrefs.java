/*
 * Typed get and put helpers over one private SharedPreferences file. FlagSettings, ListSettings
 * and SdkInfo all read their values through it.
 */
package cn.jiguang.commons.active;

import android.content.Context;
import android.content.SharedPreferences;

/** Persistent values of the active-config requests. */
final class SdkPrefs {
    private static final SdkPrefs INSTANCE = new SdkPrefs();

    static SdkPrefs getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        // Looked up on every call instead of being cached, so ContextHolder must find the running
        // application each time.
        return ContextHolder.getContext().getSharedPreferences("cn.jiguang.commons.active", Context.MODE_PRIVATE);
    }

    long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    String getString(String key, String def) {
        return sp().getString(key, def);
    }

    boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    void putLong(String key, long value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value, but a crash before the write may lose it.
        sp().edit().putLong(key, value).apply();
    }

    void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
