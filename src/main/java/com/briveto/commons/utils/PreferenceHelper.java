/*
 * Reads and writes single values in the app's default SharedPreferences. The reader fetches the
 * whole stored map and converts the raw value toward the default's type: as text for a String
 * default, numerically for Integer, Long and Float defaults. The writer picks the matching typed
 * put, falls back to text, and removes the key on null.
 */
package com.briveto.commons.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed access to the default preferences; the default value's type picks the getter.
 */
public class PreferenceHelper {

    @SuppressWarnings("unchecked")
    public static <T> T getSharedPreferences(Context context, String key, T defaultValue) {
        Object value = PreferenceManager.getDefaultSharedPreferences(context).getAll().get(key);
        if (value == null) {
            return defaultValue;
        }
        // With a null default nothing is converted, so the stored type must already be the one the
        // caller's T expects.
        if (defaultValue == null || defaultValue.getClass().isInstance(value)) {
            return (T) value;
        }
        if (defaultValue instanceof String) {
            return (T) String.valueOf(value);
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            // Conversion follows Number's rules: a stored long 3000000000 read with an Integer
            // default gives -1294967296, and a float 2.7 gives 2.
            if (defaultValue instanceof Integer) return (T) Integer.valueOf(n.intValue());
            if (defaultValue instanceof Long) return (T) Long.valueOf(n.longValue());
            if (defaultValue instanceof Float) return (T) Float.valueOf(n.floatValue());
        }
        // Text is never parsed: a stored "5" read with an Integer default returns the default.
        return defaultValue;
    }

    public static void setEditor(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as text, so a Double 1.5 becomes "1.5" and reads back only
            // through a String default.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
