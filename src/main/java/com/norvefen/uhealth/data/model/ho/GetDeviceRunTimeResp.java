/*
 * One daily run-time record for a device, with getters, setters and a toString.
 */
package com.norvefen.uhealth.data.model.ho;

/**
 * 某一天的设备运行时长（runTime 单位：分钟，runDate 以 yyyy-MM-dd 开头）
 */
public class GetDeviceRunTimeResp {
    private String deviceId;
    private String deviceSn;
    /**
     * Both runTime and runDate are kept as strings, so callers must parse the minutes and take the
     * date prefix themselves.
     */
    private String runTime;
    private String runDate;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getRunTime() {
        return runTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public String getRunDate() {
        return runDate;
    }

    public void setRunDate(String runDate) {
        this.runDate = runDate;
    }

    @Override
    public String toString() {
        // Leaves deviceSn out of the printed form.
        return "GetDeviceRunTimeResp{deviceId='" + deviceId + "', runTime='" + runTime + "', runDate='" + runDate + "'}";
    }
}
