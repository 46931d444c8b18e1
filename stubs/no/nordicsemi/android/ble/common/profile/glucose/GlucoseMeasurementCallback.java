// Stand-in for Nordic Android-BLE-Common-Library (not served here): Glucose Measurement callback.
package no.nordicsemi.android.ble.common.profile.glucose;

import android.bluetooth.BluetoothDevice;

import java.util.Calendar;

public interface GlucoseMeasurementCallback {
    int UNIT_kg_L = 0;
    int UNIT_mol_L = 1;

    void onGlucoseMeasurementReceived(BluetoothDevice device, int sequenceNumber, Calendar time, Float glucoseConcentration,
                                      Integer unit, Integer type, Integer sampleLocation, GlucoseStatus status,
                                      boolean contextInformationFollows);

    /** Sensor Status Annunciation field (GATT org.bluetooth.characteristic.glucose_measurement). */
    class GlucoseStatus {
        public final int value;
        public final boolean deviceBatteryLow;
        public final boolean sensorMalfunction;
        public final boolean sampleSizeInsufficient;
        public final boolean stripInsertionError;
        public final boolean stripTypeIncorrect;
        public final boolean sensorResultHigherThenDeviceCanProcess;
        public final boolean sensorResultLowerThenDeviceCanProcess;
        public final boolean sensorTemperatureTooHigh;
        public final boolean sensorTemperatureTooLow;
        public final boolean sensorReadInterrupted;
        public final boolean generalDeviceFault;
        public final boolean timeFault;

        public GlucoseStatus(int value) {
            this.value = value;
            deviceBatteryLow = (value & 0x0001) != 0;
            sensorMalfunction = (value & 0x0002) != 0;
            sampleSizeInsufficient = (value & 0x0004) != 0;
            stripInsertionError = (value & 0x0008) != 0;
            stripTypeIncorrect = (value & 0x0010) != 0;
            sensorResultHigherThenDeviceCanProcess = (value & 0x0020) != 0;
            sensorResultLowerThenDeviceCanProcess = (value & 0x0040) != 0;
            sensorTemperatureTooHigh = (value & 0x0080) != 0;
            sensorTemperatureTooLow = (value & 0x0100) != 0;
            sensorReadInterrupted = (value & 0x0200) != 0;
            generalDeviceFault = (value & 0x0400) != 0;
            timeFault = (value & 0x0800) != 0;
        }
    }
}
