/*
 * Responds to a permission request made by the chat activity, and dismisses a permission tip
 * before acting on the result. Each callback builds an AspectJ join point from a static part
 * prepared when the class loads. It passes that join point and the PermissionTipUtil aspect
 * instance to a static advice helper. The helper clears the aspect's mNeedShow flag, dismisses its
 * dialog, and then runs the body. A grant calls the activity's selectPhoto, and a denial shows the
 * photo_denied toast. A Throwable in the grant path is logged, and one in the denial path is
 * caught without a log.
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

class UdeskChatActivity$10 implements XPermissionUtils.OnPermissionListener {
    /**
     * Activity that both bodies act on; the constructor sets it and nothing replaces it.
     */
    final UdeskChatActivity chatActivity;
    /**
     * Both static parts are filled by initJoinPoints and shared by every instance of this
     * listener.
     */
    private static JoinPoint.StaticPart grantedJoinPoint;
    private static JoinPoint.StaticPart deniedJoinPoint;

    static {
        // Running at class initialization means both static parts exist before either callback
        // calls makeJP.
        initJoinPoints();
    }

    @Override
    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
        // Boxes alwaysDenied so the join point holds both callback arguments as objects, in their
        // declared order.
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
     * Advice for a denial. It resets the tip state and dismisses the dialog before the toast, so
     * the tip is gone when the message appears. Any Throwable stops the call here.
     */
    private static final void onPermissionDeniedAdvice(UdeskChatActivity$10 listener, String[] deniedPermissions, boolean alwaysDenied, JoinPoint joinPoint, PermissionTipUtil permissionTipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$mNeedShow(permissionTipUtil, false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$dismissDialog(permissionTipUtil);
            onPermissionDeniedBody(listener, deniedPermissions, alwaysDenied, proceedingJoinPoint);
        } catch (Throwable th) {
        }
    }

    private static final void onPermissionGrantedAdvice(UdeskChatActivity$10 listener, JoinPoint joinPoint, PermissionTipUtil permissionTipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        // Same order as the denied path: hide the tip, then run the body. Failures are logged.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$mNeedShow(permissionTipUtil, false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$dismissDialog(permissionTipUtil);
            onPermissionGrantedBody(listener, proceedingJoinPoint);
        } catch (Throwable th) {
            Log.e("UdeskChatActivity", "Opening the photo picker after permission grant failed", th);
        }
    }

    private static void initJoinPoints() {
        Factory joinPoint = new Factory("UdeskChatActivity.java", UdeskChatActivity$10.class);
        grantedJoinPoint = joinPoint.makeSJP("method-execution", joinPoint.makeMethodSig("1", "onPermissionGranted", "com.norvefen.uhealth.view.impl.customer.UdeskChatActivity$10", "", "", "", "void"), 1425);
        // Describes onPermissionDenied as a void method that takes a String array named
        // deniedPermissions and a boolean named alwaysDenied.
        deniedJoinPoint = joinPoint.makeSJP("method-execution", joinPoint.makeMethodSig("1", "onPermissionDenied", "com.norvefen.uhealth.view.impl.customer.UdeskChatActivity$10", "[Ljava.lang.String;:boolean", "deniedPermissions:alwaysDenied", "", "void"), 1429);
    }

    UdeskChatActivity$10(UdeskChatActivity activity) {
        this.chatActivity = activity;
    }

    private static final void onPermissionGrantedBody(UdeskChatActivity$10 listener, JoinPoint joinPoint) {
        // Reached only after the tip dialog has been dismissed.
        listener.chatActivity.selectPhoto();
    }

    private static final void onPermissionDeniedBody(UdeskChatActivity$10 listener, String[] deniedPermissions, boolean alwaysDenied, JoinPoint joinPoint) {
        // Resolves the text through the activity's resources and shows it on the application
        // context. Neither the denied names nor alwaysDenied change the message.
        UdeskUtils.showToast(listener.chatActivity.getApplicationContext(), listener.chatActivity.getResources().getString(R.string.photo_denied));
    }
}
