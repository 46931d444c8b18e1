/*
 * Marks a reading as cholesterol, and toString prefixes the inherited description.
 */
package com.norvefen.bluetooth.le.device.gls;

public class CholesterolData extends GlucoseData {


    @Override
    public String toString() {
        return "CholesterolData "+super.toString();
    }
}
