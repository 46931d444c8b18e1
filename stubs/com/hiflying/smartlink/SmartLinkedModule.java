// Stand-in for the HF SmartLink Wi-Fi provisioning SDK (com.hiflying, vendor jar, not served here): a module that joined the network.
package com.hiflying.smartlink;

public class SmartLinkedModule {
    private String mac;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
