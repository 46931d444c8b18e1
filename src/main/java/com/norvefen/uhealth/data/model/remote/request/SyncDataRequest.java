/*
 * Request body for one sync exchange, carrying the entity key, data to upload and the last
 * download time.
 */
package com.norvefen.uhealth.data.model.remote.request;

import com.norvefen.uhealth.global.utils.DateUtil;

import java.util.Date;

public class SyncDataRequest {
    public String uid;
    public String entityKey;
    public String lastDownTime;
    public String uploadData;
    public String deviceId;

    public SyncDataRequest(String uid, String entityKey, Date date, String uploadData, String deviceId) {
        this.uid = uid;
        this.entityKey = entityKey;
        // The Date is formatted to a string once, here, so later changes to the Date object do not
        // affect the request.
        this.lastDownTime = DateUtil.formatYMDHMS(date);
        this.uploadData = uploadData;
        this.deviceId = deviceId;
    }
}
