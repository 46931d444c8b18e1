/*
 * Posts and cancels the library's notifications through one shared instance, all on the "POCTech"
 * channel. Notification ids encode the kind: 1 for the foreground-service notification, 2 for the
 * full-screen prompt and 3 for the data alert. Id 4 is shared by the custom, disconnect and
 * reconnecting notices, so each of those replaces the previous one. Every create method first
 * looks up the NotificationManager and, on Android O and later, registers the channel, before
 * building with NotificationCompat. Exceptions inside any create or cancel method are caught and
 * printed, so callers never see them.
 */
package com.quanerix.cgmblelib.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.quanerix.cgmblelib.Enum.enumError;
import com.quanerix.cgmblelib.Enum.enumVersion;
import com.quanerix.cgmblelib.R;
import com.quanerix.cgmblelib.base.BApplication;
import com.quanerix.cgmblelib.database.entity.PocDevice;

public class NotificationTool {

    /**
     * Stays null until the first create call on Android O or later. It is reset to null when
     * registration throws, so the next call tries again.
     */
    private NotificationChannel channel;

    /**
     * Filled lazily by the create methods, so cancel calls made before any create call do nothing.
     */
    private NotificationManager notificationManager;

    /**
     * Runs only once a manager exists and no channel is held. The channel is built with high
     * importance but set to default before registering, so default is what the system gets. The
     * system keeps a channel's importance and alert settings after its first creation, so later
     * edits here do not change an existing channel.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel(@NonNull Context context) {
        try {
            if (notificationManager != null) {
                if (channel == null) {
                    channel = new NotificationChannel("POCTech", "持续血糖监测", NotificationManager.IMPORTANCE_HIGH);
                    channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
                    channel.enableVibration(false);
                    channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                    channel.enableLights(true);
                    channel.setLightColor(context.getColor(R.color.colorPrimary));
                    channel.setBypassDnd(true);
                    channel.setShowBadge(false);
                    channel.setDescription("持续血糖通知");
                    notificationManager.createNotificationChannel(channel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            channel = null;
        }
    }

    /**
     * Android M added the class-based getSystemService lookup; older versions use the service name
     * string.
     */
    private void initNotificationManager(Context context) {
        if (notificationManager == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                notificationManager = context.getSystemService(NotificationManager.class);
            } else {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
        }
    }

    /**
     * Cancel is always added; a forward action is added only when the app is not in the
     * foreground. Both broadcasts target the same receiver component by class name with request
     * code 0, and their different actions keep the two PendingIntents distinct.
     */
    private void addActions(@NonNull Context context, @NonNull NotificationCompat.Builder builder) {
        //取消按钮
        Intent intentCancel = new Intent("NOTIFICATION_CANCEL");
        intentCancel.setComponent(new ComponentName(context, "com.poctechcorp.pocct.receiver.NotificationReceiver"));
        PendingIntent pendingCancel = PendingIntent.getBroadcast(context, 0, intentCancel, 0);
        String cancel = context.getString(R.string.pop_bt_cancel);
        builder.addAction(R.drawable.notification_backspace, cancel, pendingCancel);
        //应用不在前台时，加上前往按钮
        if (!(BApplication.isIsForeground() && Tool.isForeground(context))) {
            Intent intentForward = new Intent("NOTIFICATION_FORWARD");
            intentForward.setComponent(new ComponentName(context, "com.poctechcorp.pocct.receiver.NotificationReceiver"));
            PendingIntent pendingForward = PendingIntent.getBroadcast(context, 0, intentForward, 0);
            String ok = context.getString(R.string.pop_bt_ok);
            builder.addAction(R.drawable.notification_forward, ok, pendingForward);
        }
    }

    /**
     * The holder class is initialized on first call, which the JVM does once and thread-safely.
     */
    public static NotificationTool getInstance() {
        return InstanceHolder.instance;
    }

    public void cancelDataNotification() {
        // Id 3 matches createDataNotification.
        cancelNotification(3);
    }

    public void cancelDeviceStateNotification() {
        // Id 4 removes whichever of the custom, disconnect or reconnecting notices is showing.
        cancelNotification(4);
    }

    public void cancelNotification(int id) {
        try {
            // Nothing is cancelled when no create method has run yet.
            if (notificationManager != null)
                notificationManager.cancel(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelPendingIntentNotification() {
        // Id 2 matches createFullScreenNotification.
        cancelNotification(2);
    }

    public void cancelServiceNotification() {
        // Id 1 matches the notification passed to startForeground.
        cancelNotification(1);
    }

    /**
     * 自定义弹窗
     * @param context 上下文
     * @param text 弹窗内容文字
     */
    public void createCustomNotification(Context context,  String text) {
        try {
            initNotificationManager(context);
            // The builder below names the "POCTech" channel, which has to be registered first on O
            // and later for the notification to show.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createChannel(context);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "POCTech");
            // Unlike the other notices, this one uses default priority and has no title, only the
            // given text.
            builder.setSmallIcon(ConstantsLibrary.version.getDesktopIcon())
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setLocalOnly(true)
                    .setOngoing(false)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            //5.0 alarm警报弹窗
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setCategory(NotificationCompat.CATEGORY_ALARM);
            }
            addActions(context, builder);
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            // Id 4 replaces any disconnect or reconnecting notice still shown.
            manager.notify(4, builder.build());
            MyLog.d("开启断开连接的通知");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 数据通知
     * @param context 上下文
     */
    public void createDataNotification(@NonNull Context context, enumError error) {
        try {
            // Removing the old data notice first makes each call post anew instead of updating the
            // previous one.
            cancelDataNotification();
            initNotificationManager(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createChannel(context);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "POCTech");
            builder.setSmallIcon(ConstantsLibrary.version.getDesktopIcon())
                    .setContentTitle(context.getResources().getString(R.string.notice_data_title))
                    .setContentText(context.getResources().getString(R.string.notice_data_text))
                    .setAutoCancel(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setOngoing(false)
                    .setLocalOnly(true)
                    .setWhen(System.currentTimeMillis())
                    //6秒后自动关闭，不想一直在这
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setTimeoutAfter(6000L);
            //5.0 alarm警报弹窗
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setCategory(NotificationCompat.CATEGORY_ALARM);
            }
            addActions(context, builder);
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            // Shown with high priority and, on Android O and later, dismissed by the system after
            // 6000 ms.
            manager.notify(3, builder.build());
            MyLog.i("开启异常状态的通知");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 断开连接的通知弹窗
     * @param context 上下文
     */
    public void createDeviceDisconnectNotification(Context context, PocDevice pocDevice) {
        try {
            initNotificationManager(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createChannel(context);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "POCTech");
            builder.setSmallIcon(ConstantsLibrary.version.getDesktopIcon())
                    .setContentText(context.getResources().getString(R.string.notice_disconnect))
                    .setAutoCancel(true)
                    .setLocalOnly(true)
                    .setOngoing(false)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            //5.0 alarm警报弹窗
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setCategory(NotificationCompat.CATEGORY_ALARM);
            }
            addActions(context, builder);
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            // Id 4, so this replaces a reconnecting or custom notice.
            manager.notify(4, builder.build());
            MyLog.d("开启断开连接的通知");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 尝试连接的通知
     * @param context 上下文
     */
    public void createDeviceReconnecting(Context context) {
        try {
            initNotificationManager(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createChannel(context);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "POCTech");
            builder.setSmallIcon(ConstantsLibrary.version.getDesktopIcon())
                    .setContentText(context.getResources().getString(R.string.notice_try_to_connect))
                    .setAutoCancel(true)
                    .setLocalOnly(true)
                    .setOngoing(false)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            //5.0 alarm警报弹窗
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setCategory(NotificationCompat.CATEGORY_ALARM);
            }
            addActions(context, builder);
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            // Id 4, so this reconnecting notice and the disconnect notice replace each other.
            manager.notify(4, builder.build());
            MyLog.d("开启尝试连接的通知");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全屏通知
     */
    public void createFullScreenNotification(Context context, PendingIntent pendingIntent) {
        try {
            initNotificationManager(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createChannel(context);
            String name = context.getResources().getString(R.string.app_name_poc);
            int appResId = R.mipmap.ic_launcher_poc;
            enumVersion version = ConstantsLibrary.version;
            // ADC_MM and ADC_MG versions use the ADC app name and launcher icon, and every other
            // version keeps the POC ones. The chosen name also fills the "notification_click"
            // text.
            if (version == enumVersion.ADC_MM || version == enumVersion.ADC_MG) {
                name = context.getResources().getString(R.string.app_name_adc);
                appResId = R.mipmap.ic_launcher_adc;
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "POCTech");
            // Ongoing yet auto-cancelling, and timed out after 6000 ms on O and later. No action
            // buttons are added here.
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), appResId))
                    .setSmallIcon(appResId)
                    .setContentTitle(name)
                    .setContentText(String.format(context.getResources().getString(R.string.notification_click), name))
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .setWhen(System.currentTimeMillis())
                    .setTimeoutAfter(6000L);
            //5.0 alarm警报弹窗
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setCategory(NotificationCompat.CATEGORY_ALARM);
            }
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            // With a null intent, the notice has neither a tap action nor a full-screen intent.
            if (pendingIntent != null) {
                builder.setContentIntent(pendingIntent);
                builder.setFullScreenIntent(pendingIntent, true);
            }
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            Notification notification = builder.build();
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            // Id 2, removed by cancelPendingIntentNotification.
            manager.notify(2, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 前台服务的通知
     */
    public void createServiceNotification(Service service) {
        try {
            initNotificationManager(service);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createChannel(service);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "POCTech");
            // Low priority and secret visibility keep the service notice quiet and off the lock
            // screen.
            builder.setAutoCancel(true)
                    .setOngoing(true)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setVisibility(NotificationCompat.VISIBILITY_SECRET);
            // Id 1 is the value getNotificationServiceId returns. If this call throws, the
            // exception is printed and the service is not promoted to the foreground.
            service.startForeground(1, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Private, so getInstance is the only way to obtain the tool.
     */
    private NotificationTool() {
        channel = null;
        notificationManager = null;
    }

    public int getNotificationServiceId() {
        // Kept equal to the id passed to startForeground.
        return 1;
    }

    private static class InstanceHolder {
        private final static NotificationTool instance = new NotificationTool();
    }
}
