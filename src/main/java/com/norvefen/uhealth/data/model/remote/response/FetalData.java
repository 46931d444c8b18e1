/*
 * Serializable record of one fetal measurement. It holds terminal and device identifiers, the
 * member, the measure time, an int value and length, and a local and a remote file path.
 * FetalRepository sends it as the body of its add call and receives lists of it from its list
 * call.
 */
package com.norvefen.uhealth.data.model.remote.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it and stops older serialized instances from being read back.
 */
public class FetalData implements Serializable {
    private String uid;
    private String terminalSN;
    private String measureTime;
    private String memberUID;
    private String deviceId;
    /**
     * The two int fields default to 0 when never set, so a stored 0 cannot be told apart from an
     * unset value.
     */
    private int value;
    private int measureLength;
    private String localFilePath;
    private String filePath;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTerminalSN() {
        return terminalSN;
    }

    public void setTerminalSN(String terminalSN) {
        this.terminalSN = terminalSN;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public String getMemberUID() {
        return memberUID;
    }

    public void setMemberUID(String memberUID) {
        this.memberUID = memberUID;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getMeasureLength() {
        return measureLength;
    }

    public void setMeasureLength(int measureLength) {
        this.measureLength = measureLength;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Quotes the string fields and prints the two int fields bare. A null string field appears as
     * 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "FetalData{" +
                "uid='" + uid + '\'' +
                ", terminalSN='" + terminalSN + '\'' +
                ", measureTime='" + measureTime + '\'' +
                ", memberUID='" + memberUID + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", value=" + value +
                ", measureLength=" + measureLength +
                ", localFilePath='" + localFilePath + '\'' +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}
