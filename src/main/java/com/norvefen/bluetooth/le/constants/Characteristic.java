package com.norvefen.bluetooth.le.constants;

import java.util.UUID;

import static com.norvefen.bluetooth.le.constants.Service.uuid16;

/**
 * GATT characteristics the managers use. SP_TX/SP_RX belong to the FE60 service (commands to and
 * indications from the blood pressure meter), SP_TX1 to the D618D service of the glucose meter.
 */
public class Characteristic {
    public static final UUID BLOOD_PRESSURE = uuid16(0x2A35);
    public static final UUID ICP = uuid16(0x2A36);
    public static final UUID DATE_TIME = uuid16(0x2A08);
    public static final UUID RACP = uuid16(0x2A52);
    public static final UUID CURRENT_TIME = uuid16(0x2A2B);
    public static final UUID BLOOD_GLUCOSE = uuid16(0x2A18);
    public static final UUID GLUCOSE_MEASUREMENT_CONTEXT = uuid16(0x2A34);
    public static final UUID TEMPERATURE_MEASUREMENT = uuid16(0x2A1C);
    public static final UUID BATTERY_LEVEL = uuid16(0x2A19);
    public static final UUID SP_TX = uuid16(0xFE61);
    public static final UUID SP_RX = uuid16(0xFE62);
    public static final UUID SP_TX1 = UUID.fromString("0000d619-d000-1000-8000-00805f9b34fb");
    public static final UUID FFF1 = uuid16(0xFFF1);
    public static final UUID FFF2 = uuid16(0xFFF2);
}
