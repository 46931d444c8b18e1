/*
 * Keeps Bluetooth LE health devices connected from a background service, holding up to three
 * connections at once. Scan batches from BleScanner are matched to a numeric type code by
 * advertised name. The first match that passes the MAC filter is connected through a per-type
 * YUBleManager, which lives in the static deviceManagerMap. Bound clients use LocalBinder to set
 * the callbacks and observer that each manager gets, to connect by hand, and to send device
 * commands to the stored manager of a type. Map changes and connect attempts run on the
 * main-looper handler after a 400 ms delay.
 */
package com.norvefen.uhealth.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.norvefen.bluetooth.le.core.BleScanner;
import com.norvefen.bluetooth.le.core.YUBleCallback;
import com.norvefen.bluetooth.le.core.YUBleManager;
import com.norvefen.bluetooth.le.device.bpm.BPMManager;
import com.norvefen.bluetooth.le.device.fetus.FetusManager;
import com.norvefen.bluetooth.le.device.gls.GlucoseManager;
import com.norvefen.bluetooth.le.device.hts.ThermometerManager;
import com.norvefen.bluetooth.le.device.oxi.OximeterManager;
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiManager;
import com.norvefen.bluetooth.le.device.scale.ScaleManager;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.global.utils.mox.MoxManager;

import java.util.Date;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.ble.observer.ConnectionObserver;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

import org.greenrobot.eventbus.EventBus;

public class UHBleMulticonnectService extends Service {
    private static final String TAG = "UHBleService";

    public static String DEV_TAG_GU = "Norvefen POCT";
    public static String DEV_TAG_BG = "Norvefen Glucose";

    /**
     * Keyed by the type code from getDeviceType, holding at most one manager per code. Codes 101,
     * 107 and 110 each get their own GlucoseManager entry. The map is static, so it outlives a
     * single service instance until onDestroy clears it.
     */
    public static Map<Integer, YUBleManager<YUBleCallback>> deviceManagerMap = new ArrayMap<>();

    /**
     * Set true at the end of onCreate and false at the end of onDestroy, so other code can test
     * whether an instance is live.
     */
    public static boolean running = false;
    /**
     * Both canStartConnect and canStartScan compare against this value.
     */
    private static final int MAX_CONNECTIONS = 3;
    private BleScanner scanner;
    private LocalBinder mBinder;

    private Handler mHandler;
    /**
     * Only the posting of delayed connect work is done under this lock. The posted lambdas
     * themselves run later on the main looper, outside it.
     */
    private final Object mLock = new Object();
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Whatever value is held here when a connection starts is copied into the manager. Replacing
     * it afterwards does not affect managers that already have it.
     */
    private YUBleCallback mCallback;
    private ConnectionObserver mConnectionObserver;
    /**
     * A null or empty value lets any recognised device auto-connect. Otherwise onBatchScanResults
     * accepts only a result whose address equals this string exactly.
     */
    private String specificMac;

    public class LocalBinder extends Binder {
        public UHBleMulticonnectService getService() {
            return UHBleMulticonnectService.this;
        }

        /**
         * Reports STATE_DISCONNECTED when no manager has been stored for the type yet, instead of
         * failing on a null lookup.
         */
        public int getConnectionState(int deviceType) {
            return deviceManagerMap.get(deviceType) == null ? BluetoothGatt.STATE_DISCONNECTED : deviceManagerMap.get(deviceType).getConnectionState();
        }

        public int getConnectedCount() {
            return UHBleMulticonnectService.this.getConnectedCount();
        }

        public void scanBleDevice(boolean needFilter) {
            if (scanner != null) {
                scanner.startScan(needFilter);
            }
        }

        public void stopScanBleDevice() {
            if (scanner != null) {
                scanner.stopScan();
            }
        }

        /**
         * 写入身高、年龄、智能阻抗
         */
        public void startBfMeasure(int sex, int height, int age) {
            // The instanceof test is false for null, so this call does nothing when no scale
            // manager has been stored yet. The same guard shields every command method below.
            YUBleManager manager = deviceManagerMap.get(104);
            if (manager instanceof ScaleManager) {
                ((ScaleManager) manager).writeUserInfo(sex, height, age);
            }
        }

        public void setIntervals(int onTime, int offTime) {
            if (null != scanner) {
                scanner.setIntervals(onTime, offTime);
            }
        }

        /**
         * Takes effect only for connections started after this call, because the callback is
         * copied into a manager when a connect begins.
         */
        public void setBleManagerCallbacks(YUBleCallback managerCallback) {
            mCallback = managerCallback;
        }

        public void setConnectionObserver(ConnectionObserver observer) {
            mConnectionObserver = observer;
        }

        public void readAllBPHistory(boolean verify) {
            YUBleManager manager = deviceManagerMap.get(102);
            if (manager instanceof BPMManager) {
                ((BPMManager) manager).getAllRecords(verify);
            }
        }

        public BluetoothDevice getConnectDevice(int deviceType) {
            // This resolves to the binder's own getManager, which only reads the map. It never
            // creates a manager, so an unseen type gives null.
            YUBleManager manager = getManager(deviceType);
            if (manager != null) {
                return manager.getBluetoothDevice();
            }
            return null;
        }

        /**
         * Connects a device chosen by the caller instead of by scanning. Its type comes from the
         * device name, and a manager is created on demand.
         */
        public void connectDevice(BluetoothDevice device) {
            if (device != null) {
                // This check happens at call time, so the delayed work below does not test the
                // connection count again.
                if (!canStartConnect(device)) {
                    return;
                }
                int deviceType = getDeviceType(device);
                synchronized (mLock) {
                    // The qualified call further down reaches the service's factory method rather
                    // than the binder's lookup, so a missing manager is created here. It stays
                    // null only for names with no known type.
                    mHandler.postDelayed(() -> {
                        YUBleManager manager = deviceManagerMap.get(deviceType);
                        if (manager == null) {
                            manager = UHBleMulticonnectService.this.getManager(deviceType);
                            if (manager == null) {
                                return;
                            }
                        }
                        // The observer is attached only when a callback is set as well. Without a
                        // callback, a newly created manager connects with neither.
                        if (null != mCallback) {
                            manager.setCallbacks(mCallback);
                            manager.setConnectionObserver(mConnectionObserver);
                        }
                        deviceManagerMap.put(deviceType, manager);
                        // A manager can drive only one link. If it is busy, it is disconnected and
                        // closed first, then this method is posted again 400 ms later. On that
                        // second pass the manager is no longer connected, so it takes the connect
                        // branch.
                        if (manager.isConnected()) {
                            manager.disconnect()
                                    .done(disconnectedDevice -> {
                                        deviceManagerMap.get(deviceType).close();
                                        mHandler.postDelayed(() -> connectDevice(device), 400);
                                    }).enqueue();
                        } else {
                            // Autoconnect is off, and a failed attempt is retried up to
                            // Integer.MAX_VALUE times, 10 s apart. In practice this keeps retrying
                            // until it succeeds.
                            manager.connect(device)
                                    .fail((device1, status) -> Logger.e(TAG, device1.getName() + " connect fail:" + status))
                                    .useAutoConnect(false)
                                    .retry(Integer.MAX_VALUE, 10000)
                                    .enqueue();
                        }
                    }, 400);
                }
            }
        }

        /**
         * The true argument makes the records read after lastSyncDate be checked, as the trailing
         * note on that call says.
         */
        public void readBPHistoryGreaterThanDate(Date lastSyncDate) {
            YUBleManager manager = deviceManagerMap.get(102);
            if (manager instanceof BPMManager) {
                ((BPMManager) manager).getSpecificRecord(lastSyncDate, true); //是否进行校验
            }
        }

        public void readBpUnit() {
            YUBleManager manager = deviceManagerMap.get(102);
            if (manager instanceof BPMManager) {
                ((BPMManager) manager).readUnit();
            }
        }

        /**
         * Each Mox command looks up the manager stored under 105 and is silently ignored unless it
         * is a MoxManager. The command methods that follow use the same pattern for their own
         * types.
         */
        public void turnOffMox() {
            YUBleManager manager = deviceManagerMap.get(105);
            if (manager instanceof MoxManager) {
                ((MoxManager) manager).powerOff();
            }
        }

        public void resetMox() {
            YUBleManager manager = deviceManagerMap.get(105);
            if (manager instanceof MoxManager) {
                ((MoxManager) manager).reset();
            }
        }

        public void setMoxCustomModel(int sp, int pa, int time) {
            YUBleManager manager = deviceManagerMap.get(105);
            if (manager instanceof MoxManager) {
                ((MoxManager) manager).setCustomModel(sp, pa, time);
            }
        }

        public void setMoxRecommedModel(int model) {
            YUBleManager manager = deviceManagerMap.get(105);
            if (manager instanceof MoxManager) {
                ((MoxManager) manager).setRecommendModel(model);
            }
        }

        public void setMoxDeviceConnected() {
            YUBleManager manager = deviceManagerMap.get(105);
            if (manager instanceof MoxManager) {
                ((MoxManager) manager).setDeviceConnected();
            }
        }

        public void turnMoxLight(boolean on) {
            YUBleManager manager = deviceManagerMap.get(105);
            if (manager instanceof MoxManager) {
                ((MoxManager) manager).turnLight(on);
            }
        }

        public void setMoxLock(boolean lock) {
            YUBleManager manager = deviceManagerMap.get(105);
            if (manager instanceof MoxManager) {
                ((MoxManager) manager).setLock(lock);
            }
        }

        public void pullMoxData(boolean all) {
            YUBleManager manager = deviceManagerMap.get(105);
            if (manager instanceof MoxManager) {
                ((MoxManager) manager).pullData(all);
            }
        }
        /**
         * Only reaches a manager stored under 111, which getManager builds as a PulseOxiManager.
         */
        public void updatePulseOxiTime() {
            YUBleManager manager = deviceManagerMap.get(111);
            if (manager instanceof PulseOxiManager) {
                ((PulseOxiManager) manager).updateTime();
            }
        }
        public void queryOfflineData() {
            YUBleManager manager = deviceManagerMap.get(111);
            if (manager instanceof PulseOxiManager) {
                ((PulseOxiManager) manager).queryOfflineData();
            }
        }

        public YUBleManager getManager(int deviceType) {
            return deviceManagerMap.get(deviceType);
        }

        /**
         * The filter applies to auto-connect from scanning only. connectDevice ignores it.
         */
        public void setSpecifiedMac(String mac) {
            specificMac = mac;
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // One binder instance is shared by every client until onUnbind drops it. The next onBind
        // call then creates a fresh one.
        if (null == mBinder) {
            mBinder = new LocalBinder();
        }
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        mBinder = null;
        return super.onUnbind(intent);
    }

    /**
     * Counts only managers whose link is up right now, so stored managers that are still
     * connecting or have failed are not counted.
     */
    public int getConnectedCount() {
        int count = 0;
        for (YUBleManager<YUBleCallback> manager : deviceManagerMap.values()) {
            if (manager.isConnected()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate");
        // For API level 18 and above, get a reference to BluetoothAdapter through
        // BluetoothManager.
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            Logger.e(TAG, "Unable to initialize BluetoothManager.");
        } else {
            mBluetoothAdapter = bluetoothManager.getAdapter();
            if (mBluetoothAdapter == null) {
                Logger.e(TAG, "Unable to obtain a BluetoothAdapter.");
            }
        }
        // Scanning starts as soon as the service is created, filtered, before any client has bound
        // or set callbacks. Managers made from early results therefore receive whatever mCallback
        // holds at that moment, possibly null.
        scanner = new BleScanner(this, scanCallBack);
        scanner.startScan(true);
        // This handler is created after the scan starts. All delayed connect work and all map
        // changes from scanning are posted to it.
        mHandler = new Handler(getMainLooper());
        running = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");
        enableBluetoothAdapter();
        // START_STICKY asks the system to recreate the service after it is killed. Each start
        // request also tries to switch the Bluetooth adapter on.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callbacks and observers are detached before the disconnect, so teardown events are not
        // sent to clients. Each manager is closed after its disconnect is queued, and the map is
        // then emptied.
        if (null != deviceManagerMap && !deviceManagerMap.isEmpty()) {
            for (YUBleManager<YUBleCallback> manager : deviceManagerMap.values()) {
                manager.setCallbacks(null);
                manager.setConnectionObserver(null);
                manager.disconnect().enqueue();
                manager.close();
            }
            deviceManagerMap.clear();
        }
        if (scanner != null) {
            scanner.stopScan();
            scanner = null;
        }
        if (mHandler != null) {
            // Removes any connect lambdas still waiting out their 400 ms delay, so they cannot run
            // against the cleared map.
            mHandler.removeCallbacksAndMessages(null);
        }
        mBluetoothAdapter = null;
        Log.i(TAG, "Service destroyed");
        running = false;
    }

    private void enableBluetoothAdapter() {
        // Ensures Bluetooth is enabled on the device.
        mBluetoothAdapter.enable();
    }

    /**
     * This is the scan path's connect. Unlike the binder's connectDevice, a failure here
     * disconnects if needed and then closes the manager, while the retry policy stays unbounded.
     */
    private void connectBleDevice(YUBleManager<YUBleCallback> manager, BluetoothDevice device) {
        Logger.i(TAG, "connectBleDevice:" + device.getName());
        // Checked again at this point, when the delayed lambda runs, so a slot may have been
        // filled between the scan and the connect.
        if (!canStartConnect(device)) {
            Logger.i(TAG, "can not Start Connect");
            return;
        }
        manager.connect(device)
                .done(device1 -> Logger.i(TAG, "connect success"))
                .fail((device1, status) -> {
                    Logger.e(TAG, (device1.getName() + " connect fail:" + status));
                    // Close releases the manager's GATT resources. Running disconnect first
                    // applies only when the failure left the link marked as connected.
                    if (manager.isConnected()) {
                        manager.disconnect().enqueue();
                    }
                    manager.close();
                })
                .useAutoConnect(false)
                .retry(Integer.MAX_VALUE, 10 * 1000)
                .enqueue();
    }

    /**
     * Single results are only logged. Connections are made from batch results alone.
     */
    private final ScanCallback scanCallBack = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            logDeviceInfo("single ", result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            Logger.i(TAG, "onBatchScanResults size = " + results.size());
            int deviceType = -1;
            ScanResult scanResult = null;
            // An empty batch is treated as a stalled scan, so the scan is stopped and restarted
            // and nothing is connected.
            if (results.size() == 0) {
                if (scanner != null) {
                    scanner.stopScan();
                    scanner.restartScan();
                }
                return;
            }
            int type = -1;
            // Only the first acceptable result in a batch is connected. For example, with
            // specificMac unset and results typed as -1, 102 and 104, the device typed 102 wins
            // and the scale waits for a later batch.
            for (ScanResult result : results) {
                type = onDeviceScanned(result);
                if (type > 0) {
                    // Types of zero or less mean the name was unknown or was rejected by
                    // getManagerType.
                    if (TextUtils.isEmpty(specificMac) || result.getDevice().getAddress().equals(specificMac)) {
                        deviceType = type;
                        scanResult = result;
                        break;
                    }
                }
            }
            Logger.i(TAG, "scanResult = " + scanResult);
            if (null != scanResult) {
                BluetoothDevice device = scanResult.getDevice();
                final int foundType = deviceType;
                synchronized (mLock) {
                    mHandler.postDelayed(() -> {
                        YUBleManager manager = deviceManagerMap.get(foundType);
                        if (manager != null) {
                            Logger.i(TAG, "manager = " + manager.isConnected());
                            // A stored manager that is already connected leaves this device alone,
                            // so repeated batches do not cause reconnects. A stored manager that
                            // is idle is reused with the current callbacks.
                            if (!manager.isConnected()) {
                                manager.setCallbacks(mCallback);
                                manager.setConnectionObserver(mConnectionObserver);
                                connectBleDevice(manager, device);
                            }
                        } else {
                            // The found type is always one of the codes getManager handles, so a
                            // manager is created and kept in the map before the connect starts.
                            manager = getManager(foundType);
                            Logger.i(TAG, "getManager() = " + manager);
                            manager.setCallbacks(mCallback);
                            manager.setConnectionObserver(mConnectionObserver);
                            deviceManagerMap.put(foundType, manager);
                            connectBleDevice(manager, device);
                        }
                    }, 400);
                }
            }
        }

        // A scan failure is handled like an empty batch: the scan is stopped and restarted after
        // the error code is logged.
        @Override
        public void onScanFailed(int errorCode) {
            Logger.i(TAG, "onScanFailed:" + errorCode);
            if (scanner != null) {
                scanner.stopScan();
                scanner.restartScan();

            }
        }
    };

    /**
     * This is the hook that turns a scan result into a type code. A positive code lets the result
     * be connected.
     */
    protected int onDeviceScanned(ScanResult result) {
        return getManagerType(result.getDevice());
    }

    /**
     * Maps an advertised name to a type code, or -1 when the name is empty or null or matches
     * nothing. The tests run in order, so a name that an earlier branch accepts never reaches a
     * later one.
     */
    public static int getDeviceType(String device) {
        if (!TextUtils.isEmpty(device)) {
            if (BPMManager.isSpecfiedDevice(device)) {
                Logger.i(TAG, "getDeviceType == TYPE_BP");
                return 102;
            } else if (device.startsWith(DEV_TAG_GU)) {
                if (GlucoseManager.isGuDevice(device)) {
                    Logger.i(TAG, "getDeviceType == TYPE_GU");
                    return 107;
                } else {
                    Logger.i(TAG, "getDeviceType == TYPE_GH");
                    return 110;
                }
            } else if (GlucoseManager.isSpecfiedDevice(device)) {
                Logger.i(TAG, "getDeviceType == TYPE_BG");
                return 101;
            } else if (device.equals("Electronic Scale") || device.contains("Norvefen Scale")) {
                Logger.i(TAG, "getDeviceType == TYPE_BF");
                return 104;
            } else if (MoxManager.isSpecfiedDevice(device)) {
                Logger.i(TAG, "getDeviceType == TYPE_MOX");
                return 105;
            } else if (OximeterManager.isSpecfiedDevice(device)) {
                if (PulseOxiManager.isSpecifiedDevice(device)) {
                    Logger.i(TAG, "getDeviceType == TYPE_PULSE_OXI");
                    return 111;
                } else {
                    Logger.i(TAG, "getDeviceType == TYPE_BO");
                    return 103;
                }
            } else if (ThermometerManager.isSpecfiedDevice(device)) {
                Logger.i(TAG, "getDeviceType == TYPE_HTS");
                return 108;
            } else if (FetusManager.isSpecfiedDevice(device)) {
                Logger.i(TAG, "getDeviceType == TYPE_FHT");
                return 109;
            }
        }
        return -1;
    }

    /**
     * A device with no name gives null here, which the string overload returns as -1.
     */
    public static int getDeviceType(BluetoothDevice device) {
        return getDeviceType(device.getName());
    }

    private int getManagerType(BluetoothDevice device) {
        int type = getDeviceType(device);
        // Every scanned device is published on the default EventBus with what 50, the device and
        // its raw type. This includes unknown devices and Mox devices that are rejected below.
        Message message = Message.obtain();
        message.what = 50;
        message.obj = device;
        message.arg1 = type;
        EventBus.getDefault().post(message);
        // A Mox device counts only when its name matches the one saved in PreferenceSource. Any
        // other Mox device returns -1 and is never auto-connected.
        if (type == 105) {
            String localMox = PreferenceSource.getMoxDevice();
            return localMox != null && device.getName().equals(localMox) ? type : -1;  // 只有配对的才能自动连接
        }
        return type;
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, UHBleMulticonnectService.class));
    }

    /**
     * 管理器数量已达上限且全部已连接时，不能开始扫描
     */
    private boolean canStartScan() {
        if (deviceManagerMap.size() < MAX_CONNECTIONS) {
            return true;
        }
        for (YUBleManager<YUBleCallback> manager : deviceManagerMap.values()) {
            if (!manager.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据设备类型创建对应的管理器，未知类型返回 null
     */
    private YUBleManager getManager(int deviceType) {
        // Each manager is created as an anonymous subclass that also mirrors the library's log
        // output to Logger, prefixed with the manager name and priority. Unknown codes, 106 among
        // them, return null.
        YUBleManager manager;
        switch (deviceType) {
            case 101:
            case 107:
            case 110:
                manager = new GlucoseManager(this) {
                    @Override
                    public void log(int priority, String message) {
                        super.log(priority, message);
                        Logger.i(TAG, "GlucoseManager : " + priority + " " + message);
                    }
                };
                break;
            case 102:
                manager = new BPMManager(this) {
                    @Override
                    public void log(int priority, String message) {
                        super.log(priority, message);
                        Logger.i(TAG, "BPMManager : " + priority + " " + message);
                    }
                };
                break;
            case 103:
                manager = new OximeterManager(this) {
                    @Override
                    public void log(int priority, String message) {
                        super.log(priority, message);
                        Logger.i(TAG, "OximeterManager : " + priority + " " + message);
                    }
                };
                break;
            case 104:
                manager = new ScaleManager(this) {
                    @Override
                    public void log(int priority, String message) {
                        super.log(priority, message);
                        Logger.i(TAG, "ScaleManager : " + priority + " " + message);
                    }
                };
                break;
            case 105:
                manager = new MoxManager(this) {
                    @Override
                    public void log(int priority, String message) {
                        super.log(priority, message);
                        Logger.i(TAG, "MoxManager : " + priority + " " + message);
                    }
                };
                break;
            case 108:
                manager = new ThermometerManager(this) {
                    @Override
                    public void log(int priority, String message) {
                        super.log(priority, message);
                        Logger.i(TAG, "ThermometerManager : " + priority + " " + message);
                    }
                };
                break;
            case 109:
                manager = new FetusManager(this) {
                    @Override
                    public void log(int priority, String message) {
                        super.log(priority, message);
                        Logger.i(TAG, "FetusManager : " + priority + " " + message);
                    }
                };
                break;
            case 111:
                manager = new PulseOxiManager(this) {
                    @Override
                    public void log(int priority, String message) {
                        super.log(priority, message);
                        Logger.i(TAG, "PulseOxiManager : " + priority + " " + message);
                    }
                };
                break;
            default:
                manager = null;
                break;
        }
        return manager;
    }

    /**
     * Only links that are up count toward the limit. For example, with two connected and one still
     * connecting, the count is 2, so one more connect is allowed.
     */
    private boolean canStartConnect(BluetoothDevice device) {
        if (getConnectedCount() < MAX_CONNECTIONS) {
            Logger.i(TAG, "canStartConnect 当前连接数小于最大连接数");
            return true;
        }
        Logger.i(TAG, "canStartConnect 当前连接数大于等于最大连接数");
        return false;
    }

    /**
     * Prefers the name from the scan record when one is present, and falls back to the device's
     * cached name when the record is null.
     */
    private static void logDeviceInfo(String prefix, ScanResult result) {
        Logger.i(TAG, prefix + "Device=" + result.getDevice() + ", "
                + "mDeviceName=" + ((result.getScanRecord() == null ? result.getDevice().getName() : result.getScanRecord().getDeviceName()) + ", ")
                + "mRssi=" + result.getRssi());
    }
}
