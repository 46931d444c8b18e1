/*
 * Holds one run of samples, where startTime and endTime are copied from the time of the first and
 * last list entries; the parser fills the list in ascending time order.
 */
package com.norvefen.bluetooth.le.device.pulse_oxi;

import java.io.Serializable;
import java.util.List;

/**
 * 血氧仪数据分组类
 * 用于根据时间信息将连续的数据分成多组
 */
public class PulseOxiDataGroup implements Serializable {

    public List<PulseOxiData> pulseOxiDataList;

    public long startTime;

    public long endTime;
}
