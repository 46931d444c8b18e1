package com.norvefen.bluetooth.le.device.gls;

/**
 * Readings with type code 2 (uric acid) are delivered as this class.
 */
public class UrineData extends GlucoseData {

    @Override
    public String toString() {
        return "UrineData " + super.toString();
    }
}
