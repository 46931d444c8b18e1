/*
 * Binding record tying a terminal serial number to a device, user and member, with an operate flag
 * and its time.
 */
package com.norvefen.uhealth.data.model.remote.response;

import java.util.Date;

public class TerminalBindingData {
    public String uid;
    public String terminalSN;
    public String deviceID;
    public String userID;
    public String memberUID;
    public int operateFlag;
    public Date operateTime;
    public String productModelUserPatternCode;
}
