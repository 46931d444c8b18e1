/*
 * Briefly shows the shared service notification and then shuts itself down. Each start command
 * posts the notification and, one second later, removes the foreground state, cancels that
 * notification and stops the service. Binding is not supported.
 */
package com.quanerix.cgmblelib.ble;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.quanerix.cgmblelib.utils.NotificationTool;

public class ProtectService extends Service {

    private Handler handler;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The handler is made in onCreate on the main thread, so the delayed stop runs there.
        if (handler == null){
            handler = new Handler();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // NotificationTool's service notification, on its channel and under its shared service id.
        NotificationTool.getInstance().createServiceNotification(this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopProtecting();
            }
        }, 1000);
        return super.onStartCommand(intent, flags, startId);
    }

    private void stopProtecting() {
        stopForeground(true);

        NotificationTool.getInstance().cancelServiceNotification();

        stopSelf();
    }
}
