// Stand-in for Nordic Android-BLE-Common-Library (not served here): Date Time characteristic parser
// (uint16 year, month, day, hours, minutes, seconds; 0 year/month/day means "not known").
package no.nordicsemi.android.ble.common.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;

import java.util.Calendar;

import no.nordicsemi.android.ble.callback.profile.ProfileReadResponse;
import no.nordicsemi.android.ble.data.Data;

public abstract class DateTimeDataCallback extends ProfileReadResponse {
    public DateTimeDataCallback() {
    }

    protected DateTimeDataCallback(Parcel in) {
        super(in);
    }

    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
        super.onDataReceived(device, data);
        Calendar calendar = readDateTime(data, 0);
        if (calendar == null) onInvalidDataReceived(device, data);
        else onDateTimeReceived(device, calendar);
    }

    public abstract void onDateTimeReceived(BluetoothDevice device, Calendar calendar);

    /** The 7-byte Date Time at offset, or null when the data is too short. */
    public static Calendar readDateTime(Data data, int offset) {
        if (data.size() < offset + 7) return null;
        Calendar c = Calendar.getInstance();
        int year = data.getIntValue(Data.FORMAT_UINT16_LE, offset);
        int month = data.getIntValue(Data.FORMAT_UINT8, offset + 2);
        int day = data.getIntValue(Data.FORMAT_UINT8, offset + 3);
        if (year > 0) c.set(Calendar.YEAR, year); else c.clear(Calendar.YEAR);
        if (month > 0) c.set(Calendar.MONTH, month - 1); else c.clear(Calendar.MONTH);
        if (day > 0) c.set(Calendar.DATE, day); else c.clear(Calendar.DATE);
        c.set(Calendar.HOUR_OF_DAY, data.getIntValue(Data.FORMAT_UINT8, offset + 4));
        c.set(Calendar.MINUTE, data.getIntValue(Data.FORMAT_UINT8, offset + 5));
        c.set(Calendar.SECOND, data.getIntValue(Data.FORMAT_UINT8, offset + 6));
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
