/*
 * Request body describing a terminal to add, filled entirely through one positional constructor.
 */
package com.norvefen.uhealth.data.model.remote.request;

public class AddProductRequest {

    public String terminalSN;
    public String terminalName;
    public String terminalOutTime;
    public String terminalFactory;
    public int terminalSceneID;
    public String terminalSim;
    public String terminalQiHao;
    public int searchState;
    public String simState;
    public String terminalIccID;
    public String terminalExtraInfo;

    /**
     * Arguments are copied in the same order as the fields are declared; with many adjacent String
     * parameters, swapped arguments compile silently. searchState is an int while simState is a
     * String, so the two states are passed in different forms.
     */
    public AddProductRequest(String terminalSN, String terminalName, String terminalOutTime, String terminalFactory, int terminalSceneID, String terminalSim, String terminalQiHao, int searchState, String simState, String terminalIccID, String terminalExtraInfo) {
        this.terminalSN = terminalSN;
        this.terminalName = terminalName;
        this.terminalOutTime = terminalOutTime;
        this.terminalFactory = terminalFactory;
        this.terminalSceneID = terminalSceneID;
        this.terminalSim = terminalSim;
        this.terminalQiHao = terminalQiHao;
        this.searchState = searchState;
        this.simState = simState;
        this.terminalIccID = terminalIccID;
        this.terminalExtraInfo = terminalExtraInfo;
    }
}
