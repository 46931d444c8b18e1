/*
 * Abstract transport that a device object uses to open a connection, close it and write raw bytes;
 * each operation is supplied by a subclass.
 */
package com.valberia.spo2.code.base;

import com.valberia.spo2.code.callback.ConnectCallback;

/**
 * 通信管理抽象类（蓝牙或其他连接方式实现基类）。
 */
public abstract class CommunicationManager {
    public static boolean enabled = false;

    /**
     * 发起连接操作。
     */
    public abstract void connect(ConnectCallback connectCallback);
    /**
     * 主动断开当前通信连接。
     */
    public abstract void disconnect();
    /**
     * 发送原始字节数据到设备。
     */
    public abstract void send(byte[] data);
}
