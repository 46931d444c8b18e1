/*
 * bind reads a discovered profile and hands the scale's characteristics to a filter target. It
 * passes on only those that are actually present, each with the UUID of the service that carries
 * it. When the profile or a service is missing, the matching target calls are skipped rather than
 * failed.
 */
package com.dornenex.ppbluetoothkit.ble

import com.dornenex.bluetooth.library.model.BleGattProfile
import com.norveto.ppscale.device.BleGattProfileFliterInterface
import java.util.UUID

/**
 * Picks the scale characteristics out of the discovered services. Battery and Device Information
 * are reported before the write and notify characteristics.
 */
object GattProfileHelper {
    /**
     * Expands a 16-bit assigned number into the Bluetooth base UUID; for example, 0xFFF0 gives
     * 0000fff0-0000-1000-8000-00805f9b34fb.
     */
    private fun uuid16(v: Int) = UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", v))
    @JvmField val SERVICE_SCALE: UUID = uuid16(0xFFF0)
    @JvmField val CHARACTER_NOTIFY: UUID = uuid16(0xFFF1)
    @JvmField val CHARACTER_WRITE: UUID = uuid16(0xFFF2)
    @JvmField val SERVICE_DEVICE_INFO: UUID = uuid16(0x180A)
    @JvmField val SERVICE_BATTERY: UUID = uuid16(0x180F)
    @JvmField val CHARACTER_BATTERY: UUID = uuid16(0x2A19)

    @JvmStatic
    fun bind(profile: BleGattProfile?, target: BleGattProfileFliterInterface) {
        // A null profile makes no target call at all.
        profile ?: return
        profile.getService(SERVICE_BATTERY)?.let { s ->
            if (s.characters.any { it.uuid == CHARACTER_BATTERY }) target.batteryRead(s.uuid, CHARACTER_BATTERY)
        }
        // The Device Information service is passed with its whole characteristic list, unfiltered.
        profile.getService(SERVICE_DEVICE_INFO)?.let { target.targetDeviceInfo(it.uuid, it.characters) }
        // Without the scale service, bind returns after the battery and information calls, so the
        // target gets no write or notify characteristic.
        val scale = profile.getService(SERVICE_SCALE) ?: return
        if (scale.characters.any { it.uuid == CHARACTER_WRITE }) target.targetWrite(scale.uuid, CHARACTER_WRITE)
        if (scale.characters.any { it.uuid == CHARACTER_NOTIFY }) target.targetNotify(scale.uuid, CHARACTER_NOTIFY)
    }
}
