/*
 * New access and refresh tokens with their expiry dates, shaped like LoginData's token fields.
 */
package com.norvefen.uhealth.data.model.remote.response;

import java.util.Date;

public class RefreshTokenData {
    public String accessToken;
    public String refreshToken;
    public Date accessExpiration;
    public Date refreshExpiration;
}
