/*
 * Reports whether the device has a connected network, answering false when the connectivity
 * service is missing or any lookup fails.
 */
package cn.jiguang.commons.active;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkState {
    static boolean isAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) ContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // With no active network the info is null, which counts as unavailable.
            return info != null && info.isConnected();
        } catch (Throwable e) {
            return false;
        }
    }
}
