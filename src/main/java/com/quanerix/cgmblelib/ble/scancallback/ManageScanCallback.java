/*
 * Coordinates BLE scanning for the service. startScan checks the adapter, location permission and
 * GPS, clears earlier results, starts the platform scan and schedules a stop after 6 s. Each
 * result is de-duplicated and its advertisement verified by ProtocolTools. If it is the bound
 * device, it goes to connection or unbind handling; while nothing is bound, it is collected and
 * broadcast as an unbound device. reConnectViaScan restarts scanning for a bound but disconnected
 * device, and reconnectState records whether that scan ended without finding it, in which case
 * stopLeScan posts a disconnect notification. init must run before startScan.
 */
package com.quanerix.cgmblelib.ble.scancallback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.quanerix.cgmblelib.Enum.enumUnBind;
import com.quanerix.cgmblelib.ble.BleService;
import com.quanerix.cgmblelib.ble.gattcallback.ManageGattCallback;
import com.quanerix.cgmblelib.ble.reconnectManagament.ReconnectManagement;
import com.quanerix.cgmblelib.broadcast.ConnectBroadcastSend;
import com.quanerix.cgmblelib.broadcast.NotificationEmitter;
import com.quanerix.cgmblelib.broadcast.ScanBroadcastSend;
import com.quanerix.cgmblelib.database.entity.PocDevice;
import com.quanerix.cgmblelib.database.repository.RepositoryDevice;
import com.quanerix.cgmblelib.database.repository.RepositorySetting;
import com.quanerix.cgmblelib.database.source.SourceBase;
import com.quanerix.cgmblelib.utils.ConstantsLibrary;
import com.quanerix.cgmblelib.utils.MyLog;
import com.quanerix.cgmblelib.utils.PermissionCheckTool;
import com.quanerix.cgmblelib.utils.Tool;

import ist.com.sdk.ProtocolTools;

import java.util.ArrayList;
import java.util.List;

public class ManageScanCallback {

    /**
     * Reconnect-scan states. READY is set when reConnectViaScan starts a scan, DOING on the first
     * result after that, and END when the bound device is found or the scan stops.
     */
    public final static int SCAN_RECONNECT_READY = 1;

    public final static int SCAN_RECONNECT_DOING = 2;

    public final static int SCAN_RECONNECT_END = 3;

    /**
     * Devices already seen in the current scan, so that each one is processed once. The list is
     * cleared when a new scan starts.
     */
    private List<BluetoothDevice> foundDevices = new ArrayList<>();
    /**
     * Unbound devices with valid advertisements; the whole list is broadcast each time it grows.
     */
    private ArrayList<PocDevice> scanDevices = new ArrayList<>();
    private ProtocolTools protocolTools;
    private PermissionCheckTool permissionCheck;

    private boolean scanning = false;//是否正在扫描

    private BleScanCallback scanCallback;
    private BleLeScanCallback leScanCallback;

    private BleService bleService;
    private Handler handler;

    /**
     * 获取实例
     */
    public static ManageScanCallback getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {

        private static final ManageScanCallback instance = new ManageScanCallback();
    }

    /**
     * 初始化
     */
    public void init(@NonNull BleService service, @NonNull Handler handler) {
        this.bleService = service;
        this.handler = handler;
        permissionCheck = new PermissionCheckTool(service);

        // Both callback types are created here, and startScan and stopLeScan choose one by API
        // level.
        scanCallback = new BleScanCallback();
        leScanCallback = new BleLeScanCallback();
        protocolTools = new ProtocolTools();
    }

    private int reconnectState = SCAN_RECONNECT_END;

    /**
     * true means Bluetooth came back on, so reconnection starts through the scan loop after 100
     * ms. false stops any scan and any pending reconnect.
     */
    public void bluetoothChange(boolean isReset) {
        if (isReset) {
            ReconnectManagement.getInstance().reconnect(ReconnectManagement.state_bluetooth_on);
        } else {
            stopLeScan();
            ReconnectManagement.getInstance().reconnectStop();
        }
    }

    /**
     * 搜索失败
     */
    public void onScanFailed(int error) {
        MyLog.e("onScanFailed errorCode = " + error);
    }

    /**
     * 设备搜索结果监听
     *
     * @param callbackType 回调类型
     * @param device       {@link BluetoothDevice}
     * @param scanRecord   广播数据
     * @param rssi         信号强度
     */
    public void onScanResult(int callbackType, BluetoothDevice device, byte[] scanRecord, int rssi) {
        // The first result after reConnectViaScan moves READY to DOING. Either state makes
        // stopLeScan send a disconnect notification if the scan ends first.
        if (reconnectState == SCAN_RECONNECT_READY) {
            reconnectState = SCAN_RECONNECT_DOING;
        }
        // addDevice returns false for repeats and for devices without a name or address, so each
        // device is handled at most once per scan.
        if (addDevice(device)) {
            //验证数据
            ProtocolTools.Verify verify = protocolTools.verify(scanRecord);
            if (verify != null && verify.getName() != null) {
                // While a device is bound, only a result whose address equals the bound address is
                // acted on, and every other device is ignored.
                if (bleService != null
                        && bleService.getPocBoundDevice() != null
                        && bleService.getPocBoundDevice().isBound()) {
                    if (bleService.getPocBoundDevice().getAddress().equals(device.getAddress())) {
                        //搜索到指定设备
                        if (verify.isBound()) {
                            if (bleService.getPocBoundDevice().isConnect()) {
                                RepositoryDevice.getInstance(bleService).connectIoThread(bleService.getPocBoundDevice(), false);
                            } else {
                                ManageGattCallback.getInstance().connect(device.getAddress());
                            }
                        } else {
                            RepositoryDevice.getInstance(bleService)
                                    .unBind(bleService.getPocBoundDevice(), enumUnBind.UNBIND_RESET, new SourceBase.OperationCallback() {
                                        @Override
                                        public void onOperation(boolean isSuccess) {
                                            if (isSuccess) {
                                                MyLog.wLog("010_2");
                                                ConnectBroadcastSend.sendUnBind(bleService, "UNBIND_RESET");
                                                MyLog.clearLogAdapter();
                                                RepositorySetting.getInstance(bleService).resetting();
                                            }
                                        }
                                    });
                        }
                        // Setting END before stopping keeps stopLeScan from sending a disconnect
                        // notification for a device that was just found.
                        reconnectState = SCAN_RECONNECT_END;
                        stopLeScan();
                    }
                } else {
                    // With nothing bound, only advertisements that report an unbound sensor are
                    // collected; sensors reporting bound are skipped.
                    if (!verify.isBound()) {
                        scanDevices.add(new PocDevice(verify, device.getAddress()));
                        //广播搜索到的未绑定设备
                        ScanBroadcastSend.scanStart(bleService, scanDevices);
                    }
                }
            }
        }
    }


    /**
     * 添加设备到记录
     */
    private synchronized boolean addDevice(@NonNull BluetoothDevice device) {
        // contains relies on BluetoothDevice equality, which compares hardware addresses.
        if (foundDevices != null &&
                device.getName() != null &&
                device.getAddress() != null &&
                !foundDevices.contains(device)) {

            return foundDevices.add(device);
        }
        return false;
    }

    /**
     * 重连设备
     */
    public void reConnectViaScan() {
        // Runs only while a device is bound but disconnected. Otherwise the whole reconnect loop
        // is stopped, which ends the repeating 40 s scans.
        if (bleService != null
                && bleService.getPocBoundDevice() != null
                && bleService.getPocBoundDevice().isBoundButDisConnect()) {

            // Stopping first clears scanning, because startScan returns early while a scan is
            // still marked active.
            stopLeScan();

            startScan();

            // READY is set only when the scan really started, so a start that failed (Bluetooth
            // off, no permission, GPS off) never leads to the disconnect notification later.
            if (scanning) {
                reconnectState = SCAN_RECONNECT_READY;
                MyLog.iLog("042");
            }
        } else {
            ReconnectManagement.getInstance().reconnectStop();
        }
    }

    /**
     * 开始搜索
     */
    public void startScan() {
        // init must have run, since the service is needed for the adapter lookup and the
        // broadcasts.
        if (bleService == null) {
            throw new UnsupportedOperationException("APP Error");
        }
        // A call during an active scan is ignored, which leaves the found lists and the stop timer
        // untouched.
        if (scanning) {
            MyLog.i("isScanning = " + scanning);
            return;
        }

        foundDevices.clear();
        scanDevices.clear();

        BluetoothAdapter bluetoothAdapter = Tool.getBluetoothAdapter(bleService);
        // Each early return below broadcasts its reason, and scanning stays false.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            MyLog.wLog("004");
            ScanBroadcastSend.sendBluetoothState(bleService, false);
            return;
        }

        if (lacksPermission()) {
            MyLog.i("未获取本地权限");
            ScanBroadcastSend.sendFailLocal(bleService);
            return;
        }

        if (!isGpsEnabled(bleService)) {
            MyLog.i("未开启GPS");
            ScanBroadcastSend.sendFailGPS(bleService);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scanning = scanCallback.startScan(bluetoothAdapter);
        } else {
            scanning = leScanCallback.startLeScan(bluetoothAdapter);
        }

        if (scanning) {
            ScanBroadcastSend.scanStart(bleService, scanDevices);
        }

        // Each started scan is cut off after 6 s. stopLeScan removes this callback, so an earlier
        // stop leaves no stale timer.
        if (handler != null) {
            handler.postDelayed(stopScanRunnable, 6000L);
        }
    }

    private Runnable stopScanRunnable = new Runnable() {
        @Override
        public void run() {
            stopLeScan();
        }
    };

    /**
     * 停止搜索
     */
    public void stopLeScan() {
        // Does nothing unless a scan is marked active. Both stop methods return false, so scanning
        // is false afterwards. If the adapter is missing or off, the flag is cleared without
        // calling the platform.
        if (scanning) {
            if (handler != null) {
                handler.removeCallbacks(stopScanRunnable);
            }

            BluetoothAdapter bluetoothAdapter = Tool.getBluetoothAdapter(bleService);
            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                scanning = false;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    scanning = scanCallback.stopLeScan(bluetoothAdapter);
                } else {
                    scanning = leScanCallback.stopLeScan(bluetoothAdapter);
                }
            }

            // A reconnect scan that ends without reaching END did not find the bound device, so
            // the disconnect notification is shown.
            if (reconnectState == SCAN_RECONNECT_READY || reconnectState == SCAN_RECONNECT_DOING) {
                reconnectState = SCAN_RECONNECT_END;
                if (bleService != null) {
                    NotificationEmitter.sendDisconnectNotification(bleService, bleService.getPocBoundDevice());
                }
            }
            ScanBroadcastSend.scanEnd(bleService);
        }
    }

    /**
     * 检查是否权限已完整
     *
     * @return true 没有权限
     */
    private boolean lacksPermission() {
        // If init has not run and there is no checker, permissions count as granted.
        if (permissionCheck != null) {
            return permissionCheck.lacksPermissions(ConstantsLibrary.LOCAL_PERMISSION);
        }

        return false;
    }

    /**
     * 判断GPS是否打开。
     *
     * @return true表示开启
     */
    private boolean isGpsEnabled(Context context) {
        // Location services are checked only from API 23; earlier versions always count as
        // enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Tool.isGpsEnable(context);
        }
        return true;
    }
}
