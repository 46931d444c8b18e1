/*
 * Schedules automatic reconnection on the main looper. reconnect picks a start delay and one of
 * two repeating runnables by trigger type: either a scan for the bound device, or a direct GATT
 * reconnect, each repeating every 40 s. Each runnable re-posts itself only while its enabled flag
 * is true. reconnectStop clears both flags and the pending posts, so every new reconnect call
 * first cancels the previous loop.
 */
package com.quanerix.cgmblelib.ble.reconnectManagament;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.quanerix.cgmblelib.ble.gattcallback.ManageGattCallback;
import com.quanerix.cgmblelib.ble.scancallback.ManageScanCallback;
import com.quanerix.cgmblelib.customphone.Phones;
import com.quanerix.cgmblelib.utils.MyLog;

public class ReconnectManagement {

    public final static int state_bluetooth_on = 1;

    public final static int state_app_on = 2;

    public final static int state_scan = 3;

    public final static int state_permission = 4;

    public final static int state_reconnect = 5;

    public final static int state_newGatt = 6;


    /**
     * Period in milliseconds between scan-based reconnect attempts (40 s).
     */
    public final static long TIME_INTERVAL_RECONNECT = 40000;

    public final static long TIME_INTERVAL_RECONNECT_GATT = 40000;

    //Gatt连接失败时间间隔
    public final static long TIME_INTERVAL_RECONNECT_GATT_TIMEOUT = 20000;


    private Handler handler = new Handler(Looper.getMainLooper());

    ReconnectManagement() {
        // 识别手机厂商，目前不针对机型调整重连
        Phones.getEnumAlarm(Build.MANUFACTURER).ordinal();
    }

    public static ReconnectManagement getInstance() {

        return SingletonHolder.instance;
    }

    /**
     * Cancels any running loop before starting a new one. For example, state_bluetooth_on sets the
     * scan flag, runs the scan after 100 ms and then again every 40 000 ms. state_newGatt leaves
     * the flag false after the stop, so its scan runs once with no repeat. Unknown types only
     * stop.
     */
    public void reconnect(int type) {
        MyLog.i("进行自动重连" + type);
        reconnectStop();
        switch (type) {
            case state_scan:
                scanReconnectEnabled = true;
                handler.postDelayed(scanReconnectRunnable, 500);
                break;
            case state_bluetooth_on:
                scanReconnectEnabled = true;
                handler.postDelayed(scanReconnectRunnable, 100);
                break;
            case state_app_on:
                scanReconnectEnabled = true;
                handler.postDelayed(scanReconnectRunnable, 2000);
                break;
            case state_reconnect:
                gattReconnectEnabled = true;
                handler.postDelayed(reConnectRunnable, 100);
                break;
            case state_permission:
                scanReconnectEnabled = true;
                handler.postDelayed(scanReconnectRunnable, 1000);
                break;
            case state_newGatt:
                handler.postDelayed(scanReconnectRunnable, 0);
                break;
            default:
                break;
        }

    }

    public void reconnectStop() {
        MyLog.i("停止自动重连");
        // The flags are cleared along with the callbacks, so a runnable that is already executing
        // does not re-post itself.
        if (handler != null) {
            scanReconnectEnabled = false;

            gattReconnectEnabled = false;
            handler.removeCallbacks(scanReconnectRunnable);
            handler.removeCallbacks(reConnectRunnable);
        }
    }


    private boolean scanReconnectEnabled = false;

    private boolean gattReconnectEnabled = false;

    /**
     * 通过扫描重连，开启时按TIME_INTERVAL_RECONNECT间隔重复
     */
    private Runnable scanReconnectRunnable = new Runnable() {
        @Override
        public void run() {
            ManageScanCallback.getInstance().reConnectViaScan();
            if (handler != null && scanReconnectEnabled) {
                handler.postDelayed(this, TIME_INTERVAL_RECONNECT);
            }
        }
    };

    /**
     * Started by reconnect(state_reconnect). It keeps calling ManageGattCallback.reConnect every
     * 40 s until reconnectStop clears gattReconnectEnabled.
     */
    public Runnable reConnectRunnable = new Runnable() {
        @Override
        public void run() {
            ManageGattCallback.getInstance().reConnect();

            if (handler != null && gattReconnectEnabled) {
                handler.postDelayed(reConnectRunnable, TIME_INTERVAL_RECONNECT_GATT);
            }
        }
    };

    private static class SingletonHolder {

        private static final ReconnectManagement instance = new ReconnectManagement();
    }
}
