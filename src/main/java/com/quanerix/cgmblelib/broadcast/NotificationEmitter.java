/*
 * Asks the app's notification receiver to show, update or cancel notifications by sending system
 * broadcasts addressed to the class named in notificationReceiver within the caller's own package.
 * Each method sets one action constant and the stopped-packages flag, and some add an extra: the
 * PocDevice for a disconnect, the error id for a glucose error. Unlike the scan and connect
 * senders, these go through Context.sendBroadcast rather than a local manager and expect a
 * non-null context.
 */
package com.quanerix.cgmblelib.broadcast;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.quanerix.cgmblelib.Enum.enumError;
import com.quanerix.cgmblelib.database.entity.PocDevice;

public class NotificationEmitter {
    public static final String notificationReceiver = "com.poctechcorp.pocct.receiver.NotificationReceiver";
    public static final String actionDeviceReconnecting = "DEVICE_RECONNECTING";//设备重连中发送广播
    public static final String actionDeviceDisconnect = "DEVICE_DISCONNECT";//设备断开发送广播
    public static final String actionCancelNotification = "NOTIFICATION_CANCEL";//取消通知
    public static final String actionForwardNotification = "NOTIFICATION_FORWARD";//前台启动
    public static final String actionGlucoseError = "GLUCOSE_ERROR";//血糖异常

    public static void sendReconnectNotification(Context context) {
        Intent intent = new Intent();
        intent.setAction(actionDeviceReconnecting);
        // The explicit component restricts delivery to that one receiver class in the context's
        // package; if no such class exists, the broadcast reaches nobody.
        intent.setComponent(new ComponentName(context, notificationReceiver));
        //包含已停止的应用
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(intent);
    }

    public static void sendDisconnectNotification(Context context, PocDevice pocDevice) {
        Intent intent = new Intent();
        intent.setAction(actionDeviceDisconnect);
        intent.setComponent(new ComponentName(context, notificationReceiver));
        // PocDevice travels as a Parcelable extra under the device key.
        intent.putExtra("device", pocDevice);
        //包含已停止的应用
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(intent);
    }

    public static void sendCancelNotification(Context context) {
        Intent intent = new Intent();
        intent.setAction(actionCancelNotification);
        intent.setComponent(new ComponentName(context, notificationReceiver));
        //包含已停止的应用
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(intent);
    }

    public static void sendForwardNotification(Context context) {
        Intent intent = new Intent();
        intent.setAction(actionForwardNotification);
        intent.setComponent(new ComponentName(context, notificationReceiver));
        //包含已停止的应用
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(intent);
    }

    public static void sendErrorNotification(Context context, enumError error) {
        Intent intent = new Intent();
        intent.setAction(actionGlucoseError);
        intent.setComponent(new ComponentName(context, notificationReceiver));
        // With a null error the intent carries no glucoseErrorId extra, so the receiver must
        // handle its absence.
        if (error != null) {
            intent.putExtra("glucoseErrorId", error.getErrorId());
        }
        //包含已停止的应用
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(intent);
    }

}
