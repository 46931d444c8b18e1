/*
 * Maps stored unit ids to glucose units and the unit string sent out.
 */
package com.quanerix.cgmblelib.Enum;

/**
 * 血糖浓度单位; getUnit is the units string sent to AndroidAPS/xDrip.
 */
public enum enumUnit {
    MM(0, "mmol"),
    MG(1, "mg/dl"),
    /**
     * This sends the same "mg/dl" string as MG.
     */
    MG_CUSTOM(2, "mg/dl");

    private final int id;
    private final String unit;

    enumUnit(int id, String unit) {
        this.id = id;
        this.unit = unit;
    }

    public int getId() {
        return id;
    }

    public String getUnit() {
        return unit;
    }

    public static enumUnit getEnumUnit(int id) {
        for (enumUnit value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        // An unknown id, for example 3, falls back to MM.
        return MM;
    }
}
