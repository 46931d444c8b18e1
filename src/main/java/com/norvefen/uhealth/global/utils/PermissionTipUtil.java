/*
 * AspectJ aspect that shows an explanatory tip dialog alongside permission requests. On executions
 * of ActivityCompat.requestPermissions and XPermissionUtils.requestPermissionsAgain, the advice
 * closes any open tip, sets mNeedShow and schedules a tip on the main thread 500 ms later, then
 * proceeds. The tip is chosen from the requested permissions. Any onRequestPermissionsResult
 * execution or OnPermissionListener callback clears mNeedShow and closes the tip, so a result that
 * arrives within the delay suppresses the dialog. One shared aspect instance holds the handler,
 * the dialog and the flag.
 */
package com.norvefen.uhealth.global.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.udesk.activity.UdeskChatActivity;

import com.norvefen.uhealth.view.impl.main.AddMember;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * @desc 权限申请提示
 */

@Aspect
public class PermissionTipUtil {

    /**
     * Delay in ms before a tip appears; a permission result that arrives sooner cancels it.
     */
    private static final long SHOW_DELAY = 500;
    /**
     * Permission groups that requested permissions are matched against to pick the tip text.
     */
    private static final String[] LOCATION_PERMISSION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
    private static final String[] BLE_PERMISSION = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT};
    private static final String[] CAMERA_PERMISSION = {Manifest.permission.CAMERA};
    private static final String[] STORAGE_PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] RECORD_AUDIO_PERMISSION = {Manifest.permission.RECORD_AUDIO};

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Dialog mDialog;
    /**
     * True between a request and its result; the delayed task shows a tip only while this is still
     * set.
     */
    private boolean mNeedShow;

    // Singleton aspect instance and its accessors, as ajc adds them when weaving.
    private static Throwable ajc$initFailureCause;
    public static PermissionTipUtil ajc$perSingletonInstance;

    static {
        // Builds the single aspect instance during class initialisation. A failure is kept and
        // later reported by aspectOf.
        try {
            ajc$postClinit();
        } catch (Throwable t) {
            ajc$initFailureCause = t;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new PermissionTipUtil();
    }

    /**
     * Throws NoAspectBoundException, with any initialisation failure as its cause, when the
     * instance was never created.
     */
    public static PermissionTipUtil aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.norvefen.uhealth.global.utils.PermissionTipUtil", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Static setter and dismiss accessor that take the aspect instance as their first argument.
     */
    public static void ajc$inlineAccessFieldSet$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$mNeedShow(PermissionTipUtil aspect, boolean value) {
        aspect.mNeedShow = value;
    }

    public static void ajc$inlineAccessMethod$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$dismissDialog(PermissionTipUtil aspect) {
        aspect.dismissDialog();
    }

    /**
     * requestPermissions处理
     *
     * @param joinPoint
     */
    @Around("requestPermissions() || requestPermissionsAgain()")
    public void requestPermissions(ProceedingJoinPoint joinPoint) {
        // Errors from reading the arguments or from the intercepted call itself are swallowed, so
        // the request never throws to its caller.
        try {
            try {
                // Only three-argument calls get a tip, with argument 0 taken as the activity and
                // argument 1 as the permission array; other calls still proceed.
                if(joinPoint.getArgs()!= null && joinPoint.getArgs().length == 3){
                    Activity activity = (Activity) joinPoint.getArgs()[0];
                    // Closes a tip left over from an earlier request before scheduling the new
                    // one.
                    dismissDialog();
                    mNeedShow = true;
                    String [] strPermissions = (String[]) joinPoint.getArgs()[1];
                    showDialog(strPermissions,activity);
                }
            } catch (Throwable ignore) {

            }
            joinPoint.proceed();

        } catch (Throwable ignore) {

        }
    }

    /**
     * onRequestPermissionsResult||OnPermissionListener回调处理
     *
     * @param joinPoint
     */
    @Around("onRequestPermissionsResult() || onPermissionListener()")
    public void onPermissionRequest(ProceedingJoinPoint joinPoint) {
        try {
            // The flag is cleared before proceeding, so a tip task that fires later shows nothing.
            mNeedShow = false;
            dismissDialog();
            joinPoint.proceed();
        } catch (Throwable throwable) {

        }
    }

    @Pointcut("execution(* cn.udesk.permission.XPermissionUtils.requestPermissionsAgain(..))")
    public void requestPermissionsAgain() {
    }

    @Pointcut("execution(* androidx.core.app.ActivityCompat.requestPermissions(..))")
    public void requestPermissions() {
    }

    /**
     * Matches onRequestPermissionsResult in any class.
     */
    @Pointcut("execution(* *.onRequestPermissionsResult(..))")
    public void onRequestPermissionsResult() {
    }

    @Pointcut("execution(* cn.udesk.permission.XPermissionUtils.OnPermissionListener.*(..))")
    public void onPermissionListener() {
    }

    // Original body of onRequestPermissionsResult, run by the around closure
    static final void onRequestPermissionsResult_aroundBody0(PermissionTipUtil util, JoinPoint point) {
    }


    private void showDialog(String [] strPermissions,Activity activity){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If a result arrived within the delay, mNeedShow is false and no tip appears.
                if(mNeedShow) {
                    if(strPermissions != null && strPermissions.length > 0){
                        String permission = strPermissions[0];
                        // A request of several permissions made up only of storage and camera
                        // permissions gets the combined tip. For example, {CAMERA,
                        // READ_EXTERNAL_STORAGE} matches, while {CAMERA, RECORD_AUDIO} falls
                        // through to checks on the first entry alone.
                        if(strPermissions.length > 1 && containPermission(strPermissions,STORAGE_PERMISSION,CAMERA_PERMISSION)){
                            showPermissionTipDialog(activity,"相机权限、读写存储空间权限","用于更换头像等场景");
                        }else if (containPermission(permission, BLE_PERMISSION)) {
                            showPermissionTipDialog(activity,"蓝牙","用于搜索连接蓝牙设备等场景");
                        } else if (containPermission(permission, LOCATION_PERMISSION)) {
                            showPermissionTipDialog(activity,"定位","用于搜索连接蓝牙设备等场景");
                        }else if(containPermission(permission,STORAGE_PERMISSION)){
                            // The storage and camera texts depend on the requesting activity's
                            // class: AddMember, UdeskChatActivity, or any other class.
                            showPermissionTipDialog(activity,"读写存储空间权限", activity.getClass()==AddMember.class?"用于更换头像等场景":activity.getClass()== UdeskChatActivity.class?"用于与客服发送图片等场景":"用于导出数据等场景");
                        }else if(containPermission(permission,CAMERA_PERMISSION)){
                            showPermissionTipDialog(activity,"相机权限",activity.getClass()==AddMember.class?"用于更换头像等场景":activity.getClass()== UdeskChatActivity.class?"用于与客服发送照片等场景":"用于扫描设备二维码等场景");
                        }else if(containPermission(permission,RECORD_AUDIO_PERMISSION)){
                            showPermissionTipDialog(activity,"麦克风权限","用于与客服发送语音等场景");
                        }
                    }
                }
                // Cleared after every run, so each request shows at most one tip.
                mNeedShow = false;
            }
        },SHOW_DELAY);
    }

    /**
     * Linear search using equals.
     */
    private boolean containPermission(String permission, String[] arrayPermission){
        for (String string : arrayPermission) {
            if (string.equals(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when every requested permission lies in at least one of the given groups. An empty
     * request array returns true.
     */
    private boolean containPermission(String strPermissions[], String[]... arrayPermission){
        for(String permission : strPermissions){
            boolean contain = false;
            for (String[] strings : arrayPermission) {
                if(containPermission(permission,strings)){
                    contain = true;
                    break;
                }
            }
            if(!contain)return false;
        }
        return true;
    }

    private void showPermissionTipDialog(Context context,String title, String description) {
        // Keeps the dialog so dismissDialog can close it.
        mDialog =  DialogUtil.showPermissionTipDialog(context,title, description);
    }

    private void dismissDialog() {
        if (mDialog != null) {
            // The field is cleared before dismiss, so a failing dismiss leaves no stale reference
            // and a repeated call does nothing.
            Dialog dialog = mDialog;
            mDialog = null;
            try {
                dialog.dismiss();
            } catch (Exception ignore) {

            }
        }
    }
}
