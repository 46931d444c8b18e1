/*
 * Turns one OOPResults into a JSON array of sgv entries.
 */
package com.quanerix.cgmblelib.broadcast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the Nightscout "entries" array for xDrip's NS emulator: the current reading first, then
 * one entry per historic point.
 */
@Keep
class OOPResultsContainer {

    /**
     * Null when the array cannot be built.
     */
    static JSONArray getSendData(@NonNull OOPResults results) {
        try {
            JSONArray array = new JSONArray();
            // currentTrend is never null here, because the OOPResults constructor replaces null
            // with NONE, which sends the direction "NONE".
            array.put(entry(results, results.currentBg, results.timestamp, results.currentTrend.getApsChangeRate()));
            for (HistoricBg bg : results.historicBg) {
                // Historic values are rounded, so 101.5 becomes 102. Their dates come from
                // historicDate, and they carry no direction.
                array.put(entry(results, (int) Math.round(bg.bg), results.historicDate(bg), null));
            }
            return array;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static JSONObject entry(OOPResults results, int sgv, long date, String direction) throws Exception {
        JSONObject object = new JSONObject();
        object.put("type", "sgv");
        object.put("sgv", sgv);
        object.put("date", date);
        if (direction != null) {
            object.put("direction", direction);
        }
        // Every entry carries the current sensor minutes, historic ones included.
        object.put("sensorMinutes", results.currentTime);
        object.put("device", "PocTech " + results.serialNumber);
        return object;
    }
}
