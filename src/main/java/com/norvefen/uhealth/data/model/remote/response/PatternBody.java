/*
 * Serializable settings record for a device pattern. It holds a name, oxygen flow, status, time
 * alarm and deleted flag, with created and updated times as strings.
 */
package com.norvefen.uhealth.data.model.remote.response;

import java.io.Serializable;

public class PatternBody implements Serializable {
    public String createdTime;
    public int deleted;
    public String deviceId;
    public int id;
    public String name;
    public int oxygenFlow;
    public int status;
    public int timeAlarm;
    public String updatedTime;
    public String userId;

    /**
     * Quotes the string fields and prints the int fields bare, so a missing string shows as 'null'
     * while a missing int shows as 0.
     */
    @Override
    public String toString() {
        return "PatternBody{" +
                "createdTime='" + createdTime + '\'' +
                ", deleted=" + deleted +
                ", deviceId='" + deviceId + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", oxygenFlow=" + oxygenFlow +
                ", status=" + status +
                ", timeAlarm=" + timeAlarm +
                ", updatedTime='" + updatedTime + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
