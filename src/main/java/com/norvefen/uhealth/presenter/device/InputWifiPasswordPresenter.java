/*
 * Gives the view the SSID of the Wi-Fi network the phone is connected to, once each time the
 * presenter starts.
 */
package com.norvefen.uhealth.presenter.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.norvefen.uhealth.presenter.AbstractPresenter;
import com.norvefen.uhealth.view.IView;
import com.norvefen.uhealth.view.inter.device.wifi.InputWifiPasswordView;

public class InputWifiPasswordPresenter extends AbstractPresenter {
    private InputWifiPasswordView view;
    private WifiManager wifiManager;

    public InputWifiPasswordPresenter(Context context) {
        super(context);
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public void attachView(IView v) {
        view = (InputWifiPasswordView) v;
    }

    @Override
    public void onStart() {
        super.onStart();
        view.setWifiSsid(getSsid());
    }

    public String getSsid() {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            String s = wifiInfo.getSSID();
            // Android wraps SSIDs in double quotes when they decode as text, so "\"Home\"" becomes
            // "Home". A value without quotes, or one only two characters long, is returned
            // unchanged.
            if (s.length() > 2 && s.startsWith("\"") && s.endsWith("\"")) {
                s = s.substring(1, s.length() - 1);
            }
            return s;
        } else {
            // Null is passed to setWifiSsid when WifiManager has no connection info.
            return null;
        }
    }
}
