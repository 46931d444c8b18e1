/*
 * Static helpers that request Android runtime permissions and check location services and the
 * overlay permission. applyPermission(activity, type) maps a type constant to a permission set and
 * reports whether all of them were already granted. It still sends the request, with that same
 * constant as request code, so results reach the activity's onRequestPermissionsResult. For
 * location it first checks that location services are on; if they are off, it offers a dialog
 * leading to the system settings instead, once until setNeedLocationSetting re-enables it. The
 * list overload requests only permissions not yet granted.
 */
package com.norvefen.uhealth.global.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norvefen.uhealth.R;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionUtils;

public class PermissionUtil {
   
    /**
     * Type constants that double as the request codes passed to requestPermissions.
     */
    public final static int PRESSION_STORAGE = 1;
    public final static int PRESSION_LOCATION = 2;
    public final static int PRESSION_CAMERA = 3;
    public final static int PRESSION_SMS = 4;
    public final static int PRESSION_FLOATING_WINDOW = 5;
    public final static int PRESSION_CALENDAR = 6;

    public final static int REQUEST_BLE = 7;

    /**
     * Request code for the location settings screen opened from the dialog.
     */
    public final static int REQUEST_LOCATION_SETTINGS = 8;

    /**
     * Shared across all calls; cleared once the settings dialog has been shown, so repeated
     * location requests do not show it again.
     */
    private static boolean need_location_setting = true;

    public static boolean applyPermission(final Activity activity, int type) {
        switch (type) {
            case PRESSION_STORAGE:
                {
                    List<String> list = new ArrayList<>();
                    list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    String[] permission = new String[list.size()];
                    boolean hasPermission = PermissionUtils.hasSelfPermissions(activity, list.toArray(permission));
                    // The request is sent even when already granted; the return value reflects the
                    // state before this request.
                    ActivityCompat.requestPermissions(activity, permission, PRESSION_STORAGE);
                    return hasPermission;
                }

            case PRESSION_CALENDAR:
                {
                    List<String> list = new ArrayList<>();
                    list.add(Manifest.permission.WRITE_CALENDAR);
                    list.add(Manifest.permission.READ_CALENDAR);
                    String[] permission = new String[list.size()];
                    boolean hasPermission = PermissionUtils.hasSelfPermissions(activity, list.toArray(permission));
                    ActivityCompat.requestPermissions(activity, permission, PRESSION_CALENDAR);
                    return hasPermission;
                }
            case PRESSION_CAMERA:
                {
                    List<String> list = new ArrayList<>();
                    list.add(Manifest.permission.CAMERA);
                    String[] permission = new String[list.size()];
                    boolean hasPermission = PermissionUtils.hasSelfPermissions(activity, list.toArray(permission));
                    ActivityCompat.requestPermissions(activity, permission, PRESSION_CAMERA);
                    return hasPermission;
                }
            case PRESSION_LOCATION:
                // With location services off, no permission request is made, and the call returns
                // false after the switch.
                if(isLocationEnabled(activity)){
                    List<String> list = new ArrayList<>();
                    list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    // Fine location is added only from Android 10 (Q), and Bluetooth connect and
                    // scan only from Android 12 (S). For example, API 31 requests four permissions
                    // and API 28 requests coarse location alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        list.add(Manifest.permission.BLUETOOTH_CONNECT);
                        list.add(Manifest.permission.BLUETOOTH_SCAN);
                    }

                    //先判断有没有权限
                    String[] permission = new String[list.size()];
                    boolean hasPermission = PermissionUtils.hasSelfPermissions(activity, list.toArray(permission));
                    ActivityCompat.requestPermissions(activity, permission, PRESSION_LOCATION);
                    return hasPermission;

                }else{
                    // The dialog shows only while the flag is set; the flag then stays cleared
                    // until setNeedLocationSetting(true).
                    if(need_location_setting){
                        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // The result comes back to the activity with
                                // REQUEST_LOCATION_SETTINGS as its request code.
                                activity.startActivityForResult(intent, REQUEST_LOCATION_SETTINGS);
                            }
                        };

                        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        };


                        DialogUtil.showConfirmDialog(activity, R.string.need_permission, activity.getString(R.string.apply_for_location_service_setting), confirmListener, cancelListener);

                        //避免连续申请蓝牙定位服务权限重复性弹框提示
                        need_location_setting = false;
                    }

                }
                break;
            case PRESSION_FLOATING_WINDOW:
                // Only checks the overlay permission; it never asks for it.
                return checkFloattingWindowPermission(activity);


            case PRESSION_SMS:
                {
                    List<String> list = new ArrayList<>();
                    list.add(Manifest.permission.RECEIVE_SMS);
                    String[] permission = new String[list.size()];
                    boolean hasPermission = PermissionUtils.hasSelfPermissions(activity, list.toArray(permission));
                    ActivityCompat.requestPermissions(activity, permission, PRESSION_SMS);
                    return hasPermission;
                }
        }
        // Reached after the location branch and for unknown type values.
        return false;
    }

    public static boolean applyPermission(final Activity activity, List<String> permission, int request_code) {

        // Collects only the permissions not yet granted; a null list counts as empty.
        List<String> requestPermissions = new ArrayList<>();
        
        if(permission != null) {
            for(String perm : permission) {
                if (ContextCompat.checkSelfPermission(activity,
                        perm)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions.add(perm);
                }
            }
        }

        // Returns false when any permission had to be requested, and true when all were granted or
        // none were given; an empty list returns true without a request.
        if(requestPermissions.size() > 0) {
            ActivityCompat.requestPermissions(activity, requestPermissions.toArray(new String[requestPermissions.size()]), request_code);
            return false;
        }
        
        return true;
    }

    /**
     *
     * @param activity :支持浮窗的activity
     *
     * true:是有权限 ，   false:没有权限
     */
    public static boolean checkFloattingWindowPermission(Activity activity) {
        // Before Android 6 (M), drawing overlays needs no runtime grant, so the result is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(!Settings.canDrawOverlays(activity)){
                return false;
            }else {
                return true;
            }

        }else{
            return true;
        }

    }

    /**
     * 判断定位是否可用
     *
     * @param context 上下文
     * @return 是否可用
     */
    public static boolean isLocationEnabled(Context context) {
        // 定位服务
        boolean locationServiceEnabled;
        // From KitKat the LOCATION_MODE setting is read. Any mode other than off counts as
        // enabled, and a missing setting counts as disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 判断GPS是否正常启动
            try {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                locationServiceEnabled = locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                locationServiceEnabled = false;
            }
        } else {// 判断GPS是否正常启动
            // Older versions treat a non-empty list of allowed providers as enabled.
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            locationServiceEnabled = !TextUtils.isEmpty(locationProviders);
        }
        return locationServiceEnabled;
    }

    /**
     * Pass true to allow the location settings dialog again.
     */
    public static void setNeedLocationSetting(boolean need_location_setting){
        PermissionUtil.need_location_setting = need_location_setting;
    }

}
