/*
 * Reads and changes the device's Wi-Fi through the WifiManager and ConnectivityManager taken from
 * the application context. Every method handles a missing system service by doing nothing or
 * returning a neutral value: false, WIFI_STATE_UNKNOWN or an empty list.
 */
package com.norvefen.uhealth.model.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.norvefen.uhealth.global.GlobalContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 本机 Wi-Fi 的开关、状态与扫描
 */
public class WifiController {
    private final WifiManager wifiManager;
    private final ConnectivityManager connectivityManager;

    public WifiController() {
        Context context = GlobalContext.getInstance().getApplicationContext();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Wi-Fi 是否已连接 */
    public boolean isConnected() {
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        // True only when the active network is connected and of Wi-Fi type; mobile data alone
        // gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** 打开 Wi-Fi（已打开时不做处理） */
    public void openWifi() {
        if (wifiManager != null && !wifiManager.isWifiEnabled()) {
            // The result of setWifiEnabled is ignored, so callers learn the outcome only from
            // checkState.
            wifiManager.setWifiEnabled(true);
        }
    }

    /** WifiManager.WIFI_STATE_*，3 为已打开 */
    public int checkState() {
        return wifiManager == null ? WifiManager.WIFI_STATE_UNKNOWN : wifiManager.getWifiState();
    }

    public void startScan() {
        if (wifiManager != null) {
            // Results come later; getWifiList returns whatever the last finished scan holds.
            wifiManager.startScan();
        }
    }

    /** 最近一次扫描结果，没有时为空列表 */
    public List<ScanResult> getWifiList() {
        List<ScanResult> list = wifiManager == null ? null : wifiManager.getScanResults();
        // A null list from the service becomes a new empty list.
        return list == null ? new ArrayList<>() : list;
    }
}
