package com.norveto.ppscale.business.ble.listener;

import com.dornenex.ppbase.PPDeviceModel;

/**
 * Information read from a connected scale.
 */
public interface PPDeviceInfoInterface {
    /** The Device Information characteristics have been read into the model. */
    default void readDeviceInfoComplete(PPDeviceModel deviceModel) {
    }

    /** Battery percent, or -1 when the scale reported none; state is 0 when valid. */
    default void readDevicePower(int power, int state) {
    }
}
