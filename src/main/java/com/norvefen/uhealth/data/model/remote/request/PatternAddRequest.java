/*
 * Request body for adding an oxygen pattern to a device.
 */
package com.norvefen.uhealth.data.model.remote.request;

import com.alibaba.fastjson.annotation.JSONField;

public class PatternAddRequest {
    /**
     * The fastjson JSONField names match the Java names, which keeps the serialized keys fixed
     * even if a field is later renamed.
     */
    @JSONField(name = "deviceId")
    public String deviceId;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "oxygenFlow")
    public int oxygenFlow;
    @JSONField(name = "timeAlarm")
    public int timeAlarm;

    public PatternAddRequest(String deviceId, String name, int oxygenFlow, int timeAlarm) {
        this.deviceId = deviceId;
        this.name = name;
        this.oxygenFlow = oxygenFlow;
        this.timeAlarm = timeAlarm;
    }
}
