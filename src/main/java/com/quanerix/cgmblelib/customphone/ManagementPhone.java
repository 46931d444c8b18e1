/*
 * Entry point for phone-maker-specific handling: checks whether the app may start itself and
 * whether notifications are on, and opens the matching settings screens. Build.MANUFACTURER is
 * mapped through Phones to a maker, and auto-start work for Xiaomi, Huawei, Samsung, OPPO, vivo
 * and OnePlus is handed to that maker's helper singleton. When no helper applies or its screen
 * fails to open, auto-start requests fall back to the app's details screen. Screens are started
 * for a result with the request codes defined here.
 */
package com.quanerix.cgmblelib.customphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.quanerix.cgmblelib.utils.MyLog;

public class ManagementPhone {

    /**
     * Request codes for startActivityForResult, letting the calling Activity tell in
     * onActivityResult which of the two screens returned.
     */
    public final static int requestCodeAutomaticStartUp = 333;
    public final static int requestOpenNotification = 444;

    /**
     * Package-private, so code outside this package reaches the class only through getInstance.
     */
    ManagementPhone() {
    }


    /**
     * Holder idiom: the instance is created when getInstance first touches InstanceHolder, and
     * class initialization makes that creation happen once even across threads.
     */
    private static class InstanceHolder {
        private final static ManagementPhone instance = new ManagementPhone();
    }

    public static ManagementPhone getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * Only the Xiaomi, Huawei and Samsung helpers are asked; any other maker, including unknown
     * ones mapped to NONE, yields true, so callers see auto-start as allowed there.
     */
    public boolean isAllowAutoStart(Context context) {
        Phones enumAlarm = Phones.getEnumAlarm(Build.MANUFACTURER);
        switch (enumAlarm) {
            case xiaoi:
                return XIAOMI.getInstance().isAllowAutoStart(context, context.getPackageName());
            case huawei:
                return HUAWEI.getInstance().isAllowAutoStart(context, context.getPackageName());
            case samsung:
                return SAMSUNG.getInstance().isAllowAutoStart(context, context.getPackageName());
        }
        return true;
    }


    /**
     * Every branch and the fallthrough return the same system-wide check, so the result does not
     * depend on the maker.
     */
    public boolean notificationsEnabled(Context context) {
        Phones enumAlarm = Phones.getEnumAlarm(Build.MANUFACTURER);
        switch (enumAlarm) {
            case xiaoi:
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            case huawei:
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            case samsung:
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }


    /**
     * The screen is chosen by API level. 21–25 use the app-notification action with the
     * "app_package"/"app_uid" extras. 19 opens app details. Every other level, including 26 and
     * above, opens app details too.
     */
    public void openNotification(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 26) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            activity.startActivityForResult(intent, requestOpenNotification);
        } else if (Build.VERSION.SDK_INT == 19) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, requestOpenNotification);
        } else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, requestOpenNotification);
        }
    }

    public void requestPermissionOfAutoStartUp(Activity activity) {
        this.requestPermissionOfAutoStartUp(activity, requestCodeAutomaticStartUp);
    }

    /**
     * A helper returns true only when it started a screen; NONE has no case and there is no
     * default branch, so an unlisted maker leaves isMatched false and goes to the fallback.
     */
    public void requestPermissionOfAutoStartUp(Activity activity, int requestCode) {
        // 检查 Manufacturer
        boolean isMatched = false;
        String Manufacturer = Build.MANUFACTURER; // 制造商
        MyLog.i("手机厂家 " + Manufacturer);
        // Matching is exact and case-sensitive, e.g. "Xiaomi" maps to xiaoi while "XIAOMI" gives
        // NONE.
        Phones enumAlarm = Phones.getEnumAlarm(Manufacturer);
        switch (enumAlarm) {
            case xiaoi:
                isMatched = XIAOMI.getInstance().requestPermissionOfAutoStartUp(activity, requestCode);
                break;
            case huawei:
                isMatched = HUAWEI.getInstance().requestPermissionOfAutoStartUp(activity, requestCode);
                break;
            case samsung:
                isMatched = SAMSUNG.getInstance().requestPermissionOfAutoStartUp(activity, requestCode);
                break;
            case oppo:
                isMatched = OPPO.getInstance().requestPermissionOfAutoStartUp(activity, requestCode);
                break;
            case vivo:
                isMatched = VIVO.getInstance().requestPermissionOfAutoStartUp(activity, requestCode);
                break;
            case oneplus:
                isMatched = ONEPLUS.getInstance().requestPermissionOfAutoStartUp(activity, requestCode);
                break;
        }

        if (!isMatched) { // 如果上述 Manufacturer 适配都没有成功，则跳转到设置界面
            MyLog.i("设置自动开启界面失败 , 跳转到设置界面");

            try {
                Intent intent = new Intent();
                //下面这种方案是直接跳转到当前应用的设置界面。
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
                // Second fallback opens the top-level settings screen; this start is outside any
                // try, so an exception from it reaches the caller.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

}
