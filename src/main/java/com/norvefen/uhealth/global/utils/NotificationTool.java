/*
 * Keeps one shared instance that puts a service into the foreground with a low-priority ongoing
 * notification and cancels notifications by fixed id. createServiceNotification must run first,
 * because it caches the NotificationManager, and the cancel methods do nothing while that cache is
 * null. On Android O and later it registers the notification channel once, before building the
 * notification on that channel id. Failures are printed and swallowed, so callers never see an
 * error.
 */
package com.norvefen.uhealth.global.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.norvefen.uhealth.R;

/**
 * @desc 通知
 */

public class NotificationTool {
    /**
     * Fixed ids 1 to 4 for this app's notifications; the service id is the one passed to
     * startForeground.
     */
    private static final int mNotificationServiceId = 1;
    private static final int mNotificationPendingIntentId = 2;
    private static final int mNotificationDataId = 3;
    private static final int mNotificationDeviceState = 4;
    private static final String mChannelName = "鱼跃健康管家";
    private static final String mChannelId = "UHEALTH";

    /**
     * Created and registered at most once. It is reset to null if registration throws, so the next
     * call tries again.
     */
    private  NotificationChannel mChannel = null;

    /**
     * Looked up from the first context passed in and reused after that.
     */
    private NotificationManager manager=null;

    private NotificationTool() {
    }

    /**
     * Holder-class idiom: the instance is built when SingletonInstance is first loaded, which is
     * on the first getInstance call.
     */
    public static NotificationTool getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private static class SingletonInstance {
        private static final NotificationTool INSTANCE = new NotificationTool();
    }

    public void createServiceNotification(Service service) {
        try {
            getNotificationManager(service);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(service);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(service, mChannelId);
            notificationBuilder
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setVisibility(NotificationCompat.VISIBILITY_SECRET);
            // Moves the service to the foreground under id 1; cancelServiceNotification removes
            // the notification by that same id.
            service.startForeground(mNotificationServiceId, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getNotificationManager(Context context) {
        if (manager == null) {
            // From API 23 the typed getSystemService(Class) overload is used; older versions look
            // the service up by name and cast it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                manager = context.getSystemService(NotificationManager.class);
            } else {
                manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
        }
    }

    private void createNotificationChannel(Context context) {
        try {
            if (manager != null) {
                if (mChannel == null) {
                    // The channel is created with high importance and then lowered with
                    // setImportance, so it is registered as low.
                    mChannel = new NotificationChannel(mChannelId, mChannelName, NotificationManager.IMPORTANCE_HIGH);
                    mChannel.setImportance(NotificationManager.IMPORTANCE_LOW); //设置该渠道消息默认的重要性
                    mChannel.enableVibration(false);    //设置是否应在该渠道的消息到达时发出振动。
                    mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC); //设置在锁屏屏幕上显示此频道的通知
                    mChannel.enableLights(true);
                    mChannel.setLightColor(context.getColor(R.color.colorPrimary)); //应用程序的主要颜色（Material Design颜色）应在LED内显示
                    mChannel.setBypassDnd(true); //设置是否绕过“勿扰”模式
                    mChannel.setShowBadge(false); //设置通知圆点
                    mChannel.setDescription(mChannelName);    //设置该渠道的描述
                    // Registration comes after every setting has been applied to the channel
                    // object.
                    manager.createNotificationChannel(mChannel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the field lets a later call build and register the channel again.
            mChannel = null;
        }
    }

    public void cancelDeviceStateNotification() {
        cancelNotification(mNotificationDeviceState);
    }

    public void cancelPendingIntentNotification() {
        cancelNotification(mNotificationPendingIntentId);
    }

    public void cancelDataNotification() {
        cancelNotification(mNotificationDataId);
    }

    public void cancelServiceNotification() {
        cancelNotification(mNotificationServiceId);
    }

    /**
     * Does nothing until createServiceNotification has cached the manager.
     */
    public void cancelNotification(int id) {
        try {
            if (manager != null) {
                manager.cancel(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
