/*
 * Builds the activity's ViewModel from the subclass's second generic argument before the
 * superclass onCreate runs, and hides the loading indicator whenever a BaseViewModel posts
 * dismissLoading. It also runs permission flows for the camera, media images and all-files
 * storage. Each flow checks the grant first, then shows a PermissionDialog explaining why the
 * permission is needed. It then either asks through XXPermissions or, if a stored "denied, don't
 * ask again" flag is set, shows a TipsDialog that leads to the system permission settings. The
 * flags are kept in MyMkv, set on a permanent denial and cleared on any grant, and a last helper
 * confirms with the user before launching a WeChat mini program.
 */
package com.norvefen.uhealth.base

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.string
import com.norvefen.uhealth.dialog.PermissionDialog
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.MyMkv
import java.lang.reflect.ParameterizedType

/**
 * VM is read by reflection from the runtime class's direct superclass, so a subclass must extend
 * BaseMvvmActivity directly with concrete type arguments; an intermediate non-generic subclass
 * would make the cast in initViewModel fail.
 */
abstract class BaseMvvmActivity<DB : ViewBinding, VM : ViewModel>: BaseDataBindActivity<DB>() {

    companion object {
        /**
         * MyMkv keys for the persisted "don't ask again" flags, one per permission flow.
         */
        private const val KEY_CAMERA_DENIED_DONT_ASK = "camera_perm_denied_dont_ask"

        /**
         * 相册权限 Android 13+（API 33）
         */
        private const val KEY_MEDIA_DENIED_DONT_ASK = "media_images_perm_denied_dont_ask"

        /**
         * 全盘文件读写：API 30+ 为 MANAGE_EXTERNAL_STORAGE；Android 10 及以下为 READ_EXTERNAL_STORAGE
         */
        private const val KEY_FILE_DENIED_DONT_ASK = "file_storage_perm_denied_dont_ask"
    }

    /**
     * The JvmName renames the generated getter, which would otherwise clash on the JVM with the
     * explicit getMViewModel function below.
     */
    @get:JvmName("mViewModelValue")
    lateinit var mViewModel: VM

    fun getMViewModel(): VM = mViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so mViewModel is already assigned during the superclass's
        // onCreate; reading this lateinit property earlier throws
        // UninitializedPropertyAccessException.
        initViewModel()
        super.onCreate(savedInstanceState)
    }

    private fun initViewModel() {
        //创建ViewModel
        val type = javaClass.genericSuperclass
        // Throws ClassCastException if the superclass type is not parameterized; index 0 is DB and
        // index 1 is VM.
        val typeArguments = (type as ParameterizedType).actualTypeArguments
        // ViewModelProvider(this) scopes the instance to this activity, so the same ViewModel is
        // returned after a configuration change.
        mViewModel = ViewModelProvider(this).get(typeArguments[1] as Class<VM>)
        if (mViewModel is BaseViewModel) {
            (mViewModel as BaseViewModel).apply {
                // The observer is tied to the activity's lifecycle, so it stops receiving events
                // when the activity is destroyed.
                dismissLoading.observe(this@BaseMvvmActivity) {
                    this@BaseMvvmActivity.dismissLoading()
                }
            }
        }
    }

    /**
     * Persisted flag that defaults to false when nothing is stored; while true, cameraPermissions
     * skips the system request and offers the settings page instead.
     */
    protected var cameraDeniedDontAskAgain: Boolean
        get() = MyMkv.initialize().decodeBool(KEY_CAMERA_DENIED_DONT_ASK, false)
        set(value) = MyMkv.put(KEY_CAMERA_DENIED_DONT_ASK, value)

    /**
     * Holds only Permission.CAMERA; cameraPermissions checks and requests exactly this array, and
     * because the array is a public var, replacing it changes what that flow asks for.
     */
    var storage = arrayOf(Permission.CAMERA)

    protected var mediaImagesDeniedDontAskAgain: Boolean
        get() = MyMkv.initialize().decodeBool(KEY_MEDIA_DENIED_DONT_ASK, false)
        set(value) = MyMkv.put(KEY_MEDIA_DENIED_DONT_ASK, value)

    protected var fileStorageDeniedDontAskAgain: Boolean
        get() = MyMkv.initialize().decodeBool(KEY_FILE_DENIED_DONT_ASK, false)
        set(value) = MyMkv.put(KEY_FILE_DENIED_DONT_ASK, value)

    protected fun isFileStorageGranted(): Boolean {
        // API 30 and above checks MANAGE_EXTERNAL_STORAGE; lower levels check
        // READ_EXTERNAL_STORAGE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            XXPermissions.isGranted(getMContext(), Permission.MANAGE_EXTERNAL_STORAGE)
        } else {
            XXPermissions.isGranted(getMContext(), Permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * 管理文件权限的文案对（API 33+ 与 API 33 以下各用一套文案）。
     */
    protected fun manageFilePermissionReason(): Pair<String, String> {
        // The first element is the body text and the second is the title, in the same order as the
        // reason and reasonTitle parameters of fileStoragePermissions.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            string(getMContext(), R.string.permission_storage_reason_manage_file) to
                string(getMContext(), R.string.permission_storage_reason_manage_file_title)
        } else {
            string(getMContext(), R.string.permission_storage_reason_manage_file_below13) to
                string(getMContext(), R.string.permission_storage_reason_manage_file_below13_title)
        }
    }

    /**
     * 相机权限申请
     *
     * @param call 最终权限处理回调
     * @param requestDelayMs 弹权限对话框延迟时间
     * requestDelayMs = 0 即刻强制弹出申请权限对话框
     * requestDelayMs = x 延迟 x 毫秒弹出权限对话框
     * @return  权限说明弹窗，已授权时为 null
     */
    fun cameraPermissions(requestDelayMs: Long = 0, call: (Boolean) -> Unit): PermissionDialog.Build? {
        // When the permission is already granted, the stale flag is cleared and call(true) runs
        // synchronously; callers must handle the null return.
        if (XXPermissions.isGranted(getMContext(), storage)) {
            cameraDeniedDontAskAgain = false
            call(true)
            return null
        }
        val dialog = PermissionDialog.Build(getMContext()).setCanceledOnTouchOutside(false)
        dialog.setHintText(
            string(getMContext(), R.string.permission_storage_reason_camera),
            string(getMContext(), R.string.permission_storage_reason_cameraT_title)
        )
        // The dialog display and the request are bundled here so they can run either immediately
        // or after requestDelayMs.
        val fireRequest = Runnable {
            dialog.show()
            // If an earlier answer was "don't ask again", no system request is made; both buttons
            // dismiss the explanation and report false, even the one that opens settings.
            if (cameraDeniedDontAskAgain) {
                val tipsDialog = TipsDialog.Build(getMContext())
                tipsDialog.setText("在设置应用权限中开启相机权限", "去设置")
                tipsDialog.getResult({
                    dialog.dismissDialog()
                    XXPermissions.startPermissionActivity(getMContext())
                    call(false)
                }, {
                    dialog.dismissDialog()
                    call(false)
                })
                tipsDialog.show()
            } else {
                dialog.bringToFront()
                // Below API 30, bringToFront runs again 200 ms later, but only if the dialog still
                // exists and is showing.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    window.decorView.postDelayed({
                        val dlg = dialog.getDialog()
                        if (dlg != null && dlg.isShowing()) {
                            dialog.bringToFront()
                        }
                    }, 200)
                }
                // A grant clears the flag and reports true. A denial reports false and shows a
                // toast, and sets the flag only when doNotAskAgain is true, so the next call goes
                // straight to the settings tip.
                XXPermissions.with(getMContext()).permission(storage).request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        cameraDeniedDontAskAgain = false
                        call(true)
                        dialog.dismissDialog()
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        super.onDenied(permissions, doNotAskAgain)
                        call(false)
                        dialog.dismissDialog()
                        ToastUtils.show(string(getMContext(), R.string.permission_denied_keep_using))
                        if (doNotAskAgain) {
                            cameraDeniedDontAskAgain = true
                        }
                    }
                })
            }
        }
        // A delay of zero or less runs the flow inline. For example, 500 posts it to the decor
        // view for half a second, during which the returned dialog exists but is not yet shown.
        if (requestDelayMs > 0) {
            window.decorView.postDelayed(fireRequest, requestDelayMs)
        } else {
            fireRequest.run()
        }
        return dialog
    }

    /**
     * 相册存储权限（Android 13+：READ_MEDIA_IMAGES）。
     * 内部判断：已授权则直接 call(true)，不弹窗。
     */
    fun mediaImagesPermissions(call: (Boolean) -> Unit) {
        // Same pattern as the camera flow, but there is no delay option and nothing is returned.
        if (XXPermissions.isGranted(getMContext(), Permission.READ_MEDIA_IMAGES)) {
            mediaImagesDeniedDontAskAgain = false
            call(true)
            return
        }
        val dialog = PermissionDialog.Build(getMContext()).setCanceledOnTouchOutside(false)
        dialog.setHintText(
            string(getMContext(), R.string.permission_storage_reason_file_stroage),
            string(getMContext(), R.string.permission_storage_reason_file_stroage_title)
        )
        dialog.show()
        // The stored flag sends the user to the settings tip and returns before any system request
        // is made.
        if (mediaImagesDeniedDontAskAgain) {
            dialog.bringToFront()
            val tipsDialog = TipsDialog.Build(getMContext())
            tipsDialog.setText("在设置应用权限中开启相册权限", "去设置")
            tipsDialog.getResult({
                dialog.dismissDialog()
                XXPermissions.startPermissionActivity(getMContext())
                call(false)
            }, {
                dialog.dismissDialog()
                call(false)
            })
            tipsDialog.show()
            return
        }
        dialog.bringToFront()
        XXPermissions.with(getMContext()).permission(Permission.READ_MEDIA_IMAGES).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                mediaImagesDeniedDontAskAgain = false
                dialog.dismissDialog()
                // Reports allGranted from the callback rather than a fixed true.
                call(allGranted)
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                super.onDenied(permissions, doNotAskAgain)
                dialog.dismissDialog()
                call(false)
                ToastUtils.show(string(getMContext(), R.string.permission_denied_keep_using))
                if (doNotAskAgain) {
                    mediaImagesDeniedDontAskAgain = true
                }
            }
        })
    }

    /**
     * 申请全盘文件读写权限（MANAGE_EXTERNAL_STORAGE）
     *
     * @param call        申请最终结果回调
     */
    fun fileStoragePermissions(reason: String, reasonTitle: String, openTips: String, call: (isGranted: Boolean) -> Unit) {
        // Uses the version-dependent check in isFileStorageGranted, while requestPermission below
        // always requests MANAGE_EXTERNAL_STORAGE.
        if (isFileStorageGranted()) {
            fileStorageDeniedDontAskAgain = false
            call(true)
            return
        }
        val dialog = PermissionDialog.Build(getMContext()).setCanceledOnTouchOutside(false)
        dialog.setHintText(reason, reasonTitle)
        dialog.show()
        // Shared by the stored-flag path and the permanent-denial path; it turns off background
        // dim on the tips dialog, and each button dismisses the explanation and reports false.
        fun guideToSettings() {
            dialog.bringToFront()
            val tipsDialog = TipsDialog.Build(getMContext())
            tipsDialog.setBackgroundDimEnabled(false)
            tipsDialog.setText("在设置应用权限中开启存储权限", "去设置")
            tipsDialog.getResult({
                dialog.dismissDialog()
                XXPermissions.startPermissionActivity(getMContext())
                call(false)
            }, {
                dialog.dismissDialog()
                call(false)
            })
            tipsDialog.show()
        }
        if (fileStorageDeniedDontAskAgain) {
            guideToSettings()
            return
        }
        fun requestPermission() {
            XXPermissions.with(getMContext()).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    fileStorageDeniedDontAskAgain = false
                    dialog.dismissDialog()
                    call(allGranted)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    // On a permanent denial the explanation dialog stays open and control passes
                    // to guideToSettings, which then calls call once; the early return keeps the
                    // toast and a second call(false) from happening.
                    if (doNotAskAgain) {
                        fileStorageDeniedDontAskAgain = true
                        guideToSettings()
                        return
                    }
                    dialog.dismissDialog()
                    ToastUtils.show(string(getMContext(), R.string.permission_denied_keep_using))
                    call(false)
                }
            })
        }
        // On API 30 and above, a TipsDialog with openTips must be confirmed before the request is
        // made; cancelling dismisses everything and reports false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val tipsDialog = TipsDialog.Build(getMContext())
            tipsDialog.setText(openTips, "去开启")
            tipsDialog.getResult({
                requestPermission()
            }, {
                dialog.dismissDialog()
                call(false)
            })
            tipsDialog.show()
        } else {
            dialog.bringToFront()
            requestPermission()
        }
    }

    /**
     * 带回调的跳转微信小程序
     * @param [appId] 小程序id
     * @param [userName] 小程序 username
     * @param [path] 拉起小程序页面的可带参路径
     * @param [call] 拉起小程序成功之后的回调
     */
    fun jumpApplet(appId: String, userName: String, path: String, call: (()->Unit)? = null) {
        // An empty appId does nothing: no dialog appears and call is never invoked.
        if (AtyUtils.isStringNotEmpty(appId)) {
            // 回调提示拉起小程序提示框
            val dialog = TipsDialog.Build(getMContext())
            dialog.setText("即将打开示例微信小程序", "确定")
            // Only the confirm action is given to getResult, so dismissing the tip has no effect
            // here.
            dialog.getResult {
                val api = WXAPIFactory.createWXAPI(getMContext(), appId)
                // Without WeChat installed, a toast is shown and call is not invoked.
                if (!api.isWXAppInstalled) {
                    ToastUtils.show("请安装微信")
                } else {
                    // 将该app注册到微信
                    api.registerApp(appId)
                    //拉起小程序
                    val req = WXLaunchMiniProgram.Req()
                    //填小程序原始id
                    req.userName = userName
                    // Fills the target page path from the caller's path argument.
                    req.path = path
                    //正式版
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                    //拉起小程序
                    api.sendReq(req)
                    // 回调拉起小程序成功回调
                    call?.invoke()
                }
            }
            dialog.show()
        }
    }

}
