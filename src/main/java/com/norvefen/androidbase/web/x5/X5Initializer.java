/*
 * Starts X5 web core initialization with the application context, so no activity is held. It logs
 * whether view initialization finished; the core-init callback does nothing.
 */
package com.norvefen.androidbase.web.x5;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public class X5Initializer {

    private static final String TAG = "X5Initializer";

    public static void init(Context context) {

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean finished) {
                Log.d(TAG, " onViewInitFinished is " + finished);
            }
        };

        QbSdk.initX5Environment(context.getApplicationContext(), cb);
    }
}
