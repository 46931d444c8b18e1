/*
 * Result of AccountRepository.sendCode: an int code with detail and msg text.
 */
package com.norvefen.uhealth.data.model.remote.response;

public class SmsCodeData {
    public int code;
    public String detail;
    public String msg;
}
