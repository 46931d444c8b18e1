// Stand-in for com.hjq.toast (Toaster, not served here): shows the text with android.widget.Toast on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {
    private static Application sApplication;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {}

    public static void init(Application application) { sApplication = application; }

    private static Application app() {
        if (sApplication == null) {
            try {
                sApplication = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) { }
        }
        return sApplication;
    }

    public static void show(CharSequence text) {
        Application app = app();
        if (app == null || TextUtils.isEmpty(text)) return;
        // The stub always uses the platform's default toast at LENGTH_SHORT, whereas the library
        // draws its own styled toast view.
        Runnable r = () -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else HANDLER.post(r);
    }

    public static void show(int id) {
        Application app = app();
        if (app == null) return;
        try {
            show(app.getResources().getText(id));
        } catch (Exception e) {
            show(String.valueOf(id));
        }
    }

    public static void show(Object object) { show(object != null ? object.toString() : "null"); }
}
