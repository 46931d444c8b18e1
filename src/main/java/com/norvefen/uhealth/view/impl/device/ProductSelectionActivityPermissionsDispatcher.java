/*
 * Gates startQRScan behind the CAMERA permission. startQRScanWithPermissionCheck scans at once
 * when the permission is held and otherwise asks the system. The activity forwards the answer to
 * onRequestPermissionsResult, which passes through PermissionTipUtil advice. It then starts the
 * scan when every result is granted, or calls showDeniedTip.
 */
package com.norvefen.uhealth.view.impl.device;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.norvefen.uhealth.global.utils.PermissionTipUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ALL")
final class ProductSelectionActivityPermissionsDispatcher {
    /**
     * The literal 5 used in requestPermissions and in the result check must keep the same value as
     * this constant.
     */
    private static final int REQUEST_STARTQRSCAN = 5;

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private static final String[] PERMISSION_STARTQRSCAN;

    static {
        ajc$preClinit();
        // Assigned after ajc$preClinit inside the same static block, so it is set before any
        // static method can run.
        PERMISSION_STARTQRSCAN = new String[]{Manifest.permission.CAMERA};
    }

    // Join point describing the execution of onRequestPermissionsResult for the PermissionTipUtil aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("ProductSelectionActivityPermissionsDispatcher.java",
                ProductSelectionActivityPermissionsDispatcher.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("8", "onRequestPermissionsResult",
                        "com.norvefen.uhealth.view.impl.device.ProductSelectionActivityPermissionsDispatcher",
                        "com.norvefen.uhealth.view.impl.device.ProductSelectionActivity:int:[I",
                        "target:requestCode:grantResults", "", "void"), 27);
    }

    /**
     * Private because the class only offers static methods.
     */
    private ProductSelectionActivityPermissionsDispatcher() {
    }

    static void onRequestPermissionsResult(ProductSelectionActivity target, int requestCode, int[] grantResults) {
        // The target method is static, so the join point has no this or target object; the
        // activity travels as the first argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, null, null,
                new Object[]{target, Conversions.intObject(requestCode), grantResults});
        onRequestPermissionsResult_aroundBody1$advice(target, requestCode, grantResults, joinPoint,
                PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    static void startQRScanWithPermissionCheck(ProductSelectionActivity target) {
        // hasSelfPermissions checks every permission in the array, here only CAMERA.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTQRSCAN)) {
            target.startQRScan();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTQRSCAN, 5);
        }
    }

    private static final void onRequestPermissionsResult_aroundBody0(ProductSelectionActivity target, int requestCode,
            int[] grantResults, JoinPoint joinPoint) {
        // Other request codes are ignored, so the activity's other permission requests pass
        // through untouched.
        if (requestCode == 5) {
            // The scan starts only when verifyPermissions finds every entry in grantResults
            // granted.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.startQRScan();
            } else {
                target.showDeniedTip();
            }
        }
    }

    // Around advice of PermissionTipUtil: hides the permission tip before the result is handled
    private static final void onRequestPermissionsResult_aroundBody1$advice(ProductSelectionActivity target,
            int requestCode, int[] grantResults, JoinPoint joinPoint, PermissionTipUtil aspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // Same tip handling as in the activity: the tip is hidden before the result is
            // dispatched.
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$mNeedShow(aspect, false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$dismissDialog(aspect);
            onRequestPermissionsResult_aroundBody0(target, requestCode, grantResults, proceedingJoinPoint);
        } catch (Throwable e) {}
    }
}
