// Stand-in for the MXCHIP EasyLink Wi-Fi provisioning SDK (com.mxchip, vendor jar, not served here): devices found by mDNS.
package com.mxchip.jmdns;

import org.json.JSONArray;

public interface JmdnsListener {
    void onJmdnsFind(JSONArray devices);
}
