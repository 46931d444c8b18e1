/*
 * Answers lookups over discovered services: getService finds a service by UUID, and
 * containsCharacter uses it to check one characteristic of that service.
 */
package com.dornenex.bluetooth.library.model;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The services a connected device offers. */
public class BleGattProfile {
    private final List<BleGattService> services;

    public BleGattProfile(List<BleGattService> services) {
        // A null list becomes an empty one, so the loops below need no null check. A non-null list
        // is kept as passed, not copied.
        this.services = services == null ? new ArrayList<>() : services;
    }

    public List<BleGattService> getServices() {
        return services;
    }

    /**
     * Linear scan that returns the first service whose UUID matches, or null when none does;
     * GattProfileHelper relies on that null to skip absent services.
     */
    public BleGattService getService(UUID uuid) {
        for (BleGattService service : services) {
            if (service.getUUID().equals(uuid)) {
                return service;
            }
        }
        return null;
    }

    /**
     * False both when the service is absent and when it lacks the characteristic, so callers
     * cannot tell the two apart.
     */
    public boolean containsCharacter(UUID service, UUID character) {
        BleGattService s = getService(service);
        if (s != null) {
            for (BleGattCharacter c : s.getCharacters()) {
                if (c.getUuid().equals(character)) {
                    return true;
                }
            }
        }
        return false;
    }
}
