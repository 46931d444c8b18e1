// Stand-in for the MXCHIP EasyLink Wi-Fi provisioning SDK (com.mxchip, vendor jar, not served here): mDNS discovery; no device is found here (the caller's own timeout reports the failure).
package com.mxchip.jmdns;

import android.content.Context;

public class JmdnsAPI {
    public JmdnsAPI(Context context) {
    }

    public void startMdnsService(String serviceName, JmdnsListener listener) {
    }

    public void stopMdnsService() {
    }
}
