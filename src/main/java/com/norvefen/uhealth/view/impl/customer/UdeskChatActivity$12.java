/*
 * Handles the result of a phone-call permission request for the chat activity, using a number
 * string captured when the listener is created. Each callback builds an AspectJ join point from a
 * static part set at class load. It passes the join point with the PermissionTipUtil aspect to a
 * static advice method. That method turns off mNeedShow, dismisses the tip dialog, and then runs
 * the body. On a grant, the body builds an ACTION_CALL intent and starts it only if CALL_PHONE is
 * still granted. On a denial, it shows the call_denied toast. Grant-path failures are logged, and
 * denial-path failures are caught silently.
 */
package com.norvefen.uhealth.view.impl.customer;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import cn.udesk.permission.XPermissionUtils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.PermissionTipUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import udesk.core.utils.UdeskUtils;

class UdeskChatActivity$12 implements XPermissionUtils.OnPermissionListener {
    /**
     * Activity used to check the permission, start the call and read resources; fixed at
     * construction.
     */
    final UdeskChatActivity chatActivity;
    /**
     * String given to the constructor, later parsed directly as the intent's data URI; no scheme
     * is added to it in this class.
     */
    final String val$mobile;
    /**
     * Shared by all instances and assigned only by initJoinPoints during static initialization.
     */
    private static JoinPoint.StaticPart grantedJoinPoint;
    private static JoinPoint.StaticPart deniedJoinPoint;

    static {
        // Prepares both static parts before either callback can build a join point.
        initJoinPoints();
    }

    @Override
    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
        // Records the denied permissions and the boxed alwaysDenied value as the join point's
        // arguments.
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
     * Denial advice: the tip is cleared and dismissed before the toast. A Throwable from any step
     * is caught and the callback returns normally.
     */
    private static final void onPermissionDeniedAdvice(UdeskChatActivity$12 listener, String[] deniedPermissions, boolean alwaysDenied, JoinPoint joinPoint, PermissionTipUtil permissionTipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$mNeedShow(permissionTipUtil, false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$dismissDialog(permissionTipUtil);
            onPermissionDeniedBody(listener, deniedPermissions, alwaysDenied, proceedingJoinPoint);
        } catch (Throwable th) {
        }
    }

    private static final void onPermissionGrantedAdvice(UdeskChatActivity$12 listener, JoinPoint joinPoint, PermissionTipUtil permissionTipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // Same order as the denied path. A failure to start the call is logged.
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$mNeedShow(permissionTipUtil, false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$dismissDialog(permissionTipUtil);
            onPermissionGrantedBody(listener, proceedingJoinPoint);
        } catch (Throwable th) {
            Log.e("UdeskChatActivity", "Failed to start phone call", th);
        }
    }

    private static void initJoinPoints() {
        Factory joinPoint = new Factory("UdeskChatActivity.java", UdeskChatActivity$12.class);
        grantedJoinPoint = joinPoint.makeSJP("method-execution", joinPoint.makeMethodSig("1", "onPermissionGranted", "com.norvefen.uhealth.view.impl.customer.UdeskChatActivity$12", "", "", "", "void"), 1531);
        // Describes the denial callback: a void method that takes deniedPermissions as a String
        // array and alwaysDenied as a boolean.
        deniedJoinPoint = joinPoint.makeSJP("method-execution", joinPoint.makeMethodSig("1", "onPermissionDenied", "com.norvefen.uhealth.view.impl.customer.UdeskChatActivity$12", "[Ljava.lang.String;:boolean", "deniedPermissions:alwaysDenied", "", "void"), 1538);
    }

    UdeskChatActivity$12(UdeskChatActivity activity, String string) {
        this.chatActivity = activity;
        this.val$mobile = string;
    }

    private static final void onPermissionGrantedBody(UdeskChatActivity$12 listener, JoinPoint joinPoint) {
        // Uri.parse does not check the format, so the string becomes the intent data exactly as it
        // was captured.
        Intent startCallPhone = new Intent("android.intent.action.CALL", Uri.parse(listener.val$mobile));
        // Checks CALL_PHONE again against 0, PackageManager.PERMISSION_GRANTED. If the check
        // fails, no call starts and nothing is shown.
        if (ActivityCompat.checkSelfPermission(listener.chatActivity, "android.permission.CALL_PHONE") == 0) {
            listener.chatActivity.startActivity(startCallPhone);
        }
    }

    private static final void onPermissionDeniedBody(UdeskChatActivity$12 listener, String[] deniedPermissions, boolean alwaysDenied, JoinPoint joinPoint) {
        // The call_denied message does not depend on which permissions were denied or on
        // alwaysDenied.
        UdeskUtils.showToast(listener.chatActivity.getApplicationContext(), listener.chatActivity.getResources().getString(R.string.call_denied));
    }
}
