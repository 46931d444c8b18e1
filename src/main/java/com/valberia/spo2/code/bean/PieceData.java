package com.valberia.spo2.code.bean;

import java.util.Arrays;

/**
 * One stored measurement piece: its start time and equally spaced SpO2, pulse rate and (if the
 * device records it) PI samples.
 */
public class PieceData {
    private int dataType;
    private int totalNumber;
    private int caseCount;
    private int supportPI;
    private int length;
    private String startTime;
    private int[] spo2Data;
    private int[] prData;
    private int[] piData;

    /** DataTypeCodes value of the transfer. */
    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    /** Number of pieces on the device. */
    public int getTotalNumber() { return totalNumber; }
    public void setTotalNumber(int totalNumber) { this.totalNumber = totalNumber; }
    public int getCaseCount() { return caseCount; }
    public void setCaseCount(int caseCount) { this.caseCount = caseCount; }
    /** 1 when piData is present. */
    public int getSupportPI() { return supportPI; }
    public void setSupportPI(int supportPI) { this.supportPI = supportPI; }
    /** Number of samples. */
    public int getLength() { return length; }
    public void setLength(int length) { this.length = length; }
    /** "yyyy-MM-dd HH:mm:ss" */
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public int[] getSpo2Data() { return spo2Data; }
    public void setSpo2Data(int[] spo2Data) { this.spo2Data = spo2Data; }
    public int[] getPrData() { return prData; }
    public void setPrData(int[] prData) { this.prData = prData; }
    public int[] getPiData() { return piData; }
    public void setPiData(int[] piData) { this.piData = piData; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + dataType + ", start=" + startTime + ", length=" + length
                + ", spo2=" + Arrays.toString(spo2Data) + ", pr=" + Arrays.toString(prData) + '}';
    }
}
