/*
 * Handles the result of the chat activity's file permission request, dismissing a permission tip
 * first. Each callback creates an AspectJ join point from a shared static part. It hands the join
 * point to a static advice method together with the PermissionTipUtil aspect instance. The advice
 * sets the aspect's mNeedShow to false, dismisses its dialog, and then runs the real body. On a
 * grant the body calls the activity's selectFile, and on a denial it toasts file_denied. A
 * grant-path Throwable is logged under the UdeskChatActivity tag, and a denial-path Throwable is
 * caught silently.
 */
package com.norvefen.uhealth.view.impl.customer;

import android.util.Log;

import cn.udesk.permission.XPermissionUtils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.PermissionTipUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import udesk.core.utils.UdeskUtils;

class UdeskChatActivity$11 implements XPermissionUtils.OnPermissionListener {
    /**
     * Owning activity; the constructor stores it, and the bodies use it for selectFile and for
     * resources.
     */
    final UdeskChatActivity chatActivity;
    /**
     * Created once in the static block and reused by every callback on every instance.
     */
    private static JoinPoint.StaticPart grantedJoinPoint;
    private static JoinPoint.StaticPart deniedJoinPoint;

    static {
        // Ensures the static parts are set before any instance can receive a permission result.
        initJoinPoints();
    }

    @Override
    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
        // The denied permissions and the boxed alwaysDenied flag are recorded as the join point's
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
     * Denial advice: first the tip flag is cleared and the dialog dismissed, then the toast runs.
     * Any Throwable is caught and the method returns normally.
     */
    private static final void onPermissionDeniedAdvice(UdeskChatActivity$11 listener, String[] deniedPermissions, boolean alwaysDenied, JoinPoint joinPoint, PermissionTipUtil permissionTipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$mNeedShow(permissionTipUtil, false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$dismissDialog(permissionTipUtil);
            onPermissionDeniedBody(listener, deniedPermissions, alwaysDenied, proceedingJoinPoint);
        } catch (Throwable th) {
        }
    }

    private static final void onPermissionGrantedAdvice(UdeskChatActivity$11 listener, JoinPoint joinPoint, PermissionTipUtil permissionTipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        // Mirrors the denied path; errors from the tip or from selectFile are caught and logged here.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$mNeedShow(permissionTipUtil, false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$dismissDialog(permissionTipUtil);
            onPermissionGrantedBody(listener, proceedingJoinPoint);
        } catch (Throwable th) {
            Log.e("UdeskChatActivity", "Failed to handle granted file permission", th);
        }
    }

    private static void initJoinPoints() {
        Factory joinPoint = new Factory("UdeskChatActivity.java", UdeskChatActivity$11.class);
        grantedJoinPoint = joinPoint.makeSJP("method-execution", joinPoint.makeMethodSig("1", "onPermissionGranted", "com.norvefen.uhealth.view.impl.customer.UdeskChatActivity$11", "", "", "", "void"), 1446);
        // Signature of the denial callback: a String array and a boolean, named deniedPermissions
        // and alwaysDenied, returning void.
        deniedJoinPoint = joinPoint.makeSJP("method-execution", joinPoint.makeMethodSig("1", "onPermissionDenied", "com.norvefen.uhealth.view.impl.customer.UdeskChatActivity$11", "[Ljava.lang.String;:boolean", "deniedPermissions:alwaysDenied", "", "void"), 1450);
    }

    UdeskChatActivity$11(UdeskChatActivity activity) {
        this.chatActivity = activity;
    }

    private static final void onPermissionGrantedBody(UdeskChatActivity$11 listener, JoinPoint joinPoint) {
        // Runs after the tip is closed, so the activity's file selection is not covered by the tip
        // dialog.
        listener.chatActivity.selectFile();
    }

    private static final void onPermissionDeniedBody(UdeskChatActivity$11 listener, String[] deniedPermissions, boolean alwaysDenied, JoinPoint joinPoint) {
        // Shows the same file_denied text whatever permissions were denied and whether the denial
        // is permanent.
        UdeskUtils.showToast(listener.chatActivity.getApplicationContext(), listener.chatActivity.getResources().getString(R.string.file_denied));
    }
}
