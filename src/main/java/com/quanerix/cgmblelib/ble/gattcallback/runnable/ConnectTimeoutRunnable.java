/*
 * Provides one shared Runnable instance, created lazily by a nested holder class.
 */
package com.quanerix.cgmblelib.ble.gattcallback.runnable;

public class ConnectTimeoutRunnable implements Runnable {

    private ConnectTimeoutRunnable() {
    }

    public static ConnectTimeoutRunnable getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void run() {
    }

    private static class SingletonHolder {

        private static final ConnectTimeoutRunnable instance = new ConnectTimeoutRunnable();
    }

}
