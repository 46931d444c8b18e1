// Stand-in for the Tencent X5 (TBS) SDK (com.tencent.smtt, not usable here: it loads the X5 core): no X5 core, so initialisation reports that the system WebView is used.
package com.tencent.smtt.sdk;

import android.content.Context;

public final class QbSdk {
    private QbSdk() {}

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback == null) return;
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }
}
