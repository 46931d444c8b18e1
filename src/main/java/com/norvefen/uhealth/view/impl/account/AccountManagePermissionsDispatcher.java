/*
 * Lets showChooseDialog run only once the camera and external-storage write permissions are both
 * held. When they are held, the dialog opens at once. Otherwise they are requested with code 0,
 * and AccountManage forwards the answer back here.
 */
package com.norvefen.uhealth.view.impl.account;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AccountManagePermissionsDispatcher {
  private static final int REQUEST_SHOWCHOOSEDIALOG = 0;

  private static final String[] PERMISSION_SHOWCHOOSEDIALOG = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private AccountManagePermissionsDispatcher() {
  }

  static void showChooseDialogWithPermissionCheck(AccountManage target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOOSEDIALOG)) {
      target.showChooseDialog();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOOSEDIALOG, REQUEST_SHOWCHOOSEDIALOG);
    }
  }

  // The PermissionTipUtil aspect hides the permission tip around this call.
  static void onRequestPermissionsResult(AccountManage target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCHOOSEDIALOG:
      // Any refused entry in grantResults leads to the refusal toast instead of the chooser.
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
}
