/*
 * Completes the upload flow after the storage permission request. It closes the version dialog and
 * opens the download for bean.url only when every requested permission was granted.
 */
package com.norvefen.uhealth

import com.hjq.permissions.OnPermissionCallback
import com.norvefen.uhealth.dialog.VersionUploadDialog
import com.norvefen.uhealth.viewModel.model.AppVersionLastBean

class UploadPermissionCallback(
    private val build: VersionUploadDialog.Build,
    private val activity: MainActivity,
    private val bean: AppVersionLastBean,
) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // A partial grant returns early and leaves the dialog open.
        if (!all) {
            return
        } else {
            build.dismiss()
            activity.showDownDialog(bean.url)
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        // A denial only runs the interface's default behaviour.
        super.onDenied(permissions, never)

    }
}
