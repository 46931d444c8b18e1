/*
 * Switches the device torch through CameraManager.setTorchMode on the first camera id found at
 * construction. flashOn records the last state set through this object and changes only after
 * setTorchMode returns without throwing. turnOn, turnOff and toggle check that field first, so
 * repeated calls don't reach the system. release should be called when done so that a torch left
 * on is switched off.
 */
package com.norvefen.uhealth.utils

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.util.Log

class FlashlightManager(private val context: Context) {
    private val TAG = "FlashlightManager"
    /**
     * Does not follow torch changes made outside this object.
     */
    private var flashOn = false
    /**
     * Stays null when the id list is empty or reading it throws CameraAccessException.
     */
    private var cameraId: String? = null

    // 用于旧版API的相机对象
    private var oldCamera: android.hardware.Camera? = null

    init {
        // 初始化相机ID
        initCameraId()
    }

    // 初始化相机ID
    private fun initCameraId() {
        try {
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // 获取第一个可用的相机ID（通常是后置相机）
            val cameraIds = cameraManager.cameraIdList
            if (cameraIds.isNotEmpty()) {
                cameraId = cameraIds[0]
            }
        } catch (e: CameraAccessException) {
            Log.e(TAG, "获取相机ID失败: ${e.message}")
        }
    }

    // 检查设备是否有闪光灯
    fun hasFlashlight(): Boolean {
        // Only reports the system feature flag; it does not depend on whether cameraId was found.
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }

    // 打开闪光灯
    fun turnOn(): Boolean {
        // Already on: returns true without calling the system.
        if (flashOn) return true

        return turnOnWithCamera2()
    }

    // 关闭闪光灯
    fun turnOff() {
        // Already off: nothing to do.
        if (!flashOn) return

        turnOffWithCamera2()
    }

    // 切换闪光灯状态
    fun toggle(): Boolean {
        // Returns the new state, but after turnOff it returns false even if that call failed;
        // isFlashOn gives the recorded state.
        return if (flashOn) {
            turnOff()
            false
        } else {
            // Returns false if the torch could not be set.
            turnOn()
        }
    }

    // 获取当前闪光灯状态
    fun isFlashOn(): Boolean {
        return flashOn
    }

    // 使用Camera2 API打开闪光灯
    private fun turnOnWithCamera2(): Boolean {
        try {
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // With no cameraId, !! throws NullPointerException, which the catch below turns into a
            // false result.
            cameraManager.setTorchMode(cameraId!!, true)
            // Set only after setTorchMode returned, so a failure leaves the state unchanged.
            flashOn = true
            return true
        } catch (e: Exception) {
            Log.e(TAG, "Camera2打开闪光灯失败: ${e.message}")
        }
        return false
    }

    // 使用Camera2 API关闭闪光灯
    private fun turnOffWithCamera2() {
        try {
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // Same null-id and exception handling as turning on; flashOn stays true if this
            // throws.
            cameraManager.setTorchMode(cameraId!!, false)
            flashOn = false
        } catch (e: Exception) {
            Log.e(TAG, "Camera2关闭闪光灯失败: ${e.message}")
        }
    }

    // 使用Camera2 API打开闪光灯 (Lollipop及以上版本)
    private fun turnOnWithCamera2Lollipop(): Boolean {
        try {
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            cameraManager.setTorchMode(cameraId!!, true)
            flashOn = true
            return true
        } catch (e: Exception) {
            Log.e(TAG, "Camera2 (Lollipop)打开闪光灯失败: ${e.message}")
        }
        return false
    }

    // 使用Camera2 API关闭闪光灯 (Lollipop及以上版本)
    private fun turnOffWithCamera2Lollipop() {
        try {
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            cameraManager.setTorchMode(cameraId!!, false)
            flashOn = false
        } catch (e: Exception) {
            Log.e(TAG, "Camera2 (Lollipop)关闭闪光灯失败: ${e.message}")
        }
    }

    // 使用旧版Camera API打开闪光灯
    private fun turnOnWithOldCamera(): Boolean {
        try {
            oldCamera = android.hardware.Camera.open()
            val parameters = oldCamera?.parameters
            parameters?.flashMode = android.hardware.Camera.Parameters.FLASH_MODE_TORCH
            oldCamera?.parameters = parameters
            oldCamera?.startPreview()
            flashOn = true
            return true
        } catch (e: Exception) {
            Log.e(TAG, "旧版API打开闪光灯失败: ${e.message}")
        }
        return false
    }

    // 使用旧版Camera API关闭闪光灯
    private fun turnOffWithOldCamera() {
        try {
            val parameters = oldCamera?.parameters
            parameters?.flashMode = android.hardware.Camera.Parameters.FLASH_MODE_OFF
            oldCamera?.parameters = oldCamera?.parameters
            oldCamera?.stopPreview()
            oldCamera?.release()
            oldCamera = null
            flashOn = false
        } catch (e: Exception) {
            Log.e(TAG, "旧版API关闭闪光灯失败: ${e.message}")
        }
    }

    // 释放资源
    fun release() {
        // Switches the torch off through the Camera2 path first, then drops any legacy Camera
        // handle.
        if (flashOn) {
            turnOff()
        }
        oldCamera?.release()
        oldCamera = null
    }
}
