/*
 * Stages of scanning for and connecting to a scale; the base controller reports Connecting,
 * Connected and Disconnected.
 */
package com.norveto.ppscale.business.state

/** Connection states reported to PPBleStateInterface. */
enum class PPBleWorkState {
    PPBleWorkStateSearching,
    PPBleWorkSearchTimeOut,
    PPBleStateSearchCanceled,
    PPBleWorkStateCanBeConnected,
    PPBleWorkStateConnecting,
    PPBleWorkStateConnected,
    PPBleWorkStateWritable,
    PPBleWorkStateDisconnected,
    PPBleWorkStateConnectFailed,
}
