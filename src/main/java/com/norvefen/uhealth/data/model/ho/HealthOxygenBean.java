/*
 * Holds pushed device run data found under the healthOxygen key.
 */
package com.norvefen.uhealth.data.model.ho;

/**
 * 推送消息体：{"healthOxygen":{...}}
 */
public class HealthOxygenBean {
    public GetDeviceRunDataResp healthOxygen;
}
