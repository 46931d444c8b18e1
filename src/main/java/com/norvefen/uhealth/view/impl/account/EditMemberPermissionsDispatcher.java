/*
 * Gates the photo chooser behind the camera and external-storage write permissions. When both are
 * already held, showChooseDialogWithPermissionCheck opens the chooser at once; otherwise it
 * requests them with code 2. EditMember forwards the permission result to
 * onRequestPermissionsResult. That call goes through PermissionTipUtil's advice, which clears the
 * tip flag and dismisses its dialog, and then opens the chooser or the denial toast.
 */
package com.norvefen.uhealth.view.impl.account;

import androidx.core.app.ActivityCompat;

import com.norvefen.uhealth.global.utils.PermissionTipUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import permissions.dispatcher.PermissionUtils;

final class EditMemberPermissionsDispatcher {
    /**
     * Request code for the chooser permissions. Results with any other code fall to the default
     * branch and are ignored.
     */
    private static final int REQUEST_SHOWCHOOSEDIALOG = 2;

    private static final String[] PERMISSION_SHOWCHOOSEDIALOG = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private EditMemberPermissionsDispatcher() {
    }

    static void showChooseDialogWithPermissionCheck(EditMember target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOOSEDIALOG)) {
            target.showChooseDialog();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOOSEDIALOG, REQUEST_SHOWCHOOSEDIALOG);
        }
    }

    private static final void onRequestPermissionsResultBody(EditMember target, int requestCode, int[] grantResults, JoinPoint joinPoint) {
        switch (requestCode) {
        case REQUEST_SHOWCHOOSEDIALOG:
            // PermissionUtils.verifyPermissions decides whether the grants count as permitted; if
            // not, the user sees the denial toast instead of the chooser.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.showChooseDialog();
            } else {
                target.showDeniedForCamera();
            }
            break;
        default:
            break;
        }
    }
    /**
     * Filled by preClinit from the static block at the end of the class. Because that block comes
     * after this null initializer, the assigned value is the one that remains.
     */
    private static JoinPoint.StaticPart onRequestPermissionsResultSJP = null;
    private static void preClinit() {
        Factory factory = new Factory("EditMemberPermissionsDispatcher.java", EditMemberPermissionsDispatcher.class);
        onRequestPermissionsResultSJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("8", "onRequestPermissionsResult", "com.norvefen.uhealth.view.impl.account.EditMemberPermissionsDispatcher", "com.norvefen.uhealth.view.impl.account.EditMember:int:[I", "target:requestCode:grantResults", "", "void"), 27);
    }

    // Permission tip aspect: hides the tip dialog before the result is handled
    private static final void onRequestPermissionsResultAdvice(EditMember target, int requestCode, int[] grantResults, JoinPoint joinPoint, PermissionTipUtil aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$mNeedShow(aspect, false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$dismissDialog(aspect);
            onRequestPermissionsResultBody(target, requestCode, grantResults, proceedingJoinPoint);
        } catch (Throwable e) {
        }
    }

    static void onRequestPermissionsResult(EditMember target, int requestCode, int[] grantResults) {
        // The join point has null this and target because the method is static; target travels
        // only as an argument.
        JoinPoint joinPoint = Factory.makeJP(onRequestPermissionsResultSJP, (Object)null, (Object)null, new Object[]{target, Conversions.intObject(requestCode), grantResults});
        onRequestPermissionsResultAdvice(target, requestCode, grantResults, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
    static {
        preClinit();
    }
}
