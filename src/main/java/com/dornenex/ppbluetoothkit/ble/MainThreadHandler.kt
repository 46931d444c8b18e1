package com.dornenex.ppbluetoothkit.ble

import android.os.Handler
import android.os.Looper

/**
 * Main-thread handler of a BleCommandSender, used to send commands after a delay.
 */
class MainThreadHandler(val commandSender: BleCommandSender, looper: Looper) : Handler(looper)
