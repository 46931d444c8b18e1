package com.briveto.commons.utils;

import android.content.Context;

/**
 * Looks the application's resources up by name; ids are 0 when there is no such resource.
 */
public class ResourceUtil {

    private static int getIdentifier(String name, String type) {
        Context context = ContextHolder.get();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStringId(String name) {
        return getIdentifier(name, "string");
    }

    public static int getColorId(String name) {
        return getIdentifier(name, "color");
    }

    public static int getDrawableId(String name) {
        return getIdentifier(name, "drawable");
    }

    public static int getArrayId(String name) {
        return getIdentifier(name, "array");
    }

    public static int getId(String name) {
        return getIdentifier(name, "id");
    }

    /**
     * The text of the string resource with this name, or "" when there is none.
     */
    public static String getString(String name) {
        int id = getStringId(name);
        return id == 0 ? "" : ContextHolder.get().getString(id);
    }
}
