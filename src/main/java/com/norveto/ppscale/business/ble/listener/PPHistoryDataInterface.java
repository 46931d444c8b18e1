package com.norveto.ppscale.business.ble.listener;

import com.dornenex.ppbase.PPBodyBaseModel;
import com.dornenex.ppbase.PPDeviceModel;

/**
 * Stored measurements read from the scale: one call per record, then the end (or a failure).
 */
public abstract class PPHistoryDataInterface {
    /** @param dateTime "yyyy-MM-dd HH:mm:ss" of the record */
    public void monitorHistoryData(PPBodyBaseModel bodyBaseModel, String dateTime) {
    }

    public void monitorHistoryEnd(PPDeviceModel deviceModel) {
    }

    public void monitorHistoryFail() {
    }
}
