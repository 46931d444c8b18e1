// Stand-in for JPush (cn.jpush, vendor push service, not served here): no network and no pushes. Init and
// switches are accepted, there is no registration id, and alias operations report nothing.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

import cn.jpush.android.data.JPushCollectControl;

public class JPushInterface {
    private static volatile boolean stopped = false;

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setGeofenceEnable(Context context, boolean enable) {
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
    }

    public static void setCollectControl(Context context, JPushCollectControl control) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setBadgeNumber(Context context, int num) {
    }

    public static void clearAllNotifications(Context context) {
    }

    public static void requestPermission(Context context) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
