/*
 * Reacts to the outcome of the chat activity's camera permission request, closing a permission tip
 * before doing anything else. Each callback builds an AspectJ join point from a static part
 * created at class load. It gives that join point and the PermissionTipUtil aspect instance to a
 * static advice method. The advice clears mNeedShow, dismisses the dialog, and then runs the body.
 * A grant calls the activity's takePhoto, and a denial toasts camera_denied. Both advice methods
 * catch any Throwable without logging it.
 */
package com.norvefen.uhealth.view.impl.customer;

import cn.udesk.permission.XPermissionUtils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.PermissionTipUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import udesk.core.utils.UdeskUtils;

class UdeskChatActivity$9 implements XPermissionUtils.OnPermissionListener {
    /**
     * Activity whose takePhoto and resources the bodies use; assigned only in the constructor.
     */
    final UdeskChatActivity chatActivity;
    /**
     * Shared across instances and set once by initJoinPoints.
     */
    private static JoinPoint.StaticPart grantedJoinPoint;
    private static JoinPoint.StaticPart deniedJoinPoint;

    static {
        // Makes both static parts available before any callback runs.
        initJoinPoints();
    }

    @Override
    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
        // The join point carries the denied permissions and a boxed alwaysDenied as its arguments.
        JoinPoint joinPoint = Factory.makeJP(deniedJoinPoint, this, this, deniedPermissions, Conversions.booleanObject(alwaysDenied));
        onPermissionDeniedAdvice(this, deniedPermissions, alwaysDenied, joinPoint,
                PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void onPermissionGranted() {
        JoinPoint joinPoint = Factory.makeJP(grantedJoinPoint, this, this);
        onPermissionGrantedAdvice(this, joinPoint,
                PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Denial advice: clear the tip, dismiss it, then show the toast. A Throwable at any step ends
     * the call quietly.
     */
    private static final void onPermissionDeniedAdvice(UdeskChatActivity$9 listener, String[] deniedPermissions, boolean alwaysDenied, JoinPoint joinPoint, PermissionTipUtil permissionTipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$mNeedShow(permissionTipUtil, false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$dismissDialog(permissionTipUtil);
            onPermissionDeniedBody(listener, deniedPermissions, alwaysDenied, proceedingJoinPoint);
        } catch (Throwable th) {
        }
    }

    /**
     * Grant advice follows the same order. An exception from takePhoto is also caught here without
     * a log.
     */
    private static final void onPermissionGrantedAdvice(UdeskChatActivity$9 listener, JoinPoint joinPoint, PermissionTipUtil permissionTipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$mNeedShow(permissionTipUtil, false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$dismissDialog(permissionTipUtil);
            onPermissionGrantedBody(listener, proceedingJoinPoint);
        } catch (Throwable th) {
        }
    }

    private static void initJoinPoints() {
        Factory joinPoint = new Factory("UdeskChatActivity.java", UdeskChatActivity$9.class);
        grantedJoinPoint = joinPoint.makeSJP("method-execution", joinPoint.makeMethodSig("1", "onPermissionGranted", "com.norvefen.uhealth.view.impl.customer.UdeskChatActivity$9", "", "", "", "void"), 1404);
        // Signature of the denial callback, with a String array parameter and a boolean parameter
        // and a void return.
        deniedJoinPoint = joinPoint.makeSJP("method-execution", joinPoint.makeMethodSig("1", "onPermissionDenied", "com.norvefen.uhealth.view.impl.customer.UdeskChatActivity$9", "[Ljava.lang.String;:boolean", "deniedPermissions:alwaysDenied", "", "void"), 1408);
    }

    UdeskChatActivity$9(UdeskChatActivity activity) {
        this.chatActivity = activity;
    }

    private static final void onPermissionGrantedBody(UdeskChatActivity$9 listener, JoinPoint joinPoint) {
        // Runs only once the tip dialog is gone.
        listener.chatActivity.takePhoto();
    }

    private static final void onPermissionDeniedBody(UdeskChatActivity$9 listener, String[] deniedPermissions, boolean alwaysDenied, JoinPoint joinPoint) {
        // Message comes from the activity's resources and is shown on the application context, the
        // same for every denial.
        UdeskUtils.showToast(listener.chatActivity.getApplicationContext(), listener.chatActivity.getResources().getString(R.string.camera_denied));
    }
}
