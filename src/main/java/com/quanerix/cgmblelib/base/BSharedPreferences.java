package com.quanerix.cgmblelib.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.quanerix.cgmblelib.utils.Tool;

/**
 * SharedPreference 工具类
 * 使用 SharedPreference 存放小量数据。
 */

public class BSharedPreferences {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * The holder defers creation until the first getInstance call, and class initialization runs
     * it only once. The constructor uses BApplication.getContext(), so that context must be ready
     * by that first call.
     */
    private static class InstanceHolder { //静态内部类持有单例
        private static BSharedPreferences instance = new BSharedPreferences();
    }

    private BSharedPreferences() {
        init(BApplication.getContext());
    }

    /**
     * 判断是否有某个Key
     *
     * @param key ：key string
     * @return ：boolean
     */
    private boolean hasKey(String key) {
        return preferences.contains(key);
    }

    public static BSharedPreferences getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 获取值
     *
     * @param key ：key string
     * @return ：string
     */
    public String getData(String key) {
        // An absent key returns null, not the empty string.
        return hasKey(key) ? preferences.getString(key, "") : null;
    }

    /**
     * 获取值
     *
     * @param key ：key string
     * @return ：boolean
     */
    public boolean getDataBoolean(String key) {
        return getDataBoolean(key, false);
    }

    /**
     * 获取值
     *
     * @param key ：key string
     * @return ：float
     */
    public float getDataFloat(String key) {
        return hasKey(key) ? preferences.getFloat(key, 0) : 0;
    }

    /**
     * 获取值
     *
     * @param key ：key string
     * @return ：int
     */
    public int getDataInt(String key) {
        // An absent key returns 0. A key stored with another type makes getInt throw
        // ClassCastException.
        return hasKey(key) ? preferences.getInt(key, -1) : 0;
    }

    /**
     * 获取值
     *
     * @param key ：key string
     * @return ：long
     */
    public long getDataLong(String key) {
        return hasKey(key) ? preferences.getLong(key, 0) : 0;
    }

    /**
     * 初始化，获取缓存文件，如果没有，则创建一个文件，且只供本app使用
     *
     * @param context ：
     */
    @SuppressLint("CommitPrefEdits")
    public void init(Context context) {
        // The file is named after the app package and opened in private mode.
        preferences = context.getSharedPreferences(Tool.getAppPackageName(context), Context.MODE_PRIVATE);
        // One editor is shared by every write, and each write commits synchronously.
        editor = preferences.edit();
    }

    /**
     * 删除指所有值
     */
    public void removeAll() {
        editor.clear();
        editor.commit();
    }

    /**
     * 删除指定值
     *
     * @param key ：key string
     */
    public void removeData(String key) {
        // Commits only when the key exists, so removing an absent key writes nothing.
        if (hasKey(key)) {
            editor.remove(key);
            editor.commit();
        }
    }

    /**
     * 保存键值
     *
     * @param key   ：key string
     * @param value ：
     * @return ：
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean saveData(String key, Object value) {
        // Integer, String, Boolean, Float and Long keep their type. Anything else, null included,
        // is stored as String.valueOf text. For example, 3.5 (a Double) is stored as "3.5", and
        // getDataFloat on that key then throws ClassCastException.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, String.valueOf(value));
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else
            editor.putString(key, String.valueOf(value));
        // Returns false when the write to storage fails.
        return editor.commit();
    }

    /**
     * 获取值
     *
     * @param key：   key string
     * @param defaultV：default value
     * @return ：boolean
     */
    public boolean getDataBoolean(String key, boolean defaultV) {
        return hasKey(key) ? preferences.getBoolean(key, defaultV) : defaultV;
    }

    /**
     * 获取值
     *
     * @param key      key string
     * @param defaultV default value
     * @return int
     */
    public int getDataInt(String key, int defaultV) {
        return hasKey(key) ? preferences.getInt(key, defaultV) : defaultV;
    }
}
