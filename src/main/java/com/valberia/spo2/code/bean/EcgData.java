package com.valberia.spo2.code.bean;

/** One stored ECG recording. */
public class EcgData {
    private final String startTime;
    private final int size;
    private int uploadCount;
    private int currentCount;
    private int[] ecgData;

    public EcgData(String startTime, int size) {
        this.startTime = startTime;
        this.size = size;
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public String getStartTime() { return startTime; }
    /** Number of samples. */
    public int getSize() { return size; }
    /** Number of recordings on the device. */
    public int getUploadCount() { return uploadCount; }
    public void setUploadCount(int uploadCount) { this.uploadCount = uploadCount; }
    /** Position of this recording (1-based). */
    public int getCurrentCount() { return currentCount; }
    public void setCurrentCount(int currentCount) { this.currentCount = currentCount; }
    public int[] getEcgData() { return ecgData; }
    public void setEcgData(int[] ecgData) { this.ecgData = ecgData; }
}
