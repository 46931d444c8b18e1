/*
 * Reports Wi-Fi configuration start, failure, and the product id once linked to the device.
 */
package com.norvefen.uhealth.view.inter.device.wifi;

import com.norvefen.uhealth.view.IView;

public interface WifiLinkView extends IView {
    void configStart();
    void configFail();
    void linkedToDevice(String productId);
}
