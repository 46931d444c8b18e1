/*
 * Receives the Wi-Fi SSID shown on the password entry screen.
 */
package com.norvefen.uhealth.view.inter.device.wifi;

import com.norvefen.uhealth.view.IView;

public interface InputWifiPasswordView extends IView {
    void setWifiSsid(String ssid);
}
