package com.norveto.ppscale.business.ble.listener

import com.norveto.ppscale.vo.PPScaleSendState

/** Told whether a command reached the scale. */
interface PPBleSendResultCallBack {
    fun onResult(sendState: PPScaleSendState?)
}
