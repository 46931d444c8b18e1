/*
 * Exposes the SingletonComponent's BlueDeviceManager to code outside injection, through
 * EntryPointAccessors.
 */
package com.norvefen.uhealth.blue

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface BlueDeviceManagerEntryPoint {
    fun blueDeviceManager(): BlueDeviceManager
}
