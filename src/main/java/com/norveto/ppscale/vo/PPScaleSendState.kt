package com.norveto.ppscale.vo

/** Outcome of writing a command to the scale. */
enum class PPScaleSendState {
    PP_SEND_SUCCESS,
    PP_SEND_FAIL,
    PP_DEVICE_NO_CONNECT,
    PPBlueStatePrepareSendFailed,
    PPBlueStateSendFailed,
}
