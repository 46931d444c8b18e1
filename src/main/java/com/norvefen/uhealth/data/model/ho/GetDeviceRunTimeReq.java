/*
 * Request body for a device's run time over a date range, with getters, setters and a toString.
 */
package com.norvefen.uhealth.data.model.ho;

/**
 * 设备运行时长查询：日期为 yyyy-MM-dd，空串表示不限
 */
public class GetDeviceRunTimeReq {
    private String deviceId;
    private String endDate;
    private String startDate;

    public GetDeviceRunTimeReq() {
    }

    /**
     * Note the order: endDate comes before startDate, and all three are strings, so swapped dates
     * still compile.
     */
    public GetDeviceRunTimeReq(String deviceId, String endDate, String startDate) {
        this.deviceId = deviceId;
        this.endDate = endDate;
        this.startDate = startDate;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public String toString() {
        // Prints the dates in the same end-then-start order as the constructor.
        return "GetDeviceRunTimeReq{deviceId='" + deviceId + "', endDate='" + endDate + "', startDate='" + startDate + "'}";
    }
}
