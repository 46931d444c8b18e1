/*
 * Reports scan start and each device found, with its signal strength and product key.
 */
package com.norvefen.uhealth.view.inter.device;

import com.norvefen.uhealth.view.IView;

public interface BleScannerView extends IView {
    void onDeviceFound(String name, String address, int rssi, String productKey);

    void onScanStarted();
}
