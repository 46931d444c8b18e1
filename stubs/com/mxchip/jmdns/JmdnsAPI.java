// Stand-in for the MXCHIP EasyLink Wi-Fi provisioning SDK (com.mxchip, vendor jar, not served here): mDNS discovery; no device is found here
// (the caller's own timeout reports the failure) unless a test reports one with JmdnsAPI.find(devices).
package com.mxchip.jmdns;

import android.content.Context;

import org.json.JSONArray;

public class JmdnsAPI {
    private static JmdnsListener current;

    public JmdnsAPI(Context context) {
    }

    public void startMdnsService(String serviceName, JmdnsListener listener) {
        current = listener;
    }

    public void stopMdnsService() {
        current = null;
    }

    /** Hook for tests: the running discovery answers with these devices ("deviceName", "deviceMac" each). */
    public static void find(JSONArray devices) {
        if (current != null) current.onJmdnsFind(devices);
    }
}
