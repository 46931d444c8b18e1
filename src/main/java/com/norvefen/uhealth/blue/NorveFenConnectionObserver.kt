package com.norvefen.uhealth.blue

/**
 * Each callback identifies the device by name and address. Callers that omit the disconnect reason
 * pass 0, which disconnectReasonName renders as SUCCESS(0).
 */
interface NorveFenConnectionObserver {
    /**
     * Callback indicating we are trying to connect to the device.
     */
    fun onDeviceConnecting(name:String,address: String)

    /**
     * Callback when the device has connected.
     */
    fun onDeviceConnected(name:String,address: String)

    /**
     * 连接失败
     */
    fun onDeviceFailedToConnect( name: String,address: String,errorCode: Int)

    /**
     * Callback when the device is ready.
     */
    fun onDeviceReady(name:String,address: String)

    /**
     * Callback when the device is disconnecting.
     */
    fun onDeviceDisconnecting(name:String,address: String)

    /**
     * Callback when the device has disconnected.
     */
    fun onDeviceDisconnected(name:String,address: String, reason: Int = 0)
    
}
