// Stand-in for the MXCHIP EasyLink Wi-Fi provisioning SDK (com.mxchip, vendor jar, not served here): sends nothing; no device joins here.
package com.mxchip.easylink;

import android.content.Context;

public class EasyLinkAPI {
    public EasyLinkAPI(Context context) {
    }

    public void startEasyLink(Context context, String ssid, String password) {
    }

    public void stopEasyLink() {
    }
}
