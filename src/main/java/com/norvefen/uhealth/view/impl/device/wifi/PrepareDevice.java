/*
 * First Wi-Fi setup step: it shows a picture and hint for the device's product type. On Next it
 * sends the user to InputWifiPassword if the phone is on Wi-Fi, or to GoWifiSettings if not. The
 * product is loaded from the local database by the "id" extra, and both the id and the home flag
 * are passed to the next screen.
 */
package com.norvefen.uhealth.view.impl.device.wifi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.Product;
import com.norvefen.uhealth.view.base.ToolbarActivity;

import in.srain.cube.util.NetworkStatusManager;

public class PrepareDevice extends ToolbarActivity {

    @BindView(R.id.text_tip)
    TextView mTip;

    @BindView(R.id.img_device)
    ImageView mDevice;

    /**
     * The Wi-Fi state is checked when the button is tapped, not at creation, so connecting in
     * between changes the route.
     */
    public void onNextClick(View v) {
        NetworkStatusManager networkStatusManager = NetworkStatusManager.getInstance();
        Intent intent = getIntent();
        if (networkStatusManager.isWifi()) {
            InputWifiPassword.start(this, intent.getStringExtra("id"), intent.getBooleanExtra("home", false));
        } else {
            GoWifiSettings.start(this, intent.getStringExtra("id"), intent.getBooleanExtra("home", false));
        }
    }
    public static void start(Context context, String deviceId, boolean isGuide) {
        Intent intent = new Intent(context, PrepareDevice.class);
        intent.putExtra("id", deviceId);
        intent.putExtra("home", isGuide);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wifi_prepare_device;
    }

    @Override
    protected int getTitleId() {
        return R.string.config_network;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The product's type code picks resources by name, so type code "001" gives the drawable
        // wifi_001 and the string prepare_to_connect_hint_001.
        Product product = DatabaseServiceImpl.getInstance().getProductById(getIntent().getStringExtra("id"));
        mDevice.setImageResource(ResourceUtil.getDrawableId("wifi_" + product.getTypeCode()));
        mTip.setText(ResourceUtil.getStringId("prepare_to_connect_hint_" + product.getTypeCode()));
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }
}
