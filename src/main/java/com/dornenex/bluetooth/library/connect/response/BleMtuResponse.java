package com.dornenex.bluetooth.library.connect.response;

/** Result of an MTU request; mtu is the negotiated value. */
public interface BleMtuResponse {
    void onResponse(int code, Integer mtu);
}
