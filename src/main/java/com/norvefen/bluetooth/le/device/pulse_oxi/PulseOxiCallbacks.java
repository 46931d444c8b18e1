package com.norvefen.bluetooth.le.device.pulse_oxi;

import com.norvefen.bluetooth.le.core.YUBleCallback;

import java.util.List;

/**
 * 血氧仪回调
 */
public interface PulseOxiCallbacks extends YUBleCallback {

    /**
     * 异常报告
     *
     * @param message 异常信息
     */
    void exceptionReport(String message);

    /**
     * 实时数据读取
     *
     * @param data 血氧仪数据
     */
    void realTimeDataRead(PulseOxiData data);

    /**
     * 同步数据读取
     *
     * @param dataArrayList 数据列表
     * @param isReadSuccess 是否读取成功
     */
    void syncDataRead(List<PulseOxiData> dataArrayList, boolean isReadSuccess);

    /**
     * 已经成功同步的包号返回
     *
     * @param syncPackageArrayList 已经成功同步的包号
     */
    void syncPackageID(List<String> syncPackageArrayList);

    /**
     * 离线数据读取
     *
     * @param data          数据
     * @param readProgress  读取进度
     * @param isReadSuccess 是否读取成功
     */
    void offlineDataRead(List<PulseOxiData> data, int readProgress, boolean isReadSuccess);

    /**
     * 设备已经离开手指
     */
    void deviceLeaveHands();
}
