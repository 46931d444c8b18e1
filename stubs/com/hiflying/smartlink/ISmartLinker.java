// Stand-in for the HF SmartLink Wi-Fi provisioning SDK (com.hiflying, vendor jar, not served here): the linker interface.
package com.hiflying.smartlink;

import android.content.Context;

public interface ISmartLinker {
    void setTimeoutPeriod(int timeoutMillis);

    void setOnSmartLinkListener(OnSmartLinkListener listener);

    void start(Context context, String password, String... ssid) throws Exception;

    void stop();
}
