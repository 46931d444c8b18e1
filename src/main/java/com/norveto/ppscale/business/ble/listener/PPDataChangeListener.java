package com.norveto.ppscale.business.ble.listener;

import com.dornenex.ppbase.PPBodyBaseModel;
import com.dornenex.ppbase.PPDeviceModel;
import com.dornenex.ppbase.vo.PPBodyFatInScaleVo;

/**
 * Live measurement of a scale: process values while weighing, then the locked result.
 */
public interface PPDataChangeListener {
    void monitorProcessData(PPBodyBaseModel bodyBaseModel, PPDeviceModel deviceModel);

    void monitorDataFail(PPBodyBaseModel bodyBaseModel, PPDeviceModel deviceModel);

    void monitorLockData(PPBodyBaseModel bodyBaseModel, PPDeviceModel deviceModel);

    void monitorOverWeight();

    /** The weight is stable and the scale is measuring the impedance. */
    default void onImpedanceFatting() {
    }

    /** Locked result with the body fat the scale computed itself. */
    default void monitorLockDataByCalculateInScale(PPBodyFatInScaleVo bodyFatVo) {
    }
}
