/*
 * Publishes connection and unbinding progress as in-process broadcasts through
 * LocalBroadcastManager, so only receivers registered with that manager in the same app see them.
 * Each send method builds an Intent whose action is one of the string constants, attaches a
 * reason, a count or nothing as an extra, and does nothing when the context is null. Receivers
 * tell events apart by action alone, so their filters must use these exact strings.
 */
package com.quanerix.cgmblelib.broadcast;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 连接流程发送的广播
 */
public class ConnectBroadcastSend {
    /**
     * Fully qualified receiver class name; sendCheckFail uses it to set an explicit component.
     */
    public static final String connectReceiver = "com.poctechcorp.pocct.receiver.ConnectReceiver";//连接广播接收器
    public static final String success = "CONNECT_SUCCESS";//设备连接
    public static final String start = "CONNECT_START";//开始
    public static final String pull = "PULL";//拉取
    public static final String pull_end = "PULL_END";//拉取完毕
    public static final String disconnect_timeout = "FAIL_DISCONNECT_TIMEOUT";//断开原因超时
    public static final String disconnect_133 = "FAIL_DISCONNECT_133";//断开原因异常
    public static final String disconnect_257 = "FAIL_DISCONNECT_257";//断开原因257
    public static final String disconnect_bluetooth_disable = "DISCONNECT_BLUETOOTH_DISABLE";//蓝牙未启用
    public static final String check_low_power = "LOW_POWER";//低电量
    public static final String check_error_temperature = "ERROR_TEMPERATURE";//温度异常
    public static final String bind_fail = "BIND_FAIL";//绑定失败
    public static final String check_fail = "CHECK_FAIL";//校验失败
    public static final String disconnect = "FAIL_DISCONNECT";//断开连接
    public static final String unbind = "UNBIND";//解绑
    public static final String unbind_start = "UNBIND_START";//解绑开始
    public static final String unbind_reset = "UNBIND_RESET";//返厂时解绑
    public static final String unbind_g12 = "UNBIND_G";//g12解绑
    public static final String unbind_volatility = "UNBIND_VOLATILITY";//感应器超时解绑

    /**
     * Returns the LocalBroadcastManager instance for the context; receivers must register on this
     * same manager to get these events.
     */
    public static LocalBroadcastManager getBroadcastManager(@NonNull Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    /**
     * 开始连接
     *
     * @param context 上下文
     */
    public static void sendStart(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction(start);
            getBroadcastManager(context).sendBroadcast(intent);
        }
    }

    /**
     * 连接成功
     *
     * @param context 上下文
     */
    public static void sendSuccess(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction(success);
            getBroadcastManager(context).sendBroadcast(intent);
        }
    }

    /**
     * 连接失败
     *
     * @param context
     * @param reason
     */
    public static void sendDisconnect(Context context, String reason) {
        // The reason string goes in the reason extra and may be null; the receiver gets a
        // FAIL_DISCONNECT action either way.
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction(disconnect);
            intent.putExtra("reason", reason);
            getBroadcastManager(context).sendBroadcast(intent);
        }
    }

    /**
     * 解绑开始
     *
     * @param context 上下文
     */
    public static void sendUnBindStart(Context context) {
        // Start and result of unbinding are separate actions, so receivers see them in order only
        // if callers send sendUnBindStart before sendUnBind.
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction(unbind_start);
            getBroadcastManager(context).sendBroadcast(intent);
        }
    }

    /**
     * 解绑
     *
     * @param context 上下文
     * @param reason  原因
     */
    public static void sendUnBind(Context context, String reason) {
        // Same reason extra as sendDisconnect, but under the UNBIND action.
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction(unbind);
            intent.putExtra("reason", reason);
            getBroadcastManager(context).sendBroadcast(intent);
        }
    }

    /**
     * The size argument is carried in the glucoseId extra of the PULL action.
     */
    public static void sendPullStart(Context context, int size) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction(pull);
            intent.putExtra("glucoseId", size);
            getBroadcastManager(context).sendBroadcast(intent);
        }
    }

    public static void sendPullEnd(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction(pull_end);
            getBroadcastManager(context).sendBroadcast(intent);
        }
    }

    public static void sendCheckFail(Context context, String reason) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction(check_fail);
            // Only this sender sets a component, naming connectReceiver inside the context's own
            // package; delivery still goes through the local manager.
            intent.setComponent(new ComponentName(context, connectReceiver));
            intent.putExtra("reason", reason);
            getBroadcastManager(context).sendBroadcast(intent);
        }
    }

    /**
     * Carries no extra, so receivers get no failure reason.
     */
    public static void sendBindFail(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction(bind_fail);
            getBroadcastManager(context).sendBroadcast(intent);
        }
    }

}
