/*
 * Carries one device id for an unbind request; the no-argument constructor leaves it null until
 * setDeviceId fills it.
 */
package com.norvefen.uhealth.data.model.ho;

/**
 * 解绑设备请求
 */
public class UnbindingDeviceReq {
    private String deviceId;

    public UnbindingDeviceReq() {
    }

    public UnbindingDeviceReq(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "UnbindingDeviceReq{deviceId='" + deviceId + "'}";
    }
}
