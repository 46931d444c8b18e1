// Stand-in for Nordic Android-BLE-Common-Library (not served here): Blood Pressure profile types.
package no.nordicsemi.android.ble.common.profile.bp;

public interface BloodPressureTypes {
    int UNIT_mmHg = 0;
    int UNIT_kPa = 1;

    /** Measurement Status field (GATT org.bluetooth.characteristic.blood_pressure_measurement). */
    class BPMStatus {
        public final int value;
        public final boolean bodyMovementDetected;
        public final boolean cuffTooLose;
        public final boolean irregularPulseDetected;
        public final boolean pulseRateInRange;
        public final boolean pulseRateExceedsUpperLimit;
        public final boolean pulseRateIsLessThenLowerLimit;
        public final boolean improperMeasurementPosition;

        public BPMStatus(int status) {
            value = status;
            bodyMovementDetected = (status & 0x01) != 0;
            cuffTooLose = (status & 0x02) != 0;
            irregularPulseDetected = (status & 0x04) != 0;
            int range = (status >> 3) & 0x03;
            pulseRateInRange = range == 0;
            pulseRateExceedsUpperLimit = range == 1;
            pulseRateIsLessThenLowerLimit = range == 2;
            improperMeasurementPosition = (status & 0x20) != 0;
        }
    }
}
