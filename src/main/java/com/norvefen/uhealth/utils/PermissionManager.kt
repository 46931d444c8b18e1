/*
 * Wraps Android runtime permission checks and requests for one activity, optionally routed through
 * a fragment. `requestPermissions` asks the system only for permissions not yet held. The launcher
 * callback sorts the answer into granted, denied and permanently denied lists and publishes it on
 * a StateFlow; the flow is also set directly when nothing is missing. Observers collect that flow,
 * and `clearPermissionResult` resets it to null between requests. The launcher is registered while
 * the object is being constructed, so an instance must be created before its activity or fragment
 * reaches STARTED, as the Activity Result API requires.
 */
package com.norvefen.uhealth.utils

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.norvefen.uhealth.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 权限管理器
 * 统一管理所有权限操作
 */
class PermissionManager(
    private val activity: ComponentActivity,
    private val fragment: Fragment? = null
) {

    // 权限回调接口
    interface PermissionListener {
        fun onResult(result: PermissionResult)
    }

    // 权限结果数据类
    data class PermissionResult(
        val grantedPermissions: List<String>,      // 已授予的权限
        val deniedPermissions: List<String>,       // 被拒绝的权限
        val permanentlyDeniedPermissions: List<String> // 被永久拒绝的权限（可引导去设置页）
    ) {
        /**
         * Only the denied list is consulted, so a result with no permissions at all counts as all
         * granted. Permanently denied entries are always also in the denied list.
         */
        val isAllGranted: Boolean
            get() = deniedPermissions.isEmpty()
    }

    // 特殊权限枚举
    enum class SpecialPermission {
        NOTIFICATION,           // 通知权限
        READ_MEDIA_IMAGES,      // 读取媒体图片 (Android 13+)
        READ_MEDIA_VIDEO,       // 读取媒体视频 (Android 13+)
        READ_MEDIA_AUDIO        // 读取媒体音频 (Android 13+)
    }

    companion object {
        fun from(activity: ComponentActivity): PermissionManager {
            return PermissionManager(activity)
        }

        fun from(fragment: Fragment): PermissionManager {
            // `requireActivity` throws if the fragment is not yet attached, so this factory can
            // only run once the fragment has a host activity.
            return PermissionManager(fragment.requireActivity(), fragment)
        }
    }

    // 权限结果Flow
    val _permissionResultFlow = MutableStateFlow<PermissionResult?>(null)
    /**
     * A StateFlow drops a value equal to the current one. Because `PermissionResult` is a data
     * class, a repeated identical result does not re-emit unless the flow was first reset to null.
     */
    val permissionResultFlow: StateFlow<PermissionResult?> = _permissionResultFlow.asStateFlow()

    // 权限请求启动器
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        if (fragment != null) {
            // Registering through the fragment ties the callback to the fragment's lifecycle
            // instead of the activity's. Rationale checks below follow the same choice.
            fragment.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result -> handlePermissionResult(result) }
        } else {
            activity.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result -> handlePermissionResult(result) }
        }

    /**
     * 处理权限请求结果
     */
    private fun handlePermissionResult(result: Map<String, Boolean>) {
        val granted = mutableListOf<String>()
        val denied = mutableListOf<String>()
        val permanentlyDenied = mutableListOf<String>()

        result.forEach { (permission, isGranted) ->
            if (isGranted) {
                granted.add(permission)
            } else {
                denied.add(permission)
                // After a denial, a false rationale flag means the system will not show the dialog
                // again. For example, `{RECORD_AUDIO: false}` with rationale false lands in both
                // `denied` and `permanentlyDenied`, and only the settings page can grant it.
                if (!shouldShowRequestPermissionRationale(permission)) {
                    LogT.i("禁用的权限:$permission")
                    // 用户选择了"不再询问"，只有跳转系统设置去开启权限
                    permanentlyDenied.add(permission)
                }
            }
        }

        val permissionResult = PermissionResult(granted, denied, permanentlyDenied)
        // Publishing here is the only way launcher results reach callers; nothing is returned
        // directly.
        _permissionResultFlow.value = permissionResult
    }

    /**
     * 检查单个权限
     */
    fun checkPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 检查多个权限是否都已授予
     */
    fun checkPermissions(permissions: List<String>): Boolean {
        return permissions.all { checkPermission(it) }
    }

    /**
     * 请求单个权限
     */
    fun requestPermission(permission: String) {
        requestPermissions(listOf(permission))
    }

    /**重置权限授权结果*/
    fun clearPermissionResult(){
        // Resetting to null lets collectors tell a new result apart from a stale one, and lets an
        // identical later result emit again.
        _permissionResultFlow.value = null
    }

    /**
     * 请求多个权限
     */
    fun requestPermissions(permissions: List<String>) {
        // Only missing permissions are launched. For `[A, B]` with A already granted, only B is
        // requested, so the published result lists just B and omits A. An empty input takes the
        // else branch and publishes an all-empty, all-granted result.
        val missingPermissions = permissions.filter { !checkPermission(it) }
        if (missingPermissions.isNotEmpty()) {
            permissionLauncher.launch(missingPermissions.toTypedArray())
        } else {
            // 所有权限已授予
            val result = PermissionResult(permissions, emptyList(), emptyList())
            // Set without launching, so no system dialog appears and collectors still receive a
            // result.
            _permissionResultFlow.value = result
        }
    }

    /**
     * 是否应该显示权限说明
     */
    private fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return if (fragment != null) {
            fragment.shouldShowRequestPermissionRationale(permission)
        } else {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }
    }

    /**
     * 打开应用设置页面
     */
    fun openAppSettings() {
        // Opens this app's system details page. Changes the user makes there are not written to
        // the flow, so callers must check again afterwards.
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }

    /**
     * 检查特殊权限
     */
    fun checkSpecialPermission(permission: SpecialPermission): Boolean {
        return when (permission) {
            SpecialPermission.NOTIFICATION -> {
                // Below API 33 there is no runtime notification permission, so this always reports
                // true.
                if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) ==
                            PackageManager.PERMISSION_GRANTED
                }
                else return true
            }
            SpecialPermission.READ_MEDIA_IMAGES -> {
                // Below API 33 all three media kinds fall back to the same `READ_EXTERNAL_STORAGE`
                // check, so granting it satisfies every media type there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) ==
                            PackageManager.PERMISSION_GRANTED
                } else {
                    return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED
                }
            }
            SpecialPermission.READ_MEDIA_VIDEO -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO) ==
                            PackageManager.PERMISSION_GRANTED
                } else {
                    return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED
                }
            }
            SpecialPermission.READ_MEDIA_AUDIO -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_AUDIO) ==
                            PackageManager.PERMISSION_GRANTED
                } else {
                    return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED
                }
            }
        }
    }

    val permission30 = listOf(
        Manifest.permission.BLUETOOTH_ADMIN,
        Manifest.permission.BLUETOOTH
    )

    val permission = listOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    val permissionMic = listOf(
        Manifest.permission.RECORD_AUDIO
    )

    val permission31 = listOf(
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_ADVERTISE,
        Manifest.permission.BLUETOOTH_CONNECT
    )

    /**
     * 动态获取蓝牙权限
     * 在Android 12版本以下，需要定位权限，否则扫描不到蓝牙
     */
    fun requestBluePermissions():List<String>{
        // The flag is derived purely from the SDK level (below API 31) and checks no grant. It
        // selects which permission set is returned.
        val hasLocationPermission =Build.VERSION.SDK_INT < Build.VERSION_CODES.S

        return if (hasLocationPermission){
            // Gives four permissions in this order: `BLUETOOTH_ADMIN`, `BLUETOOTH`, coarse
            // location, fine location.
            permission30 + permission
        }else{
            permission31
        }
    }
    /**
     * Uses the same SDK split as `requestBluePermissions`. The first element comes from the reason
     * resource and the second from the title resource, so callers must destructure in that order.
     */
    fun blePermissionReason():Pair<String,String>{
        val hasLocationPermission =Build.VERSION.SDK_INT < Build.VERSION_CODES.S

        return if (hasLocationPermission){
            Pair(activity.getString(R.string.permission_storage_reason_ble_below12),activity.getString(R.string.permission_storage_reason_ble_below12_title))
        }else{
            Pair(activity.getString(R.string.permission_storage_reason_ble),activity.getString(R.string.permission_storage_reason_ble_title))
        }
    }

    /**
     * Picks the hint matching which permission set `requestBluePermissions` asked for on this SDK
     * level: location below API 31, nearby devices otherwise.
     */
    fun bleGoSettingsTips():String{
        val hasLocationPermission =Build.VERSION.SDK_INT < Build.VERSION_CODES.S

        return if (hasLocationPermission){
            activity.getString(R.string.permission_ble_go_settings_location)
        }else{
            activity.getString(R.string.permission_ble_go_settings_nearby)
        }
    }



    /**
     * 动态获取麦克风权限
     */
    fun requestMicPermissions():List<String>{

        // Only returns the list; callers pass it to `requestPermissions` to actually ask.
        return permissionMic
    }
}
