/*
 * Turns AndrioidApsResult objects into a JSONArray of flat objects, one per reading, each with
 * nine keys named after the fields. sendData turns the array into a string and puts it in the
 * broadcast bundle's data extra. Both overloads write the same keys in the same order and differ
 * only in taking a list or a single reading.
 */
package com.quanerix.cgmblelib.broadcast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class AndroidApsContainer {

    //发送数据
    public static JSONArray getSendData(@NonNull List<AndrioidApsResult> dataList) {
        JSONArray result;
        // Any exception while building drops the whole array, so one bad entry, such as a NaN or
        // infinite float that JSONObject rejects, makes the method return null rather than a
        // partial array.
        try {
            result = new JSONArray();
            // An empty list yields an empty array, not null.
            for (AndrioidApsResult t : dataList) {
                JSONObject object = new JSONObject();
                object.put("date", t.getDate());
                object.put("current", t.getCurrent());
                object.put("direction", t.getDirection());
                object.put("raw", t.getRaw());
                object.put("electric_w", t.getElectric_w());
                object.put("electric_b", t.getElectric_b());
                object.put("tmp", t.getTmp());
                object.put("noise", t.getNoise());
                object.put("units", t.getUnits());
                result.put(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    //发送数据
    public static JSONArray getSendData(@NonNull AndrioidApsResult t) {
        JSONArray result;
        try {
            // A failure here returns null rather than an empty array, so callers must null-check
            // before sending.
            result = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("date", t.getDate());
            object.put("current", t.getCurrent());
            object.put("direction", t.getDirection());
            object.put("raw", t.getRaw());
            object.put("electric_w", t.getElectric_w());
            object.put("electric_b", t.getElectric_b());
            object.put("tmp", t.getTmp());
            object.put("noise", t.getNoise());
            object.put("units", t.getUnits());
            result.put(object);

        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

}
