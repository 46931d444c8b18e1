/*
 * Shown after a failed Wi-Fi configuration; it explains the failure for the device type and lets
 * the user retry with the same network details. The retry button relaunches WifiLink with the
 * ssid, password, device id and home flag this screen was started with, then finishes.
 */
package com.norvefen.uhealth.view.impl.device.wifi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.base.ToolbarActivity;

public class ConfigFail extends ToolbarActivity {

    TextView mTip;

    /**
     * Reads the "ssid" and "password" keys, which hold the same values as WifiLink.SSID and
     * WifiLink.PASSWORD.
     */
    public void startSmartLink(View v) {
        WifiLink.startWifiLink(this, getIntent().getStringExtra("ssid"),
                getIntent().getStringExtra("password"),
                getIntent().getStringExtra("id"), getIntent().getBooleanExtra("home", false));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wifi_config_fail;
    }

    @Override
    protected int getTitleId() {
        return R.string.config_network;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTip = findViewById(R.id.text_fail_tip);
        // The tip resource is looked up by a name built from the type extra, so type "001" gives
        // config_fail_tip_001.
        mTip.setText(ResourceUtil.getStringId("config_fail_tip_" + getIntent().getStringExtra("type")));
    }

    public static void start(Context context, String ssid, String password, String deviceId, String type,  boolean isGuide) {
        Intent intent = new Intent(context, ConfigFail.class);
        intent.putExtra("ssid", ssid);
        intent.putExtra("password", password);
        intent.putExtra("id", deviceId);
        intent.putExtra("home", isGuide);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    @Override
    protected boolean showNavigation() {
        return false;
    }

    /**
     * Does not call super, so the back key leaves this screen open.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean translucentStatus() {
        return true;
    }
}
