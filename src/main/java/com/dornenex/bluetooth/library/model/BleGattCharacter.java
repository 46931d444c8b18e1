/*
 * Immutable pair of a characteristic UUID and its property bits, fixed at construction;
 * BleGattService lists these and lookups compare getUuid with equals.
 */
package com.dornenex.bluetooth.library.model;

import java.util.UUID;

/** A characteristic of a discovered service with its BluetoothGattCharacteristic.PROPERTY_* bits. */
public class BleGattCharacter {
    private final UUID uuid;
    private final int property;

    public BleGattCharacter(UUID uuid, int property) {
        this.uuid = uuid;
        this.property = property;
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getProperty() {
        return property;
    }

    @Override
    public String toString() {
        // The property bits print as one decimal number, so PROPERTY_READ | PROPERTY_NOTIFY (2 |
        // 16) shows as 18.
        return "BleGattCharacter{uuid=" + uuid + ", property=" + property + '}';
    }
}
