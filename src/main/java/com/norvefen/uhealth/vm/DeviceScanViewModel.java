/*
 * Binds to the multi-connection BLE service and, once connected, reports an already connected
 * named device and starts a scan bounded by a one-shot timer. Scan state and the connected device
 * reach the UI through two LiveData fields. mRuning mirrors the timer, so repeated scan requests
 * do not reschedule it. Every service call is skipped while the binder reference is null, that is
 * before binding completes or after the service is lost.
 */
package com.norvefen.uhealth.vm;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.service.UHBleMulticonnectService;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 手机通过蓝牙搜索设备
 */
public class DeviceScanViewModel extends BaseViewModel {

    private static final String TAG = DeviceScanViewModel.class.getSimpleName();
    /**
     * Length of the scan window in milliseconds; startTimer schedules the timeout task this long
     * after a scan starts.
     */
    private static final Long SCAN_TIME = 15000L; // 15s

    private MutableLiveData<Boolean> mScanning = new MutableLiveData<>();
    private MutableLiveData<BluetoothDevice> mBluetoothDevice = new MutableLiveData<>();

    private Timer mTimer;
    private TimerTask mTimerTask;
    private boolean mRuning;
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; every method here
     * checks it before use.
     */
    private UHBleMulticonnectService.LocalBinder mBluetoothLeService;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            mBluetoothLeService = (UHBleMulticonnectService.LocalBinder) service;
            // Uses the binder stored just above: the connected device is looked up first, then
            // scanning and the timeout start.
            getConnectedDevice(); // 获取已连接的设备
            scanDevice();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The platform calls this only when the service is lost unexpectedly, not on
            // unbindService; scan and connect calls become no-ops until a rebind.
            mBluetoothLeService = null;
        }
    };

    public DeviceScanViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 启动计时搜索
     */
    private void startTimer() {
        // Timer and task are created lazily because stopTimer cancels and nulls both, and a
        // cancelled Timer cannot schedule again.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread, hence postValue; stopTimer then clears mRuning so
                    // the next scan schedules a fresh timer.
                    mScanning.postValue(false);
                    stopTimer();
                }
            };
        }
        // Timer rejects scheduling the same TimerTask twice with IllegalStateException, so a
        // second scan during a running one keeps the original 15 s deadline.
        if (!mRuning) {
            mScanning.postValue(true);
            mTimer.schedule(mTimerTask, SCAN_TIME);
            mRuning = true;
        }
    }

    /**
     * 停止计时搜索
     */
    public void stopTimer() {
        // Calling this directly does not post false to mScanning; only the timeout task does.
        mRuning = false;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * 连接设备
     */
    public void connectDevice(BluetoothDevice device) {
        // Does nothing when the service is not bound or the device is null.
        if (mBluetoothLeService != null && device != null) {
            PreferenceSource.setMoxDevice(""); // 清除上次保存的设备名称
            mBluetoothLeService.connectDevice(device);
        }
    }

    /**
     * 是否在搜索
     */
    public boolean isScanning() {
        return mRuning;
    }

    /**
     * 搜索设备
     */
    public void scanDevice() {
        if (mBluetoothLeService != null) {
            // A scan is requested on every call, but startTimer adds a timeout only when none is
            // running.
            mBluetoothLeService.scanBleDevice(true);
            startTimer();
        }
    }

    /**
     * 获取已连接的设备
     */
    private void getConnectedDevice() {
        BluetoothDevice device = getConnectDevice();
        // Devices with an empty name are not posted.
        if (device != null && !TextUtils.isEmpty(device.getName())) {
            mBluetoothDevice.postValue(device);
        }
    }

    /**
     * 从蓝牙服务获取已连接的设备
     */
    public BluetoothDevice getConnectDevice() {
        BluetoothDevice device = null;
        if (mBluetoothLeService != null) {
            device = mBluetoothLeService.getConnectDevice(105);
        }
        return device;
    }

    /**
     * 绑定蓝牙后台服务
     */
    public void bindBleService(Activity activity) {
        // BIND_AUTO_CREATE starts the service if needed; the connection callback arrives later on
        // the main thread and starts scanning.
        activity.bindService(new Intent(activity, UHBleMulticonnectService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 解除绑定蓝牙后台服务
     */
    public void unbindBleService(Activity activity) {
        // The platform throws IllegalArgumentException if this connection is not bound, so pair
        // each call with an earlier bindBleService.
        activity.unbindService(mServiceConnection);
    }

    public MutableLiveData<Boolean> getScaning() {
        return mScanning;
    }

    public MutableLiveData<BluetoothDevice> getBluetoothDevice() {
        return mBluetoothDevice;
    }
}
