/*
 * Bluetooth GATT identifiers used by the library: one service, a write characteristic and a notify
 * characteristic, each kept as a string and as a parsed UUID, plus the client configuration
 * descriptor as a string only.
 */
package com.quanerix.cgmblelib.config;

import java.util.UUID;

public class UUIDList {

    /**
     * The UUID constants below are parsed from these strings, so changing a string changes the
     * matching UUID too.
     */
    public static final String serviceUUID = "0000fff0-0000-1000-8000-00805f9b34fb";

    //写特征
    public static final String wCharacteristicUUID = "0000fff1-0000-1000-8000-00805f9b34fb";
    //通知特征
    public static final String nCharacteristicUUID = "0000fff2-0000-1000-8000-00805f9b34fb";
    /**
     * 服务
     */
    public static final UUID SERVICEUUID = UUID.fromString(serviceUUID);

    /**
     * 写
     */
    public static final UUID WCHARACUUID = UUID.fromString(wCharacteristicUUID);

    /**
     * 通知
     */
    public static final UUID NCHARACUUID = UUID.fromString(nCharacteristicUUID);

    /**
     * 描述
     */
    public final static String DESCRIPTOR_CLIENT_CHARACTERISTIC_CONFIGURATION = "00002902-0000-1000-8000-00805F9B34FB";
}
