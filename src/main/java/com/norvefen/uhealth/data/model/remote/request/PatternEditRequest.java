/*
 * Request body for changing an existing pattern, where id selects which one and the other fields
 * carry new values; it has no JSONField annotations.
 */
package com.norvefen.uhealth.data.model.remote.request;

public class PatternEditRequest {
    public String deviceId;
    public int id;
    public String name;
    public int oxygenFlow;
    public int timeAlarm;

    public PatternEditRequest(String deviceId, int id, String name, int oxygenFlow, int timeAlarm) {
        this.deviceId = deviceId;
        this.id = id;
        this.name = name;
        this.oxygenFlow = oxygenFlow;
        this.timeAlarm = timeAlarm;
    }
}
