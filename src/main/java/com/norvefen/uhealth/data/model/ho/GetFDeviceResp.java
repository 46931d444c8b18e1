/*
 * Public-field work state of one device. It holds the same run fields as GetDeviceRunDataResp but
 * has no online flag or startup time.
 */
package com.norvefen.uhealth.data.model.ho;

/**
 * 设备详细工作状态
 */
public class GetFDeviceResp {
    public String deviceId;
    public String runStatus;
    public String setOxygenFlow;
    public int remainingTime;
    public boolean voiceStatus;
    public boolean anionStatus;

    @Override
    public String toString() {
        return "GetFDeviceResp{deviceId='" + deviceId + "', runStatus='" + runStatus + "', setOxygenFlow='" + setOxygenFlow
                + "', remainingTime=" + remainingTime + ", voiceStatus=" + voiceStatus + ", anionStatus=" + anionStatus + "}";
    }
}
