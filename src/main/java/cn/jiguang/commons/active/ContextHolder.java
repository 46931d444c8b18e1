package cn.jiguang.commons.active;

import android.content.Context;

/** The application context, taken from the running app on first use. */
final class ContextHolder {
    private static volatile Context context;

    static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) context = (Context) app;
            } catch (Throwable ignored) {
            }
        }
        return context;
    }
}
