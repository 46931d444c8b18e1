/*
 * Step shown when the phone is not on Wi-Fi: one second after creation it opens the system Wi-Fi
 * settings, and the confirm button moves to InputWifiPassword only once NetworkStatusManager
 * reports Wi-Fi. If Wi-Fi is already up at creation, it goes straight to InputWifiPassword. The
 * device id and home flag are passed on unchanged.
 */
package com.norvefen.uhealth.view.impl.device.wifi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.base.ToolbarActivity;

import in.srain.cube.util.CLog;
import in.srain.cube.util.NetworkStatusManager;

public class GoWifiSettings extends ToolbarActivity {

    /**
     * On Wi-Fi, moves on without finishing this screen; otherwise shows confirm_wifi_connected and
     * stays.
     */
    public void confirmConnected(View v) {
        if (NetworkStatusManager.getInstance().isWifi()) {
            InputWifiPassword.start(this, getIntent().getStringExtra("id"), getIntent().getBooleanExtra("home", false));
        } else {
            showMessage(R.string.confirm_wifi_connected);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wifi_go_settings;
    }

    @Override
    protected int getTitleId() {
        return R.string.config_network;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NetworkStatusManager.getInstance().isWifi()) {
            //如果已连接上WIFI，则直接跳转到输入密码
            InputWifiPassword.start(this, getIntent().getStringExtra("id"), getIntent().getBooleanExtra("home", false));
        } else {
            // Opens the settings after a 1000 ms delay, posted to the handler of the thread
            // running onCreate.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    } catch (ActivityNotFoundException e) {
                        CLog.e("GoWifiSettings", e.getMessage(), e);
                    }
                }
            }, 1000);
        }

    }

    public static void start(Context context, String deviceId, boolean isGuide) {
        Intent intent = new Intent(context, GoWifiSettings.class);
        intent.putExtra("id", deviceId);
        intent.putExtra("home", isGuide);
        context.startActivity(intent);
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }
}
