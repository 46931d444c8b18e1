/*
 * Holds one fetal heart-sound measurement as a plain serializable bean: text identifiers for the
 * record, terminal, member and device, a measurement time kept as a string, an integer reading
 * with a curve length, and two file paths. Each field is read and written only through its own
 * getter and setter, with no checks, so any string may be null and any int zero until set. All
 * fields are strings or ints, so Java serialization can carry an instance whole.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter.utils;

import java.io.Serializable;

/**
 *@描述: 胎音参数
 */

public class FetalData implements Serializable {
    private String uid;
    private String terminalSN;
    /**
     * Kept as free text; nothing here parses it or enforces a format.
     */
    private String measureTime;
    private String memberUID;
    private String deviceId;
    private int value;//心率
    private int measureLength;//实时曲线时长，秒
    /**
     * Independent of filePath; neither setter touches the other field, so the two paths can differ
     * or one can stay null.
     */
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
     * String fields are printed inside single quotes and ints bare, so an unset string shows as
     * 'null' and an unset int as 0.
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
