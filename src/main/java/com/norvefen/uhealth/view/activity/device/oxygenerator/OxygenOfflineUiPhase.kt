/*
 * Names the three UI phases: connecting, connection failed and device offline.
 */
package com.norvefen.uhealth.view.activity.device.oxygenerator

enum class OxygenOfflineUiPhase {
    Connecting,
    ConnectFailed,
    DeviceOffline
}
