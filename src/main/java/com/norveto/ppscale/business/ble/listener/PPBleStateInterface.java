package com.norveto.ppscale.business.ble.listener;

import com.dornenex.ppbase.PPDeviceModel;
import com.norveto.ppscale.business.state.PPBleSwitchState;
import com.norveto.ppscale.business.state.PPBleWorkState;

/**
 * Connection and Bluetooth switch events of a scale; override the ones needed.
 */
public abstract class PPBleStateInterface {
    public void monitorBluetoothWorkState(PPBleWorkState ppBleWorkState, PPDeviceModel deviceModel) {
    }

    public void monitorBluetoothSwitchState(PPBleSwitchState ppBleSwitchState) {
    }
}
