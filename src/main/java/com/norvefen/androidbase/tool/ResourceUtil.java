/*
 * Turns a resource name into its id in the app's own package through Resources.getIdentifier. The
 * public methods only fix the type, so getStringId("title") looks up string/title.
 */
package com.norvefen.androidbase.tool;

import android.content.Context;

/**
 * Looks resources up by name; 0 means no such resource.
 */
public class ResourceUtil {

    public static int getStringId(Context context, String name) {
        return getId(context, name, "string");
    }

    public static int getColorId(Context context, String name) {
        return getId(context, name, "color");
    }

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
