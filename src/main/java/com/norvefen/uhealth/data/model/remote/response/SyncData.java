/*
 * A key with two values and the time of the last download.
 */
package com.norvefen.uhealth.data.model.remote.response;

import java.util.Date;

public class SyncData {
    public String entityKey;
    public String entityValue;
    public String entityValue2;
    public Date lastDownTime;
}
