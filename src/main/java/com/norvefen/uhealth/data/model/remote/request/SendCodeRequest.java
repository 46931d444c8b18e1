/*
 * Request body asking for a verification code for a mobile number; the timestamp and checksum come
 * in already computed by the caller, not derived here.
 */
package com.norvefen.uhealth.data.model.remote.request;

public class SendCodeRequest {
    public String mobile;
    public String timestamp;
    public String deviceId;
    public String checksum;

    public SendCodeRequest(String mobile, String timestamp, String deviceId, String checksum) {
        this.mobile = mobile;
        this.timestamp = timestamp;
        this.deviceId = deviceId;
        this.checksum = checksum;
    }
}
