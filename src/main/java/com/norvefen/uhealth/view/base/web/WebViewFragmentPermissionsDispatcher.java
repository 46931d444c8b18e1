/*
 * Runs the fragment's photo and library actions behind runtime permission checks. Each
 * WithPermissionCheck method calls the action at once when every listed permission is held, or
 * otherwise asks through the fragment with its own request code. The fragment forwards the answer
 * to onRequestPermissionsResult, which runs the action only if all were granted.
 */
package com.norvefen.uhealth.view.base.web;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class WebViewFragmentPermissionsDispatcher {

    static void onRequestPermissionsResult(WebViewFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            // Unknown request codes, such as the fragment's activity-result codes, fall through
            // and do nothing.
            case REQUEST_TAKEPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                }
                break;
            case REQUEST_CHOOSEIMAGEFROMLIBRARY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.chooseImageFromLibrary();
                }
                break;
            default:
                break;
        }
    }

    private static final int REQUEST_TAKEPHOTO = 8;

    /**
     * Taking a photo needs both camera and storage-write permission; missing either one requests
     * the pair.
     */
    private static final String[] PERMISSION_TAKEPHOTO = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private WebViewFragmentPermissionsDispatcher() {
    }

    static void takePhotoWithPermissionCheck(WebViewFragment target) {
        FragmentActivity requireActivity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(requireActivity, PERMISSION_TAKEPHOTO)) {
            target.takePhoto();
        } else {
            // Requesting through the fragment routes the answer to the fragment's
            // onRequestPermissionsResult, not the activity's.
            target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
        }
    }

    private static final int REQUEST_CHOOSEIMAGEFROMLIBRARY = 7;

    private static final String[] PERMISSION_CHOOSEIMAGEFROMLIBRARY = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

    static void chooseImageFromLibraryWithPermissionCheck(WebViewFragment target) {
        FragmentActivity requireActivity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(requireActivity, PERMISSION_CHOOSEIMAGEFROMLIBRARY)) {
            target.chooseImageFromLibrary();
        } else {
            target.requestPermissions(PERMISSION_CHOOSEIMAGEFROMLIBRARY, REQUEST_CHOOSEIMAGEFROMLIBRARY);
        }
    }
}
