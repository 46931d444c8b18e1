/*
 * Reads and writes the context's default SharedPreferences. setEditor picks the put method from
 * the value's runtime type, and getSharedPreferences converts the stored object toward the default
 * value's type.
 */
package com.norvefen.androidbase.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed access to the app's default preferences. The default value's type picks how a value is
 * read; a stored number of another width is converted.
 */
public class SharedPreferencesUtil {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getSharedPreferences(Context context, String key, T defaultValue) {
        // getAll returns the raw stored object, so a key written as one type can be read as
        // another.
        Object value = prefs(context).getAll().get(key);
        // A missing key gives the default. A null default returns the stored value unchecked, so a
        // wrong T fails with ClassCastException at the caller.
        if (value == null || defaultValue == null) {
            return value == null ? defaultValue : (T) value;
        }
        if (defaultValue instanceof String) {
            // Any stored type reads as text: a stored int 5 read with default "" gives "5".
            return (T) String.valueOf(value);
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            // Widths are narrowed without checks. A stored long 3000000000 read with an Integer
            // default wraps to -1294967296.
            if (defaultValue instanceof Integer) return (T) Integer.valueOf(n.intValue());
            if (defaultValue instanceof Long) return (T) Long.valueOf(n.longValue());
            if (defaultValue instanceof Float) return (T) Float.valueOf(n.floatValue());
        }
        // Remaining mismatches fall back to the default, such as a stored String read with a
        // Boolean default.
        return defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
    }

    public static void setEditor(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Double and every other unlisted type are stored as String.valueOf text.
            editor.putString(key, String.valueOf(value));
        }
        // apply commits in the background, but the in-memory map already holds the change for the
        // next read.
        editor.apply();
    }
}
