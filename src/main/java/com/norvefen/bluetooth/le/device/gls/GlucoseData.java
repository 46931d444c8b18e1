package com.norvefen.bluetooth.le.device.gls;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * One reading of a glucose-family meter. GlucoseManager stores the concentration already scaled
 * (mmol/L for glucose), the meter's type code in unit and the reading kind in type.
 */
public class GlucoseData {
    /** 设备 MAC（去掉冒号），由 App 在收到读数时填入 */
    public String macId;
    /** Scaled value; see GlucoseManager. */
    public float value;
    /** Type code from the meter: 1 glucose, 2 uric acid, 3 hemoglobin, 4 cholesterol. */
    public int unit;
    /** 0 glucose, 1 uric acid, 2 hemoglobin, 3 cholesterol. */
    public int type;
    /** Measurement time from the meter. */
    public Date time;

    public String toJsonString() {
        JSONObject object = new JSONObject();
        try {
            object.put("value", value);
            object.put("unit", unit);
            object.put("type", type);
            object.put("time", time == null ? 0 : time.getTime());
        } catch (JSONException e) {
            return "{}";
        }
        return object.toString();
    }

    @Override
    public String toString() {
        return "GlucoseData{value=" + value + ", unit=" + unit + ", type=" + type + ", time=" + time + '}';
    }
}
