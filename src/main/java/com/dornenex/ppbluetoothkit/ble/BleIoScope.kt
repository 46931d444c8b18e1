package com.dornenex.ppbluetoothkit.ble

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Background scope the command writes are started from. */
object BleIoScope {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
