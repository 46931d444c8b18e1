/*
 * Single-field wrapper around the result string of a code request.
 */
package com.norvefen.uhealth.data.model.remote.response;

public class SendCodeData {
    /**
     * 获取到的结果，0=成功，其它错误
     */
    public String data;
}
