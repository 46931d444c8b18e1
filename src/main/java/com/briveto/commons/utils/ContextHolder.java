/*
 * Finds the running Application through ActivityThread by reflection and caches it for later
 * calls.
 */
package com.briveto.commons.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

/**
 * The running application, found through the framework, for helpers that take no context.
 */
public final class ContextHolder {
    private static Application application;

    private ContextHolder() {
    }

    @SuppressLint("PrivateApi")
    public static Context get() {
        if (application == null) {
            try {
                // If currentApplication returns null, nothing is cached, get returns null, and the
                // lookup is tried again on the next call.
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                // A failed reflective lookup throws instead of returning null.
                throw new IllegalStateException("no application", e);
            }
        }
        return application;
    }
}
