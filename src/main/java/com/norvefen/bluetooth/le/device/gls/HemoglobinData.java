/*
 * Marks a reading as hemoglobin, and toString prefixes the inherited description.
 */
package com.norvefen.bluetooth.le.device.gls;

public class HemoglobinData extends GlucoseData {


    @Override
    public String toString() {
        return "HemoglobinData{} "+super.toString();
    }
}
