/*
 * Saves a Bluetooth device binding for the logged-in account to the local database. setProduct
 * loads the product and keeps the MAC address and manufacturer type, then shows the product to the
 * view if it was found. bindDevice reads that kept state, so setProduct must run first and must
 * leave a non-null product and MAC.
 */
package com.norvefen.uhealth.presenter.device;

import android.content.Context;
import android.text.TextUtils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BondedBT;
import com.norvefen.uhealth.data.model.database.entity.Product;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.presenter.AbstractPresenter;
import com.norvefen.uhealth.view.IView;
import com.norvefen.uhealth.view.inter.device.BindBleView;

public class BindBlePresenter extends AbstractPresenter {
    BindBleView view;

    DatabaseService db = DatabaseServiceImpl.getInstance();
    Product product;
    String mac;
    int manufacturerType;

    public BindBlePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(IView v) {
        view = (BindBleView) v;
    }

    public void setProduct(String productCode, String mac, int manufacturerType) {
        product = db.getProductById(productCode);
        this.mac = mac;
        this.manufacturerType = manufacturerType;
        if (product != null) {
            view.showProductInfo(product, mac);
        }
    }

    public void bindDevice() {
        String productCode = product.getId();
        String memberId = UserContext.getAccountId();
        // The MAC is looked up and stored without colons, so "AA:BB:CC" becomes "AABBCC". If a row
        // already exists for this account, product and address, no second row is saved and a toast
        // is shown instead.
        BondedBT bondedBT = db.getBondedBT(memberId, productCode, mac.replaceAll(":", ""));
        if (bondedBT == null) {
            bondedBT = new BondedBT();
            bondedBT.setProduct(new Product(productCode));
            bondedBT.setUserId(memberId);
            bondedBT.setTerminalSn(!TextUtils.isEmpty(mac) ? mac.replaceAll(":", "") : "");
            bondedBT.setType(manufacturerType);
            // A false save result gives the view no callback, so the screen simply stays as it is.
            boolean result = db.saveBondedBT(bondedBT);
            if (result) {
                view.bindSuccess();
            }
        } else {
            view.showToast(R.string.already_bond);
        }
    }
}
