/*
 * Looks up resource ids by name and type in the app's own package through getIdentifier, with
 * typed wrappers for strings, arrays, colors and images.
 */
package com.norvefen.uhealth.utils;

import android.content.Context;

/**
 * 按资源名查资源 id（找不到返回 0）
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    private static int getId(Context context, String name, String type) {
        // getIdentifier runs a name lookup on each call; nothing is cached here.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return getId(context, name, "string");
    }

    public static int getArrayId(Context context, String name) {
        return getId(context, name, "array");
    }

    /** 先找 drawable，再找 mipmap */
    public static int getDrawableId(Context context, String name) {
        int id = getId(context, name, "drawable");
        // A miss in drawable falls through to mipmap; if both miss, the result is 0.
        return id != 0 ? id : getId(context, name, "mipmap");
    }

    public static int getColorId(Context context, String name) {
        return getId(context, name, "color");
    }
}
