/*
 * Scans for Bluetooth LE devices for the product id passed in the launching intent and lets the
 * user pick one to bind. Each onStart resets the count and list, then asks BleChecker to check
 * Bluetooth; onOk routes through BleScanerPermissionsDispatcher, which calls startScan only once
 * location permission is held, and startScan hands off to the presenter. BleScannerView callbacks
 * (onScanStarted, onDeviceFound) drive ScannerLayout and the count text. Tapping a device opens
 * BindBleDevice, and onStop halts both the presenter and the layout.
 */
package com.norvefen.uhealth.view.impl.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.BleChecker;
import com.norvefen.uhealth.presenter.device.BleScannerPresenter;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.inter.device.BleScannerView;
import com.norvefen.uhealth.view.widget.ScannerLayout;
import com.norvefen.uhealth.view.widget.TipsWindow;

public class BleScaner extends ToolbarActivity implements BleScannerView, BleChecker.OnCheckResult {

    /**
     * Popup built fresh by onClick and checked in onBackPressed; null until the first onClick.
     */
    private TipsWindow mTipsWindow;

    /**
     * Passes the full display height in pixels to TipsWindow and anchors the popup under the
     * toolbar; each call creates a new window and replaces the reference.
     */
    public void onClick(View view){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mTipsWindow = new TipsWindow(this,displayMetrics.heightPixels);
        mTipsWindow.showAsDropDown(getToolbar());
        mTipsWindow.update();
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open tips popup and leaves the screen only when no popup is
        // showing.
        if(mTipsWindow != null && mTipsWindow.isShowing())
            mTipsWindow.dismiss();
        else
            super.onBackPressed();
    }

    /**
     * Filled by ButterKnife.bind in onCreate through BleScaner_ViewBinding and cleared again by
     * its unbind.
     */
    @BindView(R.id.scanner_layout) ScannerLayout scannerLayout;
    @BindView(R.id.text_num) TextView mNum;

    BleScannerPresenter presenter;
    private BleChecker bleChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks the views up in the window's decor view, so the layout must already be set
        // by super.onCreate and this must run before scannerLayout is used below.
        ButterKnife.bind(this);
        bleChecker = new BleChecker(this);
        bleChecker.setOnCheckResult(this);
        presenter = new BleScannerPresenter(this);
        presenter.attachView(this);
        // Reads the "id" extra written by start(); it is handed back through getProductId when a
        // device is tapped.
        presenter.setProduct(getIntent().getStringExtra("id"));
        scannerLayout.setOnDeviceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The device details come from the tapped view's tag, and the "guide" flag
                // defaults to false when the extra is absent.
                BindBleDevice.start(BleScaner.this,
                        presenter.getProductId(),
                        (ScannerLayout.BluetoothDeviceInfo) view.getTag(),
                        getIntent().getBooleanExtra("guide", false) ,true);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clearing on every start means returning to the screen always begins from an empty list
        // and a count of 0 before Bluetooth is checked again.
        mNum.setText("0");
        scannerLayout.clear();
        bleChecker.checkBleStatus(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops scanning while hidden; onStart restarts it through the Bluetooth check.
        presenter.onStop();
        scannerLayout.scanStop();
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Called by the permission dispatcher once coarse location is granted, either already or after
     * the request dialog.
     */
    public void startScan(){
        presenter.onStart();
    }

    /**
     * Shown when the location request is denied; the button opens this app's details page in
     * system settings, or the general application settings list when no activity can handle that
     * page.
     */
    public void showDeniedTip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name).setMessage(R.string.unable_to_scan);
        builder.setPositiveButton(R.string.ensure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Activity activity = BleScaner.this;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                if(intent.resolveActivity(activity.getPackageManager()) != null)
                    activity.startActivity(intent);
                else
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
            }
        });
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher resume the scan or show the denied tip for its own request code.
        BleScanerPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // BleChecker sees the request and result codes before the default handling; the data
        // intent is not passed to it.
        bleChecker.onActivityResult(requestCode,resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ble_scaner;
    }

    @Override
    protected int getTitleId() {
        return R.string.add_device;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    /**
     * Example: start(ctx, "p1", true) launches with "id"="p1" and "guide"=true, both read back in
     * onCreate and the device click handler.
     */
    public static void start(Context context,String id,boolean newUser){
        Intent intent = new Intent(context,BleScaner.class);
        intent.putExtra("id",id);
        intent.putExtra("guide",newUser);
        context.startActivity(intent);
    }

    @Override
    public void onDeviceFound(String address, String bluetoothTypes, int rssi, String num) {
        scannerLayout.deviceFound(address,new ScannerLayout.BluetoothDeviceInfo(bluetoothTypes,rssi));
        // The count text shows num exactly as supplied; nothing is counted here.
        mNum.setText(num);
    }

    @Override
    public void onScanStarted() {
        scannerLayout.scanStart();
    }

    @Override
    public void onCancel() {
        // The Bluetooth check was declined, so the screen closes after the message.
        showMessage(R.string.open_ble_first);
        finish();
    }

    @Override
    public void onOk() {
        // Bluetooth is ready, so the scan now waits only on location permission.
        BleScanerPermissionsDispatcher.startScanWithPermissionCheck(this);
    }
}
