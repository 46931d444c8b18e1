// Stand-in for the uyumao SDK bundled with Umeng (com.uyumao, vendor analytics, not served here): switches only.
package com.uyumao.sdk;

import android.content.Context;

public class UYMManager {
    public static void enableYm1(Context context, boolean enable) {
    }

    public static void enableYm2(Context context, boolean enable) {
    }

    public static void enableYm3(Context context, boolean enable) {
    }

    public static void enableYm4(Context context, boolean enable) {
    }

    public static void enableYm5(Context context, boolean enable) {
    }
}
