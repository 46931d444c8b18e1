/*
 * Request body that names a device by id and SN for a run-data query, with a toString that prints
 * both.
 */
package com.norvefen.uhealth.data.model.ho;

/**
 * 设备运行数据查询
 */
public class GetDeviceRunDataReq {
    private String deviceId;
    private String deviceSn;

    public GetDeviceRunDataReq() {
    }

    /**
     * Parameter order is deviceId then deviceSn; both are strings, so swapping them still
     * compiles.
     */
    public GetDeviceRunDataReq(String deviceId, String deviceSn) {
        this.deviceId = deviceId;
        this.deviceSn = deviceSn;
    }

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

    @Override
    public String toString() {
        return "GetDeviceRunDataReq{deviceId='" + deviceId + "', deviceSn='" + deviceSn + "'}";
    }
}
