/*
 * Holds the app id, secret id and secret key as public string constants.
 */
package com.norvefen.uhealth.realtime;

public class RealConfig {

    public static final String apppId = "YOUR_APP_ID";
    public static final String secretId = "YOUR_SECRET_ID";
    public static final String secretKey = "YOUR_SECRET_KEY";
}
