/*
 * Checks that Bluetooth LE can be used and reports the answer through OnCheckResult.
 * checkBleStatus answers at once if there is no adapter or no LE feature, or if Bluetooth is
 * already on. Otherwise it asks the system to turn Bluetooth on and waits. The host activity must
 * pass its onActivityResult calls to this object for the answer to arrive.
 */
package com.norvefen.uhealth.global.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * 检查蓝牙是否可用：已打开回调 onOk；未打开则请求用户打开，拒绝或设备不支持回调 onCancel。
 */
public class BleChecker {

    public interface OnCheckResult {
        void onOk();

        void onCancel();
    }

    private static final int REQUEST_ENABLE_BT = 0x1E0;
    private final Activity activity;
    private OnCheckResult onCheckResult;
    /**
     * True while the system enable prompt is open, so repeated checks cannot stack up more
     * prompts.
     */
    private boolean requesting;

    public BleChecker(Activity activity) {
        this.activity = activity;
    }

    public void setOnCheckResult(OnCheckResult onCheckResult) {
        this.onCheckResult = onCheckResult;
    }

    @SuppressLint("MissingPermission")
    public void checkBleStatus(Activity activity) {
        // A call made while waiting for the prompt is dropped and gets no callback.
        if (requesting) return;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // With no listener set, every result is simply discarded.
            if (onCheckResult != null) onCheckResult.onCancel();
            return;
        }
        if (adapter.isEnabled()) {
            if (onCheckResult != null) onCheckResult.onOk();
            return;
        }
        requesting = true;
        try {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        } catch (RuntimeException e) {
            // If starting the prompt throws, the flag is reset so a later check can try again.
            requesting = false;
            if (onCheckResult != null) onCheckResult.onCancel();
        }
    }

    /** 转发 Activity 的 onActivityResult */
    public void onActivityResult(int requestCode, int resultCode) {
        // Results for other request codes are ignored and leave the waiting flag unchanged.
        if (requestCode != REQUEST_ENABLE_BT) return;
        requesting = false;
        if (onCheckResult == null) return;
        // Any result other than RESULT_OK, including the user backing out of the prompt, counts as
        // a cancel.
        if (resultCode == Activity.RESULT_OK) onCheckResult.onOk();
        else onCheckResult.onCancel();
    }
}
