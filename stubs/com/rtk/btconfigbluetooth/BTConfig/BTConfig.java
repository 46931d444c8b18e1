// Stand-in for the Realtek BT-config SDK (com.rtk.btconfigbluetooth, vendor jar, not served here): provisioning state machine. Nothing connects here: the state stays idle (0) and no access point is
// configured, so callers run into their own timeout.
package com.rtk.btconfigbluetooth.BTConfig;

import android.content.Context;
import android.os.Handler;

import com.rtk.btconfigbluetooth.BTBle.BTBle;
import com.rtk.btconfigbluetooth.ScanResults.ScanObj;

import java.util.ArrayList;
import java.util.List;

public class BTConfig {
    public static int mHomeAP_band = 0;
    private final BTBle btBle = new BTBle();

    public BTConfig(Handler handler, Context context) {
    }

    public BTBle getBTBle() {
        return btBle;
    }

    public void sendAPProfile(byte[] profile) {
    }

    public void queryRepeaterStatus() {
    }

    public int getBTConfigState() {
        return 0;
    }

    public List<ScanObj> getExtendAPObjs() {
        return new ArrayList<>();
    }
}
