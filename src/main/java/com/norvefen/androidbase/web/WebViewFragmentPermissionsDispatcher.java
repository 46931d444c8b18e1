/*
 * Gates the fragment's photo-taking and library-picking actions behind runtime permission checks.
 * Each WithPermissionCheck method runs the action at once if the activity already holds every
 * listed permission, and otherwise asks the fragment to request them under a request code. When
 * the result arrives, onRequestPermissionsResult does not handle it directly: it builds a join
 * point and hands PermissionTipUtil's aspect a closure whose run calls
 * doOnRequestPermissionsResult. That method repeats the action only if verifyPermissions accepts
 * the grant results.
 */
package com.norvefen.androidbase.web;

import com.norvefen.uhealth.global.utils.PermissionTipUtil;

final class WebViewFragmentPermissionsDispatcher {

  /**
   * Request codes 0 and 1 tell doOnRequestPermissionsResult which action to repeat once the
   * permission dialog returns.
   */
  private static final int REQUEST_CHOOSEIMAGEFROMLIBRARY = 0;

  private static final String[] PERMISSION_CHOOSEIMAGEFROMLIBRARY = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

  private static final int REQUEST_TAKEPHOTO = 1;

  private static final String[] PERMISSION_TAKEPHOTO = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  static {
      initJoinPoints();
  }

  /**
   * Set once by initJoinPoints from the static block above; because it has no initializer of its
   * own, declaring it after the block does not reset it to null.
   */
  private static org.aspectj.lang.JoinPoint.StaticPart onRequestPermissionsResultJoinPoint;
  private static void initJoinPoints() {
      org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("WebViewFragmentPermissionsDispatcher.java", WebViewFragmentPermissionsDispatcher.class);
      onRequestPermissionsResultJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("8", "onRequestPermissionsResult", "com.norvefen.androidbase.web.WebViewFragmentPermissionsDispatcher", "com.norvefen.androidbase.web.WebViewFragment:int:[I", "target:requestCode:grantResults", "", "void"), 38);
  }

  private WebViewFragmentPermissionsDispatcher() {
  }

  static void takePhotoWithPermissionCheck(WebViewFragment target) {
    androidx.fragment.app.FragmentActivity requireActivity = target.requireActivity();
    String[] permission = PERMISSION_TAKEPHOTO;
    // If the permissions are already held, the photo is taken at once; otherwise the same action
    // is retried from doOnRequestPermissionsResult under REQUEST_TAKEPHOTO.
    if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(requireActivity, permission)) {
        target.takePhoto();
    } else {
        target.requestPermissions(permission, REQUEST_TAKEPHOTO);
    }
  }

  static void chooseImageFromLibraryWithPermissionCheck(WebViewFragment target) {
      androidx.fragment.app.FragmentActivity requireActivity = target.requireActivity();
    String[] permission = PERMISSION_CHOOSEIMAGEFROMLIBRARY;
    if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(requireActivity, permission)) {
        target.chooseImageFromLibrary();
    } else {
        target.requestPermissions(permission, REQUEST_CHOOSEIMAGEFROMLIBRARY);
    }
  }

  static void onRequestPermissionsResult(WebViewFragment target, int requestCode, int[] grantResults) {
    // The join point carries null this and target because the method is static; requestCode is
    // boxed so all three arguments fit in one Object array.
    org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onRequestPermissionsResultJoinPoint, null, null, new Object[]{target, org.aspectj.runtime.internal.Conversions.intObject(requestCode), grantResults});
      // The closure state repeats the same arguments plus the join point, in the order
      // AjcClosure1.run unpacks them.
      PermissionTipUtil.aspectOf().onPermissionRequest(new WebViewFragmentPermissionsDispatcher$AjcClosure1(new Object[]{target, org.aspectj.runtime.internal.Conversions.intObject(requestCode), grantResults, joinPoint}).linkClosureAndJoinPoint(65536));
  }

  final static void doOnRequestPermissionsResult(WebViewFragment target, int requestCode, int[] grantResults, org.aspectj.lang.JoinPoint joinPoint) {
    // An unknown request code, or a denied permission, ends here with no action and no message.
    switch (requestCode) {
      case REQUEST_CHOOSEIMAGEFROMLIBRARY:
          if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
              target.chooseImageFromLibrary();
          }
          break;
      case REQUEST_TAKEPHOTO:
          if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
              target.takePhoto();
          }
          break;
      }
  }
}
