// Stand-in for the HF SmartLink Wi-Fi provisioning SDK (com.hiflying, vendor jar, not served here): provisioning events.
package com.hiflying.smartlink;

public interface OnSmartLinkListener {
    void onLinked(SmartLinkedModule module);

    void onCompleted();

    void onTimeOut();
}
