// Stand-in for Nordic Android-BLE-Common-Library (not served here): Blood Pressure Measurement parser
// (GATT 0x2A35: flags; systolic, diastolic, mean arterial pressure as SFLOAT; optional time stamp,
// pulse rate SFLOAT, user id, measurement status).
package no.nordicsemi.android.ble.common.callback.bps;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;

import java.util.Calendar;

import no.nordicsemi.android.ble.callback.profile.ProfileReadResponse;
import no.nordicsemi.android.ble.common.callback.DateTimeDataCallback;
import no.nordicsemi.android.ble.common.profile.bp.BloodPressureTypes;
import no.nordicsemi.android.ble.data.Data;

public abstract class BloodPressureMeasurementDataCallback extends ProfileReadResponse {
    public BloodPressureMeasurementDataCallback() {
    }

    protected BloodPressureMeasurementDataCallback(Parcel in) {
        super(in);
    }

    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
        super.onDataReceived(device, data);
        Parsed p = Parsed.of(data);
        if (p == null) onInvalidDataReceived(device, data);
        else onBloodPressureMeasurementReceived(device, p.first, p.second, p.third, p.unit, p.pulseRate, p.userId, p.status, p.time);
    }

    public abstract void onBloodPressureMeasurementReceived(BluetoothDevice device, float systolic, float diastolic,
                                                            float meanArterialPressure, int unit, Float pulseRate,
                                                            Integer userID, BloodPressureTypes.BPMStatus status, Calendar calendar);

    /** Shared decoding of the Blood Pressure Measurement and Intermediate Cuff Pressure layouts. */
    static final class Parsed {
        float first, second, third;
        int unit;
        Float pulseRate;
        Integer userId;
        BloodPressureTypes.BPMStatus status;
        Calendar time;

        static Parsed of(Data data) {
            if (data.size() < 7) return null;
            int flags = data.getIntValue(Data.FORMAT_UINT8, 0);
            boolean timePresent = (flags & 0x02) != 0, pulsePresent = (flags & 0x04) != 0,
                    userPresent = (flags & 0x08) != 0, statusPresent = (flags & 0x10) != 0;
            if (data.size() < 7 + (timePresent ? 7 : 0) + (pulsePresent ? 2 : 0) + (userPresent ? 1 : 0) + (statusPresent ? 2 : 0))
                return null;
            Parsed p = new Parsed();
            p.unit = (flags & 0x01) == 0 ? BloodPressureTypes.UNIT_mmHg : BloodPressureTypes.UNIT_kPa;
            p.first = data.getFloatValue(Data.FORMAT_SFLOAT, 1);
            p.second = data.getFloatValue(Data.FORMAT_SFLOAT, 3);
            p.third = data.getFloatValue(Data.FORMAT_SFLOAT, 5);
            int offset = 7;
            if (timePresent) {
                p.time = DateTimeDataCallback.readDateTime(data, offset);
                offset += 7;
            }
            if (pulsePresent) {
                p.pulseRate = data.getFloatValue(Data.FORMAT_SFLOAT, offset);
                offset += 2;
            }
            if (userPresent) {
                p.userId = data.getIntValue(Data.FORMAT_UINT8, offset);
                offset += 1;
            }
            if (statusPresent) p.status = new BloodPressureTypes.BPMStatus(data.getIntValue(Data.FORMAT_UINT16_LE, offset));
            return p;
        }
    }
}
