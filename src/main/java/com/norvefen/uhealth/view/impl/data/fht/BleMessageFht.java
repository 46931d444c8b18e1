/*
 * Holds three integer codes for connection, heart-rate and data messages.
 */
package com.norvefen.uhealth.view.impl.data.fht;

public interface BleMessageFht {
    //连接
    int BleConnected =0xFFF2;
    //心率
    int HeartRateRead=0xFFF0;
    //数据
    int HeartDataRead=0xFFF1;
}
