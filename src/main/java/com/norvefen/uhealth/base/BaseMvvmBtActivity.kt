/*
 * Base activity that builds its view model from the subclass's second type argument and guides the
 * user through Bluetooth permission and enable prompts. getBluePermission is the entry point. If
 * every permission is already held, it goes straight to btIsAllGranted and the open-Bluetooth
 * dialog. Otherwise it shows an explanation dialog, then either goes to the settings prompt when
 * the stored "don't ask again" flag is set, or waits for one result from permissionManager's flow
 * after asking for the permissions. That flag lives in MyMkv storage, is shared across calls, and
 * is reset whenever all permissions turn out granted.
 */
package com.norvefen.uhealth.base

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.dialog.OpenBleDialog
import com.norvefen.uhealth.dialog.PermissionDialog
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.log.model.BluetoothLog
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.utils.PermissionManager
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

abstract class BaseMvvmBtActivity<DB : ViewBinding, VM : ViewModel> :
    BaseDataBindActivity<DB>() {

    companion object {
        private const val KEY_BLE_DENIED_DONT_ASK = "ble_perm_denied_dont_ask"
    }

    /**
     * Reads and writes go straight to MyMkv on every access, so nothing is cached in the activity;
     * the value is false when nothing was stored.
     */
    protected var bleDeniedDontAskAgain: Boolean
        get() {
            val mkv = MyMkv.initialize()
            return mkv.decodeBool(KEY_BLE_DENIED_DONT_ASK, false)
        }
        set(value) {
            MyMkv.put(KEY_BLE_DENIED_DONT_ASK, value)
        }
    lateinit var mViewModel: VM
    lateinit var permissionManager: PermissionManager
    /**
     * Open-Bluetooth dialog, created lazily on first need in showOpenBleDialog and reused after
     * that.
     */
    var build: OpenBleDialog.Build? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets up the view model and permission manager before the parent's onCreate runs, so both
        // are ready for anything it triggers.
        initViewModel()
        super.onCreate(savedInstanceState)
    }

    private fun initViewModel() {
        val type = javaClass.genericSuperclass
        // Reads the second type argument of the direct generic superclass, so the concrete
        // activity must extend this class directly with concrete types; e.g. class X :
        // BaseMvvmBtActivity<XBinding, XViewModel>() yields XViewModel.
        val aClass = (type as ParameterizedType).actualTypeArguments[1] as Class<VM>
        mViewModel = ViewModelProvider(this).get(aClass)
        permissionManager = PermissionManager.from(this)
    }

    fun getBluePermission() {
        // Fast path when every Bluetooth permission is already held: the permanent-deny flag is
        // cleared and no explanation dialog is shown.
        if (checkSpecialPermission()) {
            bleDeniedDontAskAgain = false
            btIsAllGranted()
            showOpenBleDialog()
            return
        }
        // 权限未全部授予，先弹出说明弹窗
        val permissionExplanationDialog =
            PermissionDialog.Build(mContext).setCanceledOnTouchOutside(false)
        val hint = permissionManager.blePermissionReason()

        permissionExplanationDialog.setHintText(hint.first, hint.second)
        permissionExplanationDialog.show()

        // After a stored permanent denial, no system request is made; the explanation dialog stays
        // open behind the settings prompt, and that prompt's buttons close it.
        if (bleDeniedDontAskAgain) { // 已永久拒绝（勾选“不再提示”）：直接走“去设置”
            showBleGoSettingsWithReason(permissionExplanationDialog)
            return
        }

        // 每次调用前先清空旧结果，避免复用上一次结果
        permissionManager.clearPermissionResult()

        // The collector starts before requestPermissions at the end of this method. filterNotNull
        // skips null values, and first ends collection after a single result, so each call handles
        // exactly one outcome.
        lifecycleScope.launch {
            permissionManager.permissionResultFlow
                .filterNotNull()
                .first()
                .let { result ->
                    when {
                        // 1) 全部通过
                        result.isAllGranted -> {
                            bleDeniedDontAskAgain = false
                            permissionExplanationDialog.dismissDialog()
                            BluetoothLog.i("提示开启蓝牙dialog")
                            btIsAllGranted()
                            showOpenBleDialog()
                        }

                        // 2) 存在永久拒绝（勾选“不再询问”）
                        result.permanentlyDeniedPermissions.isNotEmpty() -> {
                            bleDeniedDontAskAgain = true
                            BluetoothLog.i(permissionManager.bleGoSettingsTips())
                            showBleGoSettingsWithReason(permissionExplanationDialog)
                        }

                        // 3) 仅本次被拒绝（未勾选“不再询问”）：关闭弹窗并提示
                        else -> {
                            permissionExplanationDialog.dismissDialog()
                            BluetoothLog.i("有权限未开启")
                            ToastUtils.show("有权限未开启")
                        }
                    }
                }
        }

        // ② 再请求权限
        permissionManager.requestPermissions(permissionManager.requestBluePermissions())
    }

    /**
     * 显示“去设置”引导弹窗。
     * @param reasonDialog 权限说明弹窗；点击“去打开”或取消时一并关闭。
     */
    protected fun showBleGoSettingsWithReason(
        reasonDialog: PermissionDialog.Build
    ) {
        // Both callbacks close the explanation dialog; the confirm callback also opens the app's
        // permission settings through XXPermissions.
        TipsDialog.Build(mContext).let { td ->
            td.setText(permissionManager.bleGoSettingsTips(), "去打开")
            td.getResult({
                // 先关说明弹窗
                reasonDialog.dismissDialog()
                // 跳设置
                XXPermissions.startPermissionActivity(mContext)
            }, {
                // 取消：关闭说明弹窗即可
                reasonDialog.dismissDialog()
            })
            td.show()
        }

    }

    fun checkSpecialPermission(): Boolean {
        val result = permissionManager.checkPermissions(permissionManager.requestBluePermissions())
        BluetoothLog.i(Build.VERSION.SDK_INT.toString() + " 获取蓝牙权限状态：" + result)
        return result
    }

    /**
     * 检测蓝牙是否可用
     */
    fun blueStat(): Boolean {
        // Returns true only when an adapter exists, a BLE scanner is available and the adapter is
        // enabled; a device without Bluetooth yields false.
        val defaultAdapter = BluetoothAdapter.getDefaultAdapter()   //获取本地蓝牙适配器，即蓝牙设备
        val bluetoothLeScanner = defaultAdapter?.bluetoothLeScanner //没开蓝牙这个为null
        if (defaultAdapter == null || bluetoothLeScanner == null) {
            return false
        } else {
            if (!defaultAdapter.isEnabled) {//蓝牙未开启
                return false
            }
        }
        return true
    }

    fun showOpenBleDialog() {
        // When Bluetooth is usable, nothing is shown and only a log line is written.
        if (!blueStat()) {
            BluetoothLog.i("蓝牙关闭状态，提示打开蓝牙dialog")
            if (build == null) {
                build = OpenBleDialog.Build(mContext)
                    .setGravity(Gravity.BOTTOM)
                    .getResult {
                        BluetoothLog.i("点击了立即开启蓝牙按钮")
                        // Starts the system request to turn Bluetooth on with startActivity, so no
                        // result is delivered back to this activity.
                        startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)) //请求开启蓝牙
                    }
            }
            // Dismisses any earlier showing of the reused dialog before showing it again.
            build?.dismiss()
            build?.show()
        } else {
            BluetoothLog.i("蓝牙已打开")
        }
    }

    fun hideKeyboard(view: View) {
        val imm =
            mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 asks for a plain hide; the view then also gives up focus.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }
}
