/*
 * Callbacks for binding a Bluetooth device: show its product and image URL, then report success.
 */
package com.norvefen.uhealth.view.inter.device;

import com.norvefen.uhealth.data.model.database.entity.Product;
import com.norvefen.uhealth.view.IView;

public interface BindBleView extends IView {
    void showProductInfo(Product product, String productImageUrl);
    void bindSuccess();
}
