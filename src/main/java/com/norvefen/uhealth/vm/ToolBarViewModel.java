/*
 * Checks Bluetooth before a device action: without an adapter it shows a "not supported" dialog.
 * If Bluetooth is off it may ask the system to enable it. If Bluetooth is on it requests
 * permissions through PermissionUtil with request code 2.
 */
package com.norvefen.uhealth.vm;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.global.utils.PermissionUtil;

public class ToolBarViewModel extends BaseViewModel {

    public ToolBarViewModel(@NonNull Application application) {
        super(application);
    }

    public void checkBle(Activity context) {
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            DialogUtil.showConfirmDialog(context, R.string.tip,
                    context.getString(R.string.device_do_not_support_bluetooth));
        } else if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) { // 蓝牙未开启
            // The enable prompt is shown unless GPRS is bonded while Bluetooth is not connected;
            // in that case nothing happens.
            if (!PreferenceSource.isGprsBonded() && !PreferenceSource.isBlueToothConnected()) {
                applyBle(context);
            } else if (PreferenceSource.isBlueToothConnected()) {
                applyBle(context);
            }
        } else {
            applyPression(context, 2);
        }

    }


    /**
     * 申请权限
     */
    public boolean applyPression(Activity activity ,int requesetCode) {
            return PermissionUtil.applyPermission(activity ,requesetCode);
    }

    /**
     * 日常申请蓝牙
     */
    private void applyBle(Activity activity) {
        Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The system dialog's answer returns to the activity's onActivityResult with request code
        // 7.
        activity.startActivityForResult(enabler, 7);
    }
}
