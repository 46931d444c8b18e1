/*
 * Handles the upload tap in the version dialog. If MANAGE_EXTERNAL_STORAGE is already granted, it
 * closes the dialog and starts downloading bean.url. Otherwise it requests that permission.
 */
package com.norvefen.uhealth

import com.hjq.permissions.XXPermissions
import com.norvefen.uhealth.dialog.VersionUploadDialog
import com.norvefen.uhealth.viewModel.model.AppVersionLastBean

class UploadItemClickListener(
    private val activity: MainActivity,
    private val build: VersionUploadDialog.Build,
    private val bean: AppVersionLastBean,
) : VersionUploadDialog.Build.OnItemClickListener {
    override fun onUploadClick() {
        if (XXPermissions.isGranted(
                activity.mContext, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            build.dismiss()
            activity.showDownDialog(bean.url)
        } else {
            // UploadPermissionCallback repeats the dismiss-and-download step, but only when the
            // request grants everything.
            XXPermissions.with(activity.mContext)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(UploadPermissionCallback(build, activity, bean))
        }
    }
}
