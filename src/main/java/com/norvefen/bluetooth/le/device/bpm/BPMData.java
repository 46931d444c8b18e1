package com.norvefen.bluetooth.le.device.bpm;

import java.io.Serializable;
import java.util.Date;

/**
 * One blood pressure reading. For an intermediate cuff pressure only sbp (the cuff pressure),
 * pulseRate and the flags are set.
 */
public class BPMData implements Serializable {
    /** 设备 MAC（去掉冒号），由 App 在收到读数时填入 */
    public String macId;
    /** 收缩压 */
    public int sbp;
    /** 舒张压 */
    public int dbp;
    public float meanArterialPressure;
    /** 脉率 */
    public int pulseRate;
    /** 0 mmHg, 1 kPa (Blood Pressure Measurement unit flag) */
    public int unit;
    public int userId;
    /** Measurement status as stored with the record; 0 when the device reported none. */
    public int state;
    /** Null when the device sent no time stamp. */
    public Date measureTime;
    /** 体动 */
    public boolean bodyMovementDetection;
    /** 袖带过松 */
    public boolean cuffFitDetection;
    /** 心律不齐 */
    public boolean irregularPulseDetection;
    /** 测量姿势不正确 */
    public boolean improperMeasurementPosition;
    /** 房颤 */
    public boolean atrialFibrillationDetection;

    @Override
    public String toString() {
        return "BPMData{sbp=" + sbp + ", dbp=" + dbp + ", map=" + meanArterialPressure + ", pulseRate=" + pulseRate
                + ", unit=" + unit + ", userId=" + userId + ", measureTime=" + measureTime
                + ", bodyMovement=" + bodyMovementDetection + ", cuffFit=" + cuffFitDetection
                + ", irregularPulse=" + irregularPulseDetection + ", position=" + improperMeasurementPosition
                + ", atrialFibrillation=" + atrialFibrillationDetection + '}';
    }
}
