/*
 * Public-field snapshot of an oxygen machine's run state, shared by the query response and the
 * push message.
 */
package com.norvefen.uhealth.data.model.ho;

/**
 * 制氧机运行状态，接口查询与推送（healthOxygen）共用
 */
public class GetDeviceRunDataResp {
    public String deviceId;
    /** 在线状态 "true"/"false" */
    public String onoffLine;
    /** 开关机 "true"/"false" */
    public String runStatus;
    /** 设定氧流量 */
    public String setOxygenFlow;
    /** 剩余运行时长 */
    public int remainingTime;
    /** 开机时间 yyyy-MM-dd HH:mm:ss */
    public String startupTime;
    /**
     * The voice and anion flags are real booleans, unlike onoffLine and runStatus, which arrive as
     * strings and must be compared to "true".
     */
    public boolean voiceStatus;
    public boolean anionStatus;

    @Override
    public String toString() {
        return "GetDeviceRunDataResp{deviceId='" + deviceId + "', onoffLine='" + onoffLine + "', runStatus='" + runStatus
                + "', setOxygenFlow='" + setOxygenFlow + "', remainingTime=" + remainingTime + ", startupTime='"
                + startupTime + "', voiceStatus=" + voiceStatus + ", anionStatus=" + anionStatus + "}";
    }
}
