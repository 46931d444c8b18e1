/*
 * Shows a Bluetooth product's name, description, MAC address and logo, and optionally lets the
 * user bind it. The static start methods pack id, mac, type, guide and bind into the intent, and
 * onCreate reads them back. BindBlePresenter loads the product from setProduct and calls back
 * showProductInfo. A tap on save calls presenter.bindDevice, and the presenter answers with
 * bindSuccess. The bind extra decides both the title and whether the save button is shown.
 */
package com.norvefen.uhealth.view.impl.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.Product;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.ImageUtil;
import com.norvefen.uhealth.presenter.device.BindBlePresenter;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.inter.device.BindBleView;
import com.norvefen.uhealth.view.widget.ScannerLayout;

import java.util.regex.Matcher;

public class BindBleDevice extends ToolbarActivity implements BindBleView {

    @BindView(R.id.img_product)
    ImageView mProduct;
    @BindView(R.id.text_product_name)
    TextView mProductName;
    @BindView(R.id.text_mac)
    TextView mMac;
    @BindView(R.id.text_description)
    TextView mDescription;

    boolean bind;
    BindBlePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that getTitleId already sees the right value if it is
        // called during base setup.
        bind = getIntent().getBooleanExtra("bind", false);
        super.onCreate(savedInstanceState);
        presenter = new BindBlePresenter(this);
        presenter.attachView(this);
        ButterKnife.bind(this);

        // In view-only mode (bind false) the save button is removed, so bind() cannot be reached.
        if (!bind) {
            findViewById(R.id.textview_save).setVisibility(View.GONE);
        }

        // A missing type extra falls back to 0, which is the same type the mac-only start overload
        // sets.
        presenter.setProduct(getIntent().getStringExtra("id"),
                getIntent().getStringExtra("mac"),
                getIntent().getIntExtra("type", 0));
    }

    @Override
    protected int getTitleId() {
        // Adding a device gets the add_device title, and viewing one gets device_info.
        return bind ? R.string.add_device : R.string.device_info;
    }

    @Override
    public void showProductInfo(Product product, String mac) {
        mProductName.setText(product.getProductName());
        mDescription.setText(getString(R.string.device_description, product.getRemark()));
        // A null or empty MAC is shown as an empty string inside the formatted mac_address text.
        mMac.setText(getString(R.string.mac_address, TextUtils.isEmpty(mac) ? "" : mac));

        // The logo drawable name is built from the type code and the matched part of the product
        // name. For type code "01" and a match "ABC", the name is "logo_01_abc". If no match is
        // found, the image view is left unchanged.
        Matcher matcher = CommonUtil.getProductMatcher(product.getProductName());
        if (matcher.find()) {
            String name = "logo_" + product.getTypeCode() + "_" + matcher.group().toLowerCase();
            int resId = ResourceUtil.getDrawableId(name);
            if (resId != 0) {
                mProduct.setImageResource(resId);
            } else {
                // No local drawable exists, so the image is loaded from the product-code path. The
                // placeholder is 0 unless the type code is "000", which uses ic_device_ye650a.
                resId = 0;
                if ("000".equals(product.getTypeCode())) {
                    resId = R.drawable.ic_device_ye650a;
                }
                ImageUtil.loadImage(this, "/image/product/" + product.getProductCode() + ".jpg", mProduct, resId);
            }
        }
    }

    @Override
    public void bindSuccess() {
        // The guide extra from start decides where backToActivity returns to.
        CommonUtil.backToActivity(this, getIntent().getBooleanExtra("guide", false));
    }

    @OnClick(R.id.textview_save)
    public void bind() {
        presenter.bindDevice();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bind_ble_device;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    /**
     * A bare MAC is wrapped with type 0 so that both overloads build the same intent.
     */
    public static void start(Context context, String id, String mac, boolean guide, boolean bind) {
        start(context, id, new ScannerLayout.BluetoothDeviceInfo(mac, 0), guide, bind);
    }

    public static void start(Context context, String id, ScannerLayout.BluetoothDeviceInfo device, boolean guide, boolean bind) {
        Intent intent = new Intent(context, BindBleDevice.class);
        intent.putExtra("id", id);
        intent.putExtra("mac", device.mac);
        intent.putExtra("type", device.type);
        intent.putExtra("guide", guide);
        intent.putExtra("bind", bind);
        context.startActivity(intent);
    }
}
