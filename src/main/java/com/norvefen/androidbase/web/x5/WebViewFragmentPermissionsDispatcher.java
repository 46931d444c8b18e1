/*
 * Gates WebViewFragment's library and camera actions behind runtime permissions. Each
 * WithPermissionCheck method runs its action at once when the permissions are held, and otherwise
 * requests them under its own code. The fragment forwards the permission result to
 * onRequestPermissionsResult, which passes through the PermissionTipUtil aspect. It reruns the
 * matching action only when every grant succeeded.
 */
package com.norvefen.androidbase.web.x5;

import androidx.fragment.app.FragmentActivity;

import com.norvefen.uhealth.global.utils.PermissionTipUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import permissions.dispatcher.PermissionUtils;

final class WebViewFragmentPermissionsDispatcher {

    private static final String[] PERMISSION_CHOOSEIMAGEFROMLIBRARY = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Permission request codes 2 and 3, separate from the fragment's 10000-range activity codes;
     * onRequestPermissionsResult_aroundBody0 switches on them.
     */
    private static final int REQUEST_CHOOSEIMAGEFROMLIBRARY = 2;

    /**
     * Taking a photo needs camera and storage write access together.
     */
    private static final String[] PERMISSION_TAKEPHOTO = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_TAKEPHOTO = 3;
    private WebViewFragmentPermissionsDispatcher() {
    }

    static void takePhotoWithPermissionCheck(WebViewFragment target) {
        // requireActivity throws IllegalStateException if the fragment is detached.
        FragmentActivity activity = target.requireActivity();
        String[] permissions = PERMISSION_TAKEPHOTO;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            target.takePhoto();
        } else {
            // Requested on the fragment, so the result comes back to its
            // onRequestPermissionsResult.
            target.requestPermissions(permissions, REQUEST_TAKEPHOTO);
        }
    }

    static void chooseImageFromLibraryWithPermissionCheck(WebViewFragment target) {
        FragmentActivity activity = target.requireActivity();
        String[] permissions = PERMISSION_CHOOSEIMAGEFROMLIBRARY;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            target.chooseImageFromLibrary();
        } else {
            target.requestPermissions(permissions, REQUEST_CHOOSEIMAGEFROMLIBRARY);
        }
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WebViewFragmentPermissionsDispatcher.java", WebViewFragmentPermissionsDispatcher.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("8", "onRequestPermissionsResult", "com.norvefen.androidbase.web.x5.WebViewFragmentPermissionsDispatcher", "com.norvefen.androidbase.web.x5.WebViewFragment:int:[I", "target:requestCode:grantResults", "", "void"), 38);
    }

    static void onRequestPermissionsResult(WebViewFragment target, int requestCode, int[] grantResults) {
        // Null this and target, as the method is static; the arguments are boxed for the advice.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, null, null, new Object[]{target, Conversions.intObject(requestCode), grantResults});
        PermissionTipUtil.aspectOf().onPermissionRequest(new WebViewFragmentPermissionsDispatcher$AjcClosure1(new Object[]{target, Conversions.intObject(requestCode), grantResults, makeJP}).linkClosureAndJoinPoint(65536));
    }

    /**
     * Body run by the closure. Codes other than 2 and 3 are ignored.
     */
    static final void onRequestPermissionsResult_aroundBody0(WebViewFragment target, int requestCode, int[] grantResults, JoinPoint joinPoint) {
        switch (requestCode) {
            case REQUEST_CHOOSEIMAGEFROMLIBRARY:
                // verifyPermissions is true only when every entry in grantResults is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.chooseImageFromLibrary();
                }
                break;
            case REQUEST_TAKEPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                }
                break;
            default:
                break;
        }
    }
}
