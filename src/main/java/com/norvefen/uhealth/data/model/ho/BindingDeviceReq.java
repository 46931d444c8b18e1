/*
 * Request body for binding a device, carrying a device id and a MAC address, with a toString that
 * prints both.
 */
package com.norvefen.uhealth.data.model.ho;

/**
 * 绑定设备请求：按设备 id 或 Wi-Fi 配网得到的 mac 绑定，另一项传空串
 */
public class BindingDeviceReq {
    private String deviceId;
    private String mac;

    public BindingDeviceReq() {
    }

    /**
     * Either argument may be an empty string; nothing here checks that one of them is set.
     */
    public BindingDeviceReq(String deviceId, String mac) {
        this.deviceId = deviceId;
        this.mac = mac;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public String toString() {
        return "BindingDeviceReq{deviceId='" + deviceId + "', mac='" + mac + "'}";
    }
}
