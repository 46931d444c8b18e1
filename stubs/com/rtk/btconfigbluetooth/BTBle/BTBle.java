// Stand-in for the Realtek BT-config SDK (com.rtk.btconfigbluetooth, vendor jar, not served here): Bluetooth side. Scans find no device here and connecting fails.
package com.rtk.btconfigbluetooth.BTBle;

import com.rtk.btconfigbluetooth.ScanResults.ScanObj;

import java.util.ArrayList;
import java.util.List;

public class BTBle {
    private static final List<ScanObj> SCAN_RESULTS = new ArrayList<>();

    public static List<ScanObj> getBleScanResults() {
        return new ArrayList<>(SCAN_RESULTS);
    }

    public void doBTScan(boolean enable) {
    }

    public void cancelBTScan() {
    }

    public boolean doBTBleConnect(String mac) {
        return false;
    }

    public void disconnectBTSocket() {
    }
}
