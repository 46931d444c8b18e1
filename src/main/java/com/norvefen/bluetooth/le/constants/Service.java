package com.norvefen.bluetooth.le.constants;

import java.util.UUID;

/**
 * GATT services the managers look for. The standard ones are the Bluetooth SIG assigned numbers;
 * FE60 and D618D are the vendor command services of the blood pressure and glucose meters.
 */
public class Service {
    public static final UUID BLOOD_PRESSURE_MEASUREMMENT = uuid16(0x1810);
    public static final UUID BLOOD_GLUCOSE_MEASUREMMENT = uuid16(0x1808);
    public static final UUID CURRENT_TIME = uuid16(0x1805);
    public static final UUID HEALTH_THERMOMETER = uuid16(0x1809);
    public static final UUID BATTERY = uuid16(0x180F);
    public static final UUID FE60 = uuid16(0xFE60);
    public static final UUID D618D = UUID.fromString("0000d618-d000-1000-8000-00805f9b34fb");
    public static final UUID FFF0 = uuid16(0xFFF0);

    /**
     * The full UUID of a 16-bit assigned number, e.g. 0x1810 gives 00001810-0000-1000-8000-00805f9b34fb.
     */
    public static UUID uuid16(int shortUuid) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", shortUuid));
    }
}
