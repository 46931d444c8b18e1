/*
 * Posts each non-empty message to a main-looper handler, which builds and shows the toast there;
 * null or empty text shows nothing.
 */
package com.briveto.commons.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts over the application context, from any thread.
 */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void showToast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        MAIN.post(() -> Toast.makeText(ContextHolder.get(), text, Toast.LENGTH_SHORT).show());
    }
}
