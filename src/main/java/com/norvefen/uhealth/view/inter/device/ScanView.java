/*
 * Toggles a loading state, then hands over product key, serial, address and product response for
 * binding.
 */
package com.norvefen.uhealth.view.inter.device;

import com.norvefen.uhealth.data.model.ho.GetDevProductResp;
import com.norvefen.uhealth.view.IView;

public interface ScanView extends IView {
    void loading();

    void dismissLoading();

    void bindDevice(String productKey, String sn, String address, GetDevProductResp productResp);
}
