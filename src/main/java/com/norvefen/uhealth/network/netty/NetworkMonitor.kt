/*
 * Wraps ConnectivityManager's default-network callback in a process-wide singleton that reports
 * connect and disconnect events to one listener. init registers the callback and keeps it, and
 * unregister removes it and drops the listener.
 */
package com.norvefen.uhealth.network.netty

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class NetworkMonitor private constructor(private val context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var listener: OnNetworkChangeListener? = null

    interface OnNetworkChangeListener {
        fun onNetworkConnected()
        fun onNetworkDisconnected()
    }

    /**
     * Each call registers a new callback and keeps only the latest one in networkCallback, which
     * is the one unregister removes.
     */
    fun init(listener: OnNetworkChangeListener) {
        this.listener = listener
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // A connection is reported only when the network's capabilities can be read and
                // include INTERNET; otherwise onAvailable stays silent.
                connectivityManager.getNetworkCapabilities(network)?.let { capabilities ->
                    if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        listener.onNetworkConnected()
                    }
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                // The callback calls the listener captured at init, not the field, so clearing the
                // field alone would not silence it.
                listener.onNetworkDisconnected()
            }
        }

        connectivityManager.registerDefaultNetworkCallback(callback)
        networkCallback = callback
    }

    fun unregister() {
        networkCallback?.let {
            connectivityManager.unregisterNetworkCallback(it)
        }
        listener = null
    }

    companion object {
        @Volatile
        private var instance: NetworkMonitor? = null

        fun getInstance(context: Context): NetworkMonitor {
            return instance ?: synchronized(this) {
                // Stores the application context, so the singleton never holds the caller's
                // Activity. The @Volatile field and the second null check inside synchronized keep
                // it to one instance across threads.
                instance ?: NetworkMonitor(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
