/*
 * Runs the settings screen. initView wires its rows to other screens, to a mini-program jump and
 * to a logout that needs confirming, and it requests user info. initClick handles the voice switch
 * and the web pages. httpSuccess registers LiveData observers. One keeps the voice switch and the
 * "voiceSwitch" key in MyMkv in step with the user record. The other reacts to version info by
 * offering an update dialog. Accepting the update, once MANAGE_EXTERNAL_STORAGE is held, leads to
 * showDownDialog, which starts the download through SettingViewModel and shows progress until it
 * reaches 100.
 */
package com.norvefen.uhealth.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.databinding.ActivitySettingBinding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.dialog.VersionProgressDialog
import com.norvefen.uhealth.dialog.VersionUploadDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.utils.Utils
import com.norvefen.uhealth.view.activity.user.HomeMemberManageActivity
import com.norvefen.uhealth.view.compose.log.LogActivity
import com.norvefen.uhealth.viewModel.HealthViewModel
import com.norvefen.uhealth.viewModel.SettingViewModel
import com.norvefen.uhealth.viewModel.UserViewModel
import java.io.File

class SettingActivity : BaseMvvmActivity<ActivitySettingBinding, SettingViewModel>() {

    /**
     * Here userViewModel supplies the user record and the voice-switch update, while
     * healthViewModel is used only for the mini-program lookup.
     */
    val userViewModel by viewModels<UserViewModel>()
    val healthViewModel by viewModels<HealthViewModel>()

    override fun httpSuccess() {
        super.httpSuccess()

        // The switch is on only when the server value is exactly "1". A null user or any other
        // value turns it off.
        userViewModel.userInfoBeanLiveData.observe(this) {
            mBinding.switch1.isChecked = it?.voiceSwitch == "1"

            // The value is read back from the switch rather than from the bean, so the stored
            // value is always "1" or "0".
            MyMkv.put("voiceSwitch", if (mBinding.switch1.isChecked) "1" else "0")

        }

        // A null bean is ignored without any toast.
        mViewModel.versionBeanLiveData.observe(this) {
            if (it != null) {
                val packageInfo = mContext.packageManager.getPackageInfo(
                    mContext.packageName,
                    0
                )
                // Compares the installed versionCode with the server's. For example, installed 12
                // against server 13 opens the dialog, while 13 against 13 or 14 against 13 shows
                // the up-to-date toast in the else branch.
                if (packageInfo.versionCode < it.versionCode!!) {
                    val build = VersionUploadDialog.Build(mContext)
                        .setGravity(Gravity.CENTER) as VersionUploadDialog.Build
                    // Outside touches (here) and the back key (setCancelable below) cannot close
                    // the dialog, so the user has to use its buttons.
                    build.setCanceledOnTouchOutside(false)
                    build.setVersionInfo(
                        it.version,
                        it.note
                    )
                    build.setCancelable(false)
                    // Only isMust == "0" shows the skip button. Any other value, null included,
                    // hides it and leaves the update as the only way out.
                    if (it.isMust == "0") {
                        build.setNoUpdateButton(View.VISIBLE)
                    } else {
                        build.setNoUpdateButton(View.GONE)
                    }
                    build.setOnItemClickListener(object : VersionUploadDialog.Build.OnItemClickListener{
                        override fun onUploadClick() {
                            // Storage access is checked first. If it is already held, the dialog
                            // closes and the download starts at once.
                            val grant =
                                XXPermissions.isGranted(
                                    mContext,
                                    Permission.MANAGE_EXTERNAL_STORAGE
                                )
                            if (grant) {
                                build.dismiss()
                                val url = it.url

                                showDownDialog(url)
                            } else {
                                // Otherwise the permission is requested. The download starts only
                                // when the callback reports that all requested permissions were
                                // granted. On denial, nothing beyond the default handling happens
                                // and the update dialog stays open.
                                XXPermissions.with(mContext).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                    .request(object : OnPermissionCallback {
                                        override fun onGranted(
                                            permissions: MutableList<String>,
                                            all: Boolean
                                        ) {
                                            if (!all) {
                                                return
                                            }
                                            build.dismiss()
                                            val url = it.url

                                            showDownDialog(url)
                                        }

                                        override fun onDenied(
                                            permissions: MutableList<String>,
                                            never: Boolean
                                        ) {
                                            super.onDenied(permissions, never)
                                        }
                                    })
                            }
                        }

                    })
                    build.show()
                } else {
                    ToastUtils.show("当前已经是最新版本啦")
                }
            }
        }

    }

    /**
     * Shows a progress dialog that cannot be cancelled, whose result callback cancels the download
     * job in the view model. It then starts downLoadApkFile and observes progressLiveData. Each
     * progress value is written into the dialog's text as a percentage, and the dialog closes when
     * the value equals exactly 100.
     */
    fun showDownDialog(url: String) {
        val build = VersionProgressDialog.Build(mContext)
            .setGravity(Gravity.CENTER) as VersionProgressDialog.Build
        val dialog = build.getResult {
            mViewModel.cancelProgressUrlJob()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        mViewModel.downLoadApkFile(url, mContext)
        // The observer is attached after the download starts. LiveData still hands it the latest
        // value set so far once it is active.
        mViewModel.progressLiveData.observe(this) {
            dialog.getText().text = "正在下载更新${it}%..."
            if (it == 100) {
                dialog.dismiss()
            }
        }
    }

    /**
     * Shares the APK through FileProvider under the authority packageName + ".fileprovider" and
     * grants the receiving installer read access to that content URI. Any exception, such as
     * getUriForFile rejecting a file outside the provider's configured paths, is printed and
     * reported with a toast.
     */
    private fun installApk(apkFile: File) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            val uri: Uri = FileProvider.getUriForFile(
                mContext,
                mContext.packageName + ".fileprovider",
                apkFile
            )
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            mContext.startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ToastUtils.show("安装失败")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rlAccountSafe.setOnClickListener {
            ActivityUtils.startActivity(AccountSafeActivity::class.java)
        }
        mBinding.rlSmartVoice.setOnClickListener {
            ActivityUtils.startActivity(SmartVoiceActivity::class.java)
        }
        mBinding.rlReportSuggest.setOnClickListener {
            ActivityUtils.startActivity(ReportAndSuggestActivity::class.java)
        }
        mBinding.appRunLog.setOnClickListener {
            ActivityUtils.startActivity(LogActivity::class.java)
        }
        mBinding.rlHomeMember.setOnClickListener {
            ActivityUtils.startActivity(HomeMemberManageActivity::class.java)
        }
        // Fetches the mini-program list and calls jumpApplet for each entry whose type is 4. An
        // exception from one entry is swallowed, so the later entries are still tried. A null
        // result or an empty list does nothing.
        mBinding.rlUserPlan.onClick {
            healthViewModel.chatCenter {
                if (it != null && it.smallProgramList.isNotEmpty()) {
                    for (model in it.smallProgramList) {
                        try {
                            if (model.type == 4) {
                                jumpApplet(model.appId, model.appUserName, model.path)
                            }
                        } catch (e: Exception) {
                            // a failed jump is ignored
                        }
                    }
                }
            }
        }
        // Logging out first needs confirmation in TipsDialog. After that the loading view shows,
        // push unregistration runs, and preLogin runs in its callback.
        mBinding.sllLogOut.setOnClickListener {
            val build = TipsDialog.Build(mContext)
                .setGravity(Gravity.CENTER) as TipsDialog.Build
            build.setText("确认退出当前账户吗？", "确认")
            build.getResult {
                showLoading()
                mViewModel.unregisterPush {
                    preLogin()
                }
            }
            build.show()
        }
        mBinding.rlVersionUpload.setOnClickListener {
            mViewModel.getAppVersionInfo()
        }
        // The switch state from this request arrives through the userInfoBeanLiveData observer set
        // up in httpSuccess.
        userViewModel.getUserInfo()
        mBinding.tvVerion.text = "V${Utils.getVersionName(mContext)}"
    }

    override fun initClick() {
        super.initClick()
        // The switch flips locally first, and then the new value is sent to the server. MyMkv is
        // written from the setUserInoBeanLiveData observer, not here.
        mBinding.ivSwitch.onClick {
            mBinding.switch1.isChecked = !mBinding.switch1.isChecked
            userViewModel.updateUserInfoToService(
                "voiceSwitch",
                if (mBinding.switch1.isChecked) "1" else "0"
            )
        }
        // The stored value copies the switch's current state and not the response content.
        userViewModel.setUserInoBeanLiveData.observe(this) {
            MyMkv.put("voiceSwitch", if (mBinding.switch1.isChecked) "1" else "0")
        }

        mBinding.resla2.onClick {
            openWebPage("https://agreements.example/licence/licence.html", "用户协议")
        }

        mBinding.resla1.onClick {
            openWebPage("https://agreements.example/privacyAgreement/privacyAgreement.html", "隐私政策")
        }

        mBinding.rlPersonalInfoList.onClick {
            openWebPage(
                "https://pages.example/static-pages/personal_info_list.html",
                getString(R.string.collected_personal_info_list)
            )
        }

        mBinding.rlSdkShareList.onClick {
            openWebPage(
                "https://pages.example/static-pages/sdk_share_list.html",
                getString(R.string.sdk_share_list)
            )
        }
    }

    /**
     * Opens WebViewActivity, passing the page address in the "url" extra and its heading in the
     * "title" extra.
     */
    private fun openWebPage(url: String, title: String) {
        val intent = Intent(mContext, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        ActivityUtils.startActivity(intent)
    }

}
