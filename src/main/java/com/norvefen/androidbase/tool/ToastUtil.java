/*
 * Shows short toasts on the main thread, posting through one shared main-looper Handler when
 * called from another thread. Each instance keeps its last toast and cancels it before showing the
 * next. Rapid calls on one instance therefore replace each other instead of queueing, while
 * separate instances do not cancel one another.
 */
package com.norvefen.androidbase.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows short toasts from any thread; a new text replaces the toast this instance shows.
 */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private Toast toast;

    public ToastUtil(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void showToast(String text) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(text);
        } else {
            MAIN.post(() -> show(text));
        }
    }

    public void showToast(int resId) {
        showToast(context.getString(resId));
    }

    private void show(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
