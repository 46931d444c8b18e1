// Stand-in for Nordic Android-BLE-Common-Library (not served here): Intermediate Cuff Pressure parser
// (GATT 0x2A36: same layout as Blood Pressure Measurement; the first SFLOAT is the cuff pressure).
package no.nordicsemi.android.ble.common.callback.bps;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;

import java.util.Calendar;

import no.nordicsemi.android.ble.callback.profile.ProfileReadResponse;
import no.nordicsemi.android.ble.common.profile.bp.BloodPressureTypes;
import no.nordicsemi.android.ble.data.Data;

public abstract class IntermediateCuffPressureDataCallback extends ProfileReadResponse {
    public IntermediateCuffPressureDataCallback() {
    }

    protected IntermediateCuffPressureDataCallback(Parcel in) {
        super(in);
    }

    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
        super.onDataReceived(device, data);
        BloodPressureMeasurementDataCallback.Parsed p = BloodPressureMeasurementDataCallback.Parsed.of(data);
        if (p == null) onInvalidDataReceived(device, data);
        else onIntermediateCuffPressureReceived(device, p.first, p.unit, p.pulseRate, p.userId, p.status, p.time);
    }

    public abstract void onIntermediateCuffPressureReceived(BluetoothDevice device, float cuffPressure, int unit, Float pulseRate,
                                                            Integer userID, BloodPressureTypes.BPMStatus status, Calendar calendar);
}
