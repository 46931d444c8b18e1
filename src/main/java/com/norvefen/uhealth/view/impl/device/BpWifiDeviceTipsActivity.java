/*
 * Shows pairing instructions with an animated GIF and leads on to network setup. start() stores
 * the device MAC in a static field; onCreate loads the GIF, wires the button and checks location
 * permissions. The button checks the permissions again and, when they are held, opens
 * NetworkSettingActivity with the MAC and closes this screen; otherwise it shows a message.
 */
package com.norvefen.uhealth.view.impl.device;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.PermissionUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 交配说明界面，配网及交配提示界面.
 */
public class BpWifiDeviceTipsActivity extends ToolbarActivity {

    /**
     * Set by start() before launch and read when the button opens network setup.
     */
    private static String btMac = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_dev_tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        // The result is ignored; this asks early so the later button press can pass the check.
        checkPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {

        GifImageView gvPair = findViewById(R.id.gvPair);
        try {
            GifDrawable drawable = new GifDrawable( getResources(), R.drawable.gif_bp_pair );
            gvPair.setImageDrawable(drawable);
        } catch ( Exception e ) {
            e.printStackTrace();
        }

        findViewById(R.id.tvGotoPairWifi).setOnClickListener((View v) -> {

            // Checked again on each press because the first request may have been refused.
            if (checkPermission()) {
                YLogUtil.i("goto pair");
                NetworkSettingActivity.start(this, btMac);
                finish();
            } else {
                showMessage("请打开位置权限");
            }
        });
    }

    public static void start(Context context, String id) {
        btMac = id;
        Intent intent = new Intent(context, BpWifiDeviceTipsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 申请权限
     */
    private boolean checkPermission() {
        // Both coarse and fine location must already be held; otherwise
        // PermissionUtil.applyPermission is called with request code 254 and its return value
        // becomes the result.
        List<String> permissions = new ArrayList<>();

        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

        boolean isAllOk = PermissionUtils.hasSelfPermissions(this, permissions.toArray(new String[permissions.size()]));
        if (!isAllOk) {
            isAllOk = PermissionUtil.applyPermission(this,
                    permissions,
                    254);
        }

        return isAllOk;
    }
}
