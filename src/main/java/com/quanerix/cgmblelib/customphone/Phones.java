/*
 * Known phone makers keyed by their Build.MANUFACTURER string; getEnumAlarm returns the first
 * exact, case-sensitive match, so unknown, differently cased or null input yields NONE.
 */
package com.quanerix.cgmblelib.customphone;

public enum Phones {

    NONE(""),
    xiaoi("Xiaomi"),
    huawei("HUAWEI"),
    samsung("samsung"),
    oneplus("oneplus"),
    oppo("OPPO"),
    vivo("vivo");

    private String manufacturer;

    Phones(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public static Phones getEnumAlarm(String code) {
        for (Phones value : Phones.values()) {
            if (value.getManufacturer().equals(code)) {
                return value;
            }
        }
        return NONE;
    }


    public String getManufacturer() {
        return manufacturer;
    }

}
