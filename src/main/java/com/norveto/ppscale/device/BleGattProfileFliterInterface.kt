package com.norveto.ppscale.device

import com.dornenex.bluetooth.library.model.BleGattCharacter
import java.util.UUID

/**
 * The characteristics GattProfileHelper picked from a connected scale's services.
 */
interface BleGattProfileFliterInterface {
    /** Measurement notifications (FFF1). */
    fun targetNotify(service: UUID?, character: UUID?)

    /** Command writes (FFF2). */
    fun targetWrite(service: UUID?, character: UUID?)

    /** Device Information service (180A) and its characteristics. */
    fun targetDeviceInfo(uuid: UUID?, characters: List<BleGattCharacter>?) {}

    /** Battery level (180F / 2A19). */
    fun batteryRead(service: UUID?, character: UUID?) {}

    fun targetResponseOTA1(serverUUID: UUID?, characterUUID: UUID?) {}

    fun targetResponseOTA2(serverUUID: UUID?, characterUUID: UUID?) {}
}
