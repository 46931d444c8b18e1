/*
 * Adds the Bluetooth permission and enable flow for device pages. getBluePermission checks the
 * permissions via PermissionManager; when they are granted it goes to showOpenBleDialog, which
 * asks to turn Bluetooth on only when blueStat reports the adapter missing or off. Otherwise it
 * shows a reason dialog, then either offers the settings page, when an earlier permanent denial is
 * stored in MMKV, or requests the permissions and waits on permissionResultFlow. The stored flag
 * is set on a permanent denial and cleared whenever the permissions are found granted.
 */
package com.norvefen.uhealth.view.compose

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.content.Intent
import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.dialog.OpenBleDialog
import com.norvefen.uhealth.dialog.PermissionDialog
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.log.model.BluetoothLog
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.utils.PermissionManager
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 项目 Compose 设备页面的基类，处理蓝牙相关通用能力（权限申请、蓝牙状态检测）。
 *
 * 子类需实现 [initView]，在其中调用 [setBaseContent] 提供对应设备的 UI。
 *
 * @see BaseComposeActivity 普通页面基类，处理边到边、悬浮按钮与内边距，不涉及蓝牙
 */
abstract class BaseDeviceComposeActivity : BaseComposeActivity() {

    /**
     * 读取用户是否曾选择「不再询问」蓝牙权限。
     */
    private fun getBleDeniedDontAskAgain(): Boolean =
        MyMkv.initialize().decodeBool(KEY_BLE_DENIED_DONT_ASK, false)

    private fun setBleDeniedDontAskAgain(value: Boolean) {
        MyMkv.put(KEY_BLE_DENIED_DONT_ASK, value)
    }

    fun getBluePermission() {
        val permissionManager = PermissionManager.from(this)
        if (checkSpecialPermission()) {
            setBleDeniedDontAskAgain(false)
            showOpenBleDialog()
            return
        }
        // The reason dialog stays open behind the request or settings tip, and each outcome branch
        // below dismisses it.
        val dialog = PermissionDialog.Build(this)
            .setCanceledOnTouchOutside(false)
            .apply {
                val (desc, details) = permissionManager.blePermissionReason()
                setHintText(desc, details)
            }
        dialog.show()
        // A stored permanent denial skips the request entirely and offers the app's permission
        // settings page instead.
        if (getBleDeniedDontAskAgain()) {
            TipsDialog.Build(this).apply {
                setText(permissionManager.bleGoSettingsTips(), "去打开")
                getResult(
                    {
                        dialog.dismissDialog()
                        XXPermissions.startPermissionActivity(this@BaseDeviceComposeActivity)
                    },
                    {
                        dialog.dismissDialog()
                    }
                )
            }.show()
            return
        }
        // Cleared first so that a result left from an earlier request is not taken as the answer
        // to this one.
        permissionManager.clearPermissionResult()
        // Launched before requestPermissions at the end; the first non-null result then picks one
        // of three outcomes: all granted, some permanently denied, or denied without permanence.
        lifecycleScope.launch {
            val result = permissionManager.permissionResultFlow
                .filterNotNull()
                .first()  // Flow 首帧 null，需等待权限回调后才有值，继续分支判断
            if (result.isAllGranted) {
                // 恢复标记并弹框
                setBleDeniedDontAskAgain(false)
                dialog.dismissDialog()
                showOpenBleDialog()
            }else if(result.permanentlyDeniedPermissions.isNotEmpty()) {
                //设定标记
                setBleDeniedDontAskAgain(true)
                // Storing the flag makes the next call go straight to the settings tip without
                // requesting again.
                TipsDialog.Build(this@BaseDeviceComposeActivity).apply {
                    setText(permissionManager.bleGoSettingsTips(), "去打开")
                    getResult(
                        {
                            dialog.dismissDialog()
                            XXPermissions.startPermissionActivity(this@BaseDeviceComposeActivity)
                        },
                        {
                            dialog.dismissDialog()
                        }
                    )
                }.show()
            }else {
                // A plain denial only closes the dialog and shows a toast; the flag is left
                // unchanged.
                dialog.dismissDialog()
                ToastUtils.show("有权限未开启")
            }
        }
        permissionManager.requestPermissions(permissionManager.requestBluePermissions())
    }

    /**
     * 获取申请蓝牙对应的权限和验证
     */
    fun checkSpecialPermission(): Boolean {
        val permissionManager = PermissionManager.from(this)
        return permissionManager.checkPermissions(permissionManager.requestBluePermissions())
    }

    /**
     * 获取当前蓝牙是否开启
     */
    fun blueStat(): Boolean {
        // getDefaultAdapter is null on devices without Bluetooth, and the LE scanner is null while
        // Bluetooth is off, so either null yields false.
        val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        val bluetoothLeScanner: BluetoothLeScanner? = bluetoothAdapter?.bluetoothLeScanner
        if (bluetoothAdapter == null || bluetoothLeScanner == null) {
            //设备不支持蓝牙，对象创建失败
            return false
        } else {
            if (!bluetoothAdapter.isEnabled) {
                return false
            }
        }
        return true
    }

    /**
     * 权限已授予但蓝牙未开启时，弹窗提示用户开启蓝牙。
     */
    fun showOpenBleDialog() {
        // Does nothing when Bluetooth is already usable; the button launches the system
        // ACTION_REQUEST_ENABLE prompt.
        if (!blueStat()) {
            OpenBleDialog.Build(this).setGravity(Gravity.BOTTOM)
                .getResult {
                    BluetoothLog.i("在设备详情页面点击了立即开启蓝牙按钮")
                    startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                }.show()
        }
    }

    companion object {
        /** MMKV 键：标记用户是否曾选「不再询问」蓝牙权限，用于判断是否需弹窗引导至设置 */
        private const val KEY_BLE_DENIED_DONT_ASK = "ble_perm_denied_dont_ask"
    }
}
