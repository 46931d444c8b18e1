/*
 * Shown after WifiLink reaches the device; it holds the device MAC and, when the user finishes,
 * asks ScanPresenter to check the binding for that MAC. The presenter reports back through the
 * ScanView callbacks: loading and dismissLoading drive the progress dialog, and bindDevice opens
 * the bind screen for the product type. Back calls CommonUtil.backToActivity with the home flag.
 */
package com.norvefen.uhealth.view.impl.device.wifi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.ho.GetDevProductResp;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.presenter.device.ScanPresenter;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.impl.device.BindBPMonitorActivity;
import com.norvefen.uhealth.view.impl.device.BindGlucometer;
import com.norvefen.uhealth.view.inter.device.ScanView;

public class ConfigSuccess extends ToolbarActivity implements ScanView {

    private ScanPresenter presenter;
    /**
     * MAC reported by WifiLink; used both for the binding check and as the "sn" extra of the bind
     * screen.
     */
    private String mac;

    public void configFinish(View v) {
        presenter.checkBinding(mac);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wifi_config_success;
    }

    @Override
    protected int getTitleId() {
        return R.string.config_network;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mac = getIntent().getStringExtra("mac");

        // Created and attached in onCreate, which must happen before configFinish runs, since
        // configFinish calls it directly.
        presenter = new ScanPresenter(this);
        presenter.attachView(this);
    }

    @Override
    public void onBackPressed() {
        CommonUtil.backToActivity(this, getIntent().getBooleanExtra("home",false));
    }

    public static void start(Context context, String mac, String deviceId, boolean isGuide) {
        Intent intent = new Intent(context, ConfigSuccess.class);
        intent.putExtra("mac", mac);
        intent.putExtra("id", deviceId);
        intent.putExtra("home",isGuide);
        context.startActivity(intent);
    }

    private Intent getBindIntent(String productId, String productTypeCode, String status) {
        Intent intent;
        // Product type "001" selects the glucometer screen; every other code, including null,
        // selects the blood pressure monitor screen.
        if ("001".equals(productTypeCode)) {
            intent = getDefaultIntent(BindGlucometer.class);
        } else {
            intent = getDefaultIntent(BindBPMonitorActivity.class);
        }
        intent.putExtra("productId", productId);
        intent.putExtra("sn",mac);
        // The incoming "home" flag is sent on under the key "guide".
        intent.putExtra("guide", getIntent().getBooleanExtra("home",false));
        intent.putExtra("status", status);
        return intent;
    }

    @Override
    public void bindDevice(String id, String typeCode, String status, GetDevProductResp product) {
        // This screen stays open underneath the bind screen.
        startActivity(getBindIntent(id, typeCode, status));
    }

    @Override
    public void loading() {
        showProgressDialog(R.string.tip_checking_sn);
    }

    @Override
    public void dismissLoading() {
        dismissProgressDialog();
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }
}
