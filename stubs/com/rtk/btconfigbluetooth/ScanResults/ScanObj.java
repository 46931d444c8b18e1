// Stand-in for the Realtek BT-config SDK (com.rtk.btconfigbluetooth, vendor jar, not served here): a scanned device or access point.
package com.rtk.btconfigbluetooth.ScanResults;

public class ScanObj {
    private final String mac;
    private final int configureStatus;
    private final byte connectStatus;

    public ScanObj(String mac, int configureStatus, byte connectStatus) {
        this.mac = mac;
        this.configureStatus = configureStatus;
        this.connectStatus = connectStatus;
    }

    public String getMac() {
        return mac;
    }

    public int getConfigureStatus() {
        return configureStatus;
    }

    public byte getConnectStatus() {
        return connectStatus;
    }
}
