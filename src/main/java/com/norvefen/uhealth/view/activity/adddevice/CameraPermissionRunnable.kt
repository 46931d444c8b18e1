/*
 * Runnable that, when run, asks the given AICameraActivity to request camera permission.
 */
package com.norvefen.uhealth.view.activity.adddevice

internal class CameraPermissionRunnable(private val activity: AICameraActivity) : Runnable {
    override fun run() {
        activity.requestCameraPermissionOnEnter()
    }
}
