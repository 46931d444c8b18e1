package com.norveto.ppscale.business.state

/** The phone's Bluetooth switch. */
enum class PPBleSwitchState {
    PPBleSwitchStateOff,
    PPBleSwitchStateOn,
}
