/*
 * Holds one past reading in milligram units, with the glucose id as time and a fixed quality of 1.
 */
package com.quanerix.cgmblelib.broadcast;

import androidx.annotation.Keep;

import com.quanerix.cgmblelib.Enum.enumUnit;
import com.quanerix.cgmblelib.database.entity.PocGlucose;

@Keep
class HistoricBg {
    public double bg;
    public int quality = 1;
    public int time;

    HistoricBg(PocGlucose pocGlucose) {
        time = pocGlucose.getGlucoseId();
        bg = pocGlucose.getGlucose(enumUnit.MG);
    }
}
