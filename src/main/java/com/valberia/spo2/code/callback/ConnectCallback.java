package com.valberia.spo2.code.callback;

/** Result of CommunicationManager.connect. */
public interface ConnectCallback {
    void onConnectSuccess();

    void onConnectFail(int errorCode);

    /** The link dropped after it had been established. */
    void onDisconnect();
}
