/*
 * Terminal details record: serial number, name, scene id, SIM and ICCID, factory, out time and an
 * extra-info string.
 */
package com.norvefen.uhealth.data.model.remote.response;

public class ProductAddData {
    public String terminalSN;
    public String terminalName;
    public String uid;
    public int terminalSceneID;
    public String terminalIccID;
    public String terminalSim;
    public String terminalFactory;
    public String simState;
    public String terminalOutTime;
    public String terminalQiHao;
    public int searchState;
    public String terminalExtraInfo;
}
