/*
 * Provisions a device's Wi-Fi over Bluetooth LE through BTConfig, and also maps products to
 * drawable ids. pairBtWifi stores the target address and credentials in shared static fields,
 * starts a BLE scan and launches a PairThread. When the handler gets message 1, a new thread finds
 * the target in the scan results, connects, sends a 104-byte AP profile and cancels the scan.
 * PairThread polls the device state every 2 seconds and turns it into IBtConfigFinish results,
 * reporting a timeout after 60 polls without an outcome. init must run before any pairing.
 */
package com.norvefen.uhealth.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.rtk.btconfigbluetooth.BTBle.BTBle;
import com.rtk.btconfigbluetooth.BTConfig.BTConfig;
import com.rtk.btconfigbluetooth.ScanResults.ScanObj;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.data.model.database.entity.Product;
import com.norvefen.uhealth.global.utils.CommonUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;

public class BtWifiConfigUtil {

    private static final String TAG = "BtWifiConfigUtil";

    /**
     * Set by init; every pairing call uses it.
     */
    private static BTConfig mBTConfig;

    /**
     * State of the current pairing, shared by pairBtWifi, the scan thread and PairThread; each new
     * call overwrites it.
     */
    private static String currScanMac = "";
    private static String currSsid = "";
    private static String currBssid = "";
    private static String currPwd = "";
    private static IBtConfigFinish currOnBtConfigFinish;

    /**
     * True only after the BLE connect and its 3-second wait; from then on a polled state of 19
     * counts as a failure.
     */
    private static boolean connected = false;
    private static volatile boolean isPairing = false;
    /**
     * Only this thread may report; a PairThread that no longer matches it quits silently.
     */
    private static volatile PairThread currPairThread;
    /**
     * Lets only the first matching scan entry per pairing start a connection, even when several
     * scan threads run.
     */
    private static final AtomicBoolean scanMatched = new AtomicBoolean(false);

    public static final int BT_CONFIG_SUCCESS = 4;
    public static final int BT_CONFIG_CONNECTING = 2;
    public static final int BT_CONFIG_PWD_ERR = 15;
    public static final int BT_CONFIG_TIMIEOUT = 254;
    public static final int BT_CONFIG_ERR = 255;

    @Retention(RetentionPolicy.SOURCE)
    public @interface BtConfigRes {

    }

    /**
     * Bound to the looper of the thread that loads this class; BTConfig receives it in init.
     */
    private static final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            Log.i(TAG, "dispatchMessage : " + msg.what);
            switch (msg.what) {
                case 1:
                    // Matching runs off the looper because pairBtWifi() sleeps for 3 seconds.
                    new Thread(() -> {
                        for (ScanObj scanObj : BTBle.getBleScanResults()) {
                            Log.i(TAG, "scan : " + scanObj.getMac() + " : " + scanObj.getMac());
                            if (scanObj.getMac() == null) {
                                Log.e(TAG, "scanObj is null");
                                continue;
                            }
                            // A stored AABBCCDDEEFF matches a scanned AA:BB:CC:DD:EE:FF, and the
                            // colon form matches directly.
                            if (currScanMac.equals(scanObj.getMac().replace(":", ""))
                                    || currScanMac.equals(scanObj.getMac())) {
                                if (!scanMatched.compareAndSet(false, true)) {
                                    break;
                                }
                                // The scanner's spelling of the address is what doBTBleConnect
                                // receives next.
                                currScanMac = scanObj.getMac();
                                pairBtWifi();
                                mBTConfig.getBTBle().cancelBTScan();
                                break;
                            }
                        }
                    }).start();
                    break;
            }
        }
    };

    public static void init(Context context) {
        mBTConfig = new BTConfig(handler, context);
    }

    public static void test() {

        BtWifiConfigUtil.pairBtWifi("44:28:A3:00:A6:60", "TestWifi",
                "9c:3a:9a:02:b1:c4", "PASSWORD",
                new IBtConfigFinish() {
                    @Override
                    public void onBtConfigFinish(int res) {
                        Log.i(TAG, "res : " + res);
                    }
                });
    }

    /**
     * Fields are written before the scan starts so that the scan thread compares against this
     * call's address. The caller is blocked for 2 seconds inside startPairThread.
     */
    public static void pairBtWifi(String currScanMac, String currSsid, String currBssid,
                                  String currPwd, IBtConfigFinish onBtConfigFinish) {
        Log.i(TAG, "pairBtWifi : " + currScanMac + " , " + currSsid + " , " + currBssid);
        BtWifiConfigUtil.currScanMac = currScanMac;
        BtWifiConfigUtil.currSsid = currSsid;
        BtWifiConfigUtil.currBssid = currBssid;
        BtWifiConfigUtil.currPwd = currPwd;
        BtWifiConfigUtil.currOnBtConfigFinish = onBtConfigFinish;

        scanMatched.set(false);
        mBTConfig.getBTBle().doBTScan(true);
        connected = false;
        try {
            startPairThread();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing isPairing also ends PairThread's loop at its next check.
     */
    private static void disconnectErr() {
        if (currOnBtConfigFinish != null) {
            currOnBtConfigFinish.onBtConfigFinish(BT_CONFIG_ERR);
        }
        isPairing = false;
    }

    /**
     * A failed connect reports an error; otherwise it waits 3 seconds, sets connected and sends
     * the profile with security 1 so that the password is included.
     */
    private static void pairBtWifi() {
        Log.i(TAG, "doBTBleConnect : " + currScanMac);
        if (!mBTConfig.getBTBle().doBTBleConnect(currScanMac)) {
            disconnectErr();
            return;
        }
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        connected = true;
        Log.i(TAG, "set wifi");
        byte[] apProfile = constructAPProfile((byte) BTConfig.mHomeAP_band,
                (byte) 1,
                currSsid,
                currBssid,
                currPwd);
        mBTConfig.sendAPProfile(apProfile);
    }

    /**
     * Status 4 gives success, 15 a password error, 2 or 5 connecting, and anything else an error;
     * every outcome except connecting closes the BT socket. With no callback set, nothing happens,
     * not even the disconnect.
     */
    private static void btConfigRes(byte btConfigData) {
        Log.i(TAG, "btConfigRes : " + (int) btConfigData);
        if (currOnBtConfigFinish == null) {
            Log.e(TAG, "currOnBtConfigFinish is null");
            return;
        }
        if (4 == btConfigData) {
            Log.i(TAG, "connect success");
            currOnBtConfigFinish.onBtConfigFinish(BT_CONFIG_SUCCESS);
            mBTConfig.getBTBle().disconnectBTSocket();
        } else if (15 == btConfigData) {
            Log.e(TAG, "connect password error");
            currOnBtConfigFinish.onBtConfigFinish(BT_CONFIG_PWD_ERR);
            mBTConfig.getBTBle().disconnectBTSocket();
        } else if (2 == btConfigData
                || 5 == btConfigData) {
            Log.i(TAG, "connect bt connecting");
            currOnBtConfigFinish.onBtConfigFinish(BT_CONFIG_CONNECTING);
        } else {
            Log.e(TAG, "connect connectToAPFail");
            currOnBtConfigFinish.onBtConfigFinish(BT_CONFIG_ERR);
            mBTConfig.getBTBle().disconnectBTSocket();
        }
    }

    /**
     * Parses each colon-separated part as hex and narrows it to a byte, so ff becomes -1; a
     * non-hex part throws NumberFormatException.
     */
    private static byte[] MacToByteArray(String mac) {
        String[] subMac = mac.split(":");
        byte[] arr = new byte[subMac.length];
        for (int i = 0; i < subMac.length; i++) {
            arr[i] = (byte) Integer.parseInt(subMac[i].substring(0), 16);
        }
        return arr;
    }

    /**
     * Layout: byte 0 is the band and byte 1 the security flag. The SSID fills bytes 2 to 33 and
     * the BSSID bytes 34 to 39. The password fills bytes 40 to 103, but only when security is
     * nonzero, and the rest stays zero. A password over 64 bytes makes arraycopy throw.
     */
    private static byte[] constructAPProfile(byte band, byte security, String channelName, String channelBSSID, String pwd) {
        byte[] apProfile = new byte[104];//104 bytes
        byte[] channelNameByte = channelName.getBytes();
        byte[] channelBSSIDByte = MacToByteArray(channelBSSID);

        apProfile[0] = band;
        apProfile[1] = security;
        System.arraycopy(channelNameByte, 0, apProfile, 2, channelNameByte.length);
        System.arraycopy(channelBSSIDByte, 0, apProfile, 2 + 32, channelBSSIDByte.length);
        if (security != 0) {
            byte[] pwdByte = pwd.getBytes();
            System.arraycopy(pwdByte, 0, apProfile, 8 + 32, pwdByte.length);
        }
        return apProfile;
    }

    /**
     * Clearing these makes a running PairThread fail its loop test; the 2-second sleep equals its
     * poll interval, giving it time to reach that test before isPairing is set again.
     */
    private static void startPairThread() throws InterruptedException {
        Log.i(TAG, "startPairThread");
        isPairing = false;
        currPairThread = null;
        Thread.sleep(2000);
        isPairing = true;
        PairThread pairThread = new PairThread();
        currPairThread = pairThread;
        pairThread.start();
    }

    private static class PairThread extends Thread {

        @Override
        public void run() {
            boolean res = false;
            int maxCount = 60;
            pairLoop:
            for (int i = 0; i < maxCount && isPairing && currPairThread == this; i++) {
                mBTConfig.queryRepeaterStatus();
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int BTConfigState = mBTConfig.getBTConfigState();
                Log.i(TAG, "getBTConfigState : " + BTConfigState + " , " + i);
                switch (BTConfigState) {
                    case 70:
                        List<ScanObj> scanObjs = mBTConfig.getExtendAPObjs();
                        List<ScanObj> configuredObjs = new ArrayList<>();
                        // Takes the leading run of entries with a nonzero configure status,
                        // skipping nulls and stopping at the first zero.
                        for (int j = 0; j < scanObjs.size(); j++) {
                            if (scanObjs.get(j) == null) {
                                continue;
                            }
                            if (scanObjs.get(j).getConfigureStatus() != 0) {
                                configuredObjs.add(scanObjs.get(j));
                            } else {
                                // collecting stops at the first idle entry
                                break;
                            }
                        }

                        if (configuredObjs.size() > 0) {
                            // Only the first configured entry is reported; 2 or 5 keep polling,
                            // while any other status ends the loop with no timeout.
                            byte connectStatus = configuredObjs.get(0).getConnectStatus();
                            btConfigRes(connectStatus);
                            if (connectStatus != 2 && connectStatus != 5) {
                                res = true;
                                break pairLoop;
                            }
                        }
                        break;
                    // Ignored before connected is set; afterwards it reports an error, and the
                    // cleared isPairing ends the loop.
                    case 19:
                        if (connected) {
                            Log.e(TAG, "disconnect");
                            disconnectErr();
                            res = true;
                        }
                        break;
                }
            }
            // A replaced thread leaves reporting and isPairing to the newer one.
            if (currPairThread != this) {
                return;
            }
            // res also stays false when a failed BLE connect cleared isPairing, so that case
            // reports an error and then a timeout.
            if (!res) {
                if (currOnBtConfigFinish != null) {
                    currOnBtConfigFinish.onBtConfigFinish(BT_CONFIG_TIMIEOUT);
                }
            }
            isPairing = false;
        }
    }

    public static String getCurrScanMac() {
        return currScanMac;
    }

    public static void setCurrScanMac(String currScanMac) {
        BtWifiConfigUtil.currScanMac = currScanMac;
    }

    public interface IBtConfigFinish {
        void onBtConfigFinish(@BtConfigRes int res);
    }

    /**
     * Type 001 builds logo_001_ plus the lowercased first match of CommonUtil's pattern in the
     * product name. Type 000 builds ic_device_ plus the lowercased product code, so AB12 gives
     * ic_device_ab12. Other types, no match or an id of 0 return -1.
     */
    public static int getResIdByModel(Product product) {
        Log.i(TAG, "getResIdByModel : " + product.getTypeCode() + product.getModelName());

        int res = -1;

        if ("001".equals(product.getTypeCode())) {
            Matcher matcher = CommonUtil.getProductMatcher(product.getProductName());
            if (matcher.find()) {
                int drawableId = ResourceUtil.getDrawableId("logo_" + product.getTypeCode() + "_" + matcher.group().toLowerCase());
                if (drawableId != 0) {
                    res = drawableId;
                }
            }
        } else if ("000".equals(product.getTypeCode())) {
            int drawableId = ResourceUtil.getDrawableId("ic_device_" + product.getProductCode().toLowerCase());
            if (drawableId != 0) {
                res = drawableId;
            }
        }

        return res;
    }
}
