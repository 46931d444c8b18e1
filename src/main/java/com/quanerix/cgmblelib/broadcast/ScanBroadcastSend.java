/*
 * Reports scan lifecycle and Bluetooth availability as in-process broadcasts through
 * LocalBroadcastManager. Each method sets one action constant, adds a device list or a state flag
 * where relevant, and does nothing when the context is null.
 */
package com.quanerix.cgmblelib.broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quanerix.cgmblelib.database.entity.PocDevice;

import java.util.ArrayList;

public class ScanBroadcastSend {
    public static final String scanReceiver = "com.poctechcorp.pocct.receiver.ScanReceiver";//扫描广播接收器
    public static final String start = "SCAN_START";//启动
    public static final String bluetoothState = "BLUETOOTH_STATE";//蓝牙状态
    public static final String failBluetooth = "FAIL_BLUETOOTH";//蓝牙不可用
    public static final String failLocal = "FAIL_LOCAL";//定位未开启
    public static final String failGPS = "FAIL_GPS";//GPS未开启
    public static final String end = "SCAN_END";//扫描结束

    /**
     * Private here, unlike in ConnectBroadcastSend, so receivers must obtain the manager
     * themselves through LocalBroadcastManager.getInstance.
     */
    private static LocalBroadcastManager getBroadcastManager(@NonNull Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    /**
     * 广播发送开始扫描
     * @param context 应用
     * @param pocDeviceArrayList 设备数据
     */
    public static void scanStart(Context context, ArrayList<PocDevice> pocDeviceArrayList) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction(ScanBroadcastSend.start);
            // The device list travels as a parcelable list under deviceList, so receivers read it
            // with getParcelableArrayListExtra.
            intent.putParcelableArrayListExtra("deviceList", pocDeviceArrayList);
            getBroadcastManager(context).sendBroadcast(intent);

        }
    }

    /**
     * 扫描结束
     *
     * @param context 应用
     */
    public static void scanEnd(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            // scanEnd carries no extra; the device list is attached only at scan start.
            intent.setAction(end);
            getBroadcastManager(context).sendBroadcast(intent);
        }
    }

    /**
     * 蓝牙状态
     *
     * @param context 上下文
     * @param state   true 开启，false 关闭
     */
    public static void sendBluetoothState(Context context, boolean state) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction(bluetoothState);
            // Sent as a boolean extra, so a receiver reading it with getBooleanExtra must choose a
            // default for a missing value.
            intent.putExtra("state", state);
            getBroadcastManager(context).sendBroadcast(intent);
        }
    }

    /**
     * GPS 未开启
     *
     * @param context 上下文
     */
    public static void sendFailGPS(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            // GPS-off and location-off are separate actions with no extra, so a receiver must
            // register for both to hear either condition.
            intent.setAction(failGPS);
            getBroadcastManager(context).sendBroadcast(intent);
        }
    }

    /**
     * 定位未开启
     *
     * @param context 上下文
     */
    public static void sendFailLocal(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction(failLocal);
            getBroadcastManager(context).sendBroadcast(intent);
        }
    }

}
