/*
 * Runs an unfiltered, low-latency BLE scan while the presenter is started and reports each newly
 * seen device whose advertised name matches the current product. setProduct must run before
 * scanning, because both the name check and the view callback read the product's type code. The
 * scan callback removes duplicates through deviceList and passes each accepted ScanResult to the
 * Handler. The Handler then gives the view the address, the manufacturer type and the running
 * count. onStart starts the scan, and onStop stops it and clears the list so the next start
 * reports every device again.
 */
package com.norvefen.uhealth.presenter.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.Product;
import com.norvefen.uhealth.presenter.AbstractPresenter;
import com.norvefen.uhealth.view.IView;
import com.norvefen.uhealth.view.inter.device.BleScannerView;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

public class BleScannerPresenter extends AbstractPresenter {
    BleScannerView view;

    DatabaseService db = DatabaseServiceImpl.getInstance();

    Product product;
    /**
     * Holds the devices already reported in this scan session. contains() relies on
     * BluetoothDevice equality, which compares addresses, so each address is reported once.
     */
    List<BluetoothDevice> deviceList = new ArrayList<>();

    BluetoothAdapter mBluetoothAdapter;
    /**
     * Becomes true only after startScan succeeds. Results that arrive while it is false are
     * dropped, and stopScan calls the scanner only when it is true.
     */
    boolean scanning;

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only messages with what == 0 are handled, and each carries a ScanResult. Returning
            // false also lets Handler's own handleMessage run.
            if (msg.what == 0) {
                ScanResult scanResult = (ScanResult) msg.obj;
                BluetoothDevice device = scanResult.getDevice();
                // The last argument is the list size when the message is handled: "1" for the
                // first device, or higher if more devices were added before the message ran.
                view.onDeviceFound(product.getTypeCode(), device.getAddress(), getManufacturerType(scanResult), String.valueOf(deviceList.size()));
            }
            return false;
        }
    });

    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (scanning) {
                BluetoothDevice device = result.getDevice();
                if (!deviceList.contains(device) &&
                        checkDevice(device.getName())) {
                    deviceList.add(device);
                    Message message = handler.obtainMessage(0);
                    message.obj = result;
                    handler.sendMessage(message);
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
        }

        @Override
        public void onScanFailed(int errorCode) {

        }
    };

    public BleScannerPresenter(Context context) {
        super(context);
        // The BLE APIs need API 18. On older systems, or when there is no adapter, the only result
        // is a toast, and mBluetoothAdapter stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (btManager != null) {
                mBluetoothAdapter = btManager.getAdapter();
                if (mBluetoothAdapter == null) {
                    Toast.makeText(context, R.string.no_bluetooth_adapter, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(context, R.string.no_sdk_18, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void attachView(IView v) {
        view = (BleScannerView) v;
    }

    @Override
    public void onStart() {
        super.onStart();
        startScan();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing after stopping means a device seen before the stop is reported again on the
        // next onStart.
        stopScan();
        deviceList.clear();
    }

    public void setProduct(String productCode) {
        product = db.getProductById(productCode);
    }

    public String getProductId() {
        return product.getId();
    }

    public void startScan() {
        BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setUseHardwareBatchingIfSupported(false).build();
        try {
            // A null filter list delivers every advertiser, so filtering happens only in
            // checkDevice. If starting fails, the error is logged and sent to Bugly, scanning
            // stays false, and the view never gets onScanStarted.
            scanner.startScan(null, settings, scanCallback);
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
            CrashReport.postCatchedException(e);
            return;
        }
        scanning = true;
        view.onScanStarted();
    }

    private void stopScan() {
        if (scanning) {
            BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
            scanning = false;
        }
    }

    private boolean checkDevice(String name) {
        // Reads the string array whose resource name is "device_name_" followed by the type code,
        // so type code "X" uses device_name_X. A device matches when its name contains any entry
        // as a substring, and a null or empty name never matches.
        int resId = ResourceUtil.getArrayId("device_name_" + product.getTypeCode());
        String[] potentialName = context.getResources().getStringArray(resId);
        boolean result = false;
        if (!TextUtils.isEmpty(name)) {
            for (String aPotentialName : potentialName) {
                if (name.contains(aPotentialName)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    private int getManufacturerType(ScanResult result) {
        int type = 0;
        ScanRecord scanRecord = result.getScanRecord();
        // The type is 1 when the advertisement holds manufacturer-specific data under company ID
        // 0x01A8, and 0 when there is no scan record or no such entry.
        if (scanRecord != null && scanRecord.getManufacturerSpecificData(0x01A8) != null) {
            type = 1;
        }
        return type;
    }
}
