/*
 * Request body for renewing a session, sending the current token together with the refresh token,
 * device id and user uid.
 */
package com.norvefen.uhealth.data.model.remote.request;

public class RefreshTokenRequest {
    public String deviceId;
    public String userUID;
    public String token;
    public String refreshToken;

    public RefreshTokenRequest(String deviceId, String userUID, String token, String refreshToken) {
        this.deviceId = deviceId;
        this.userUID = userUID;
        this.token = token;
        this.refreshToken = refreshToken;
    }
}
