/*
 * Calls LogUploadUtil.upLoad once, on a Timer background thread, 3 seconds after the service is
 * created. Each start command posts a notification through NotificationTool. Static helpers start
 * and stop the service, and choose the foreground start call on Android O and later. Destroying
 * the service cancels the timer and its task.
 */
package com.norvefen.uhealth.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.norvefen.uhealth.global.utils.LogUploadUtil;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.global.utils.NotificationTool;

import java.util.Timer;
import java.util.TimerTask;

public class LogService extends Service {
    private static final String TAG = "LogService";

    private Timer mTimer;
    private TimerTask mTimerTask;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i(TAG, "onCreate");

        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                LogUploadUtil.upLoad();
            }
        };
        // The two-argument schedule runs the task once after 3000 ms and does not repeat it. A
        // service that is destroyed sooner never uploads.
        mTimer.schedule(mTimerTask, 3000);
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestroy");
        // Cancelling the timer drops any task that has not run yet and ends the timer thread. The
        // task is also cancelled on its own.
        mTimer.cancel();
        mTimerTask.cancel();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 创建通知
        NotificationTool.getInstance().createServiceNotification(this);
        // If the process is killed after this call returns, the system restarts the service and
        // redelivers the last intent, which posts the notification again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void startService(Context context){
        Logger.i(TAG, "startService");
        // From API 26, startForegroundService is the call that starts a service meant to run in
        // the foreground. Older versions fall back to startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, LogService.class));
        } else {
            context.startService(new Intent(context, LogService.class));
        }
    }

    public static void stopService(Context context) {
        Logger.i(TAG, "stopService");
        context.stopService(new Intent(context, LogService.class));
    }
}
