package com.quanerix.cgmblelib.broadcast;

import androidx.annotation.Keep;

import com.quanerix.cgmblelib.Enum.enumTrend;
import com.quanerix.cgmblelib.database.entity.PocGlucose;
import com.quanerix.cgmblelib.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One reading in the form sent to xDrip: the current value in mg/dL with its time and trend, plus
 * the historic points that go with it.
 */
@Keep
class OOPResults {
    long timestamp;
    int currentBg;
    /**
     * Minutes since the sensor started ((glucoseId + 1) * 3).
     */
    int currentTime;
    enumTrend currentTrend;
    String serialNumber;
    final List<HistoricBg> historicBg = new ArrayList<>();

    OOPResults(long timestamp, int currentBg, int currentTime, enumTrend currentTrend, String serialNumber) {
        this.timestamp = timestamp;
        this.currentBg = currentBg;
        this.currentTime = currentTime;
        this.currentTrend = currentTrend == null ? enumTrend.NONE : currentTrend;
        this.serialNumber = serialNumber;
    }

    void addHistoricBg(PocGlucose pocGlucose) {
        historicBg.add(new HistoricBg(pocGlucose));
    }

    /**
     * Epoch ms of a historic point: points are 3 minutes apart, counted back from the current one.
     */
    long historicDate(HistoricBg bg) {
        int currentId = currentTime / 3 - 1;
        return timestamp - (currentId - bg.time) * 3L * 60 * 1000;
    }

    /**
     * Logs one entry of the xDrip data as sent (an entry is a JSON object with sgv and date).
     */
    static void HandleData(String entry) {
        try {
            JSONObject object = new JSONObject(entry);
            MyLog.i("xDrip entry sgv=" + object.optInt("sgv") + " date=" + object.optLong("date")
                    + " direction=" + object.optString("direction"));
        } catch (Exception e) {
            MyLog.w("xDrip entry unreadable: " + entry);
        }
    }
}
