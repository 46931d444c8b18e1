/*
 * Login request pairing the device id and mobile number with the received verification code.
 */
package com.norvefen.uhealth.data.model.remote.request;

public class LoginRequest {
    public String deviceid;
    public String mobile;
    public String code;

    public LoginRequest(String deviceid, String mobile, String code) {
        this.deviceid = deviceid;
        this.mobile = mobile;
        this.code = code;
    }
}
