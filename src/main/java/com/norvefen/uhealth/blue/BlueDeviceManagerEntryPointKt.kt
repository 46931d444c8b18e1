@file:JvmName("BlueDeviceManagerEntryPointKt")

package com.norvefen.uhealth.blue

import com.norvefen.uhealth.NorveFenApplication
import dagger.hilt.android.EntryPointAccessors

/**
 * Throws if read before NorveFenApplication.YWApp is set, and looks the manager up through the entry
 * point on every read.
 */
val blueDeviceManager: BlueDeviceManager
    get() {
        val application = NorveFenApplication.YWApp ?: throw IllegalArgumentException("Application not initialized")
        return EntryPointAccessors.fromApplication(
            application,
            BlueDeviceManagerEntryPoint::class.java
        ).blueDeviceManager()
    }
