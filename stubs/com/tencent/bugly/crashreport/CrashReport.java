// Stand-in for Tencent Bugly (com.tencent.bugly, vendor crash/upgrade service with native code): reports go to the log only.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class CrashReport {
    public static void postCatchedException(Throwable throwable) {
        Log.w("CrashReport", "caught exception", throwable);
    }
}
