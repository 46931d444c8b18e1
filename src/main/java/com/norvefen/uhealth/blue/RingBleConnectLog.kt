/*
 * Formats Bluetooth connection diagnostics for the ring and sends them to `OxyRingDiagLog` with a
 * "[Ble]" prefix. It turns connection-state and disconnect-reason integers into readable labels.
 * It also normalizes MAC strings and rebuilds a colon-separated address from a 12-character
 * serial.
 */
package com.norvefen.uhealth.blue

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile

import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyRingDiagLog

import java.util.Locale

/**
 * 戒指 Ble 连接日志，输出至 [OxyRingDiagLog]。
 */
object RingBleConnectLog {

    fun i(msg: String) {
        OxyRingDiagLog.i("[Ble] $msg")
    }

    /**
     * A null state prints "null", and any unlisted value prints as "state=N", so the result is
     * never empty.
     */
    fun connectStateName(state: Int?): String =
        when (state) {
            BluetoothProfile.STATE_CONNECTED -> "CONNECTED"
            BluetoothProfile.STATE_CONNECTING -> "CONNECTING"
            BluetoothProfile.STATE_DISCONNECTED -> "DISCONNECTED"
            BluetoothProfile.STATE_DISCONNECTING -> "DISCONNECTING"
            null -> "null"
            else -> "state=$state"
        }

    /**
     * Codes that are not listed print as "reason=N".
     */
    fun disconnectReasonName(reason: Int): String =
        when (reason) {
            BluetoothGatt.GATT_SUCCESS -> "SUCCESS(0)"
            1 -> "UNKNOWN(1)"
            8 -> "TIMEOUT(8)"
            2 -> "TERMINATE_PEER_USER(2)"
            3 -> "TERMINATE_LOCAL_HOST(3)"
            5 -> "LINK_LOSS(5)"
            133 -> "GATT_ERROR(133)"
            else -> "reason=$reason"
        }

    /**
     * `Locale.ROOT` keeps uppercasing the same on every device locale. For example,
     * "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF".
     */
    fun normalizeMac(mac: String): String = mac.replace(":", "").uppercase(Locale.ROOT)

    /** 戒指 SN（去掉冒号后 12 位）→ BLE MAC `AA:BB:CC:DD:EE:FF`；长度不符返回 null */
    fun snToBleMacAddress(sn: String?): String? {
        // Returns null for a null serial or any length other than 12 after normalizing; the
        // characters are not checked to be hex. For example, "a1b2c3d4e5f6" becomes
        // "A1:B2:C3:D4:E5:F6".
        val hex = sn?.let { normalizeMac(it) }?.takeIf { it.length == 12 } ?: return null
        return hex.chunked(2).joinToString(":")
    }
}
