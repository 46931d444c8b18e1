/*
 * Connects only to devices whose advertised name begins with "Norvefen HT", then checks that the
 * Health Thermometer service has a Temperature Measurement characteristic and subscribes to its
 * indications. Each indication is decoded by YuTemperatureMeasurementDataCallback and forwarded to
 * the callbacks with the value, unit and calibration flag; the time stamp and type are not passed
 * on. The characteristic field is shared between discovery and initialize, and it is cleared when
 * services are invalidated.
 */
package com.norvefen.bluetooth.le.device.hts;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norvefen.bluetooth.le.constants.Characteristic;
import com.norvefen.bluetooth.le.constants.Service;
import com.norvefen.bluetooth.le.core.YUBleManager;

import java.util.Calendar;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;

/**
 * Thermometers ("Norvefen HT..." names) on the standard Health Thermometer service: each
 * Temperature Measurement indication is decoded by YuTemperatureMeasurementDataCallback and passed
 * on as onHTValueReceived(value, unit, calibration).
 */
public class ThermometerManager extends YUBleManager<HTSManagerCallbacks> {
    private BluetoothGattCharacteristic temperatureCharacteristic;

    /**
     * Each call builds a new manager.
     */
    public static ThermometerManager getInstance(Context context) {
        return new ThermometerManager(context);
    }

    public ThermometerManager(Context context) {
        super(context);
    }

    /**
     * Null or empty names never match.
     */
    public static boolean isSpecfiedDevice(String name) {
        // The match is case-sensitive: "Norvefen HT" followed by anything matches, while "norvefen
        // ht" does not.
        return !TextUtils.isEmpty(name) && name.startsWith("Norvefen HT");
    }

    @Override
    public boolean connectable(BluetoothDevice device, int rssi, ScanRecord scanRecord) {
        // Both the base check and the name must pass, so a device with a null name is refused.
        return super.connectable(device, rssi, scanRecord) && isSpecfiedDevice(device.getName());
    }

    @NonNull
    @Override
    protected BleManager.BleManagerGattCallback getGattCallback() {
        return new ThermometerGattCallback();
    }

    private class ThermometerGattCallback extends BleManager.BleManagerGattCallback {
        @Override
        protected boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
            BluetoothGattService service = gatt.getService(Service.HEALTH_THERMOMETER);
            if (service != null) {
                temperatureCharacteristic = service.getCharacteristic(Characteristic.TEMPERATURE_MEASUREMENT);
            }
            // False tells the library the required service is missing, so initialize is not
            // reached with a null characteristic.
            return temperatureCharacteristic != null;
        }

        @Override
        protected void initialize() {
            // The callback is registered before indications are enabled, so the first indication
            // is not lost.
            setIndicationCallback(temperatureCharacteristic).with(new YuTemperatureMeasurementDataCallback() {
                @Override
                public void onTemperatureMeasurementReceived(BluetoothDevice device, float temperatureValue, int unit,
                                                             Calendar calendar, Integer type, boolean calibration) {
                    if (getCallbacks() != null) {
                        // Through the decimal text, so 36.8f stays 36.8 rather than 36.799999...
                        getCallbacks().onHTValueReceived(device, Double.parseDouble(Float.toString(temperatureValue)),
                                unit, calibration);
                    }
                }
            });
            enableIndications(temperatureCharacteristic).enqueue();
        }

        @Override
        protected void onServicesInvalidated() {
            // Cleared so that a later connection looks the characteristic up again instead of
            // using a stale object.
            temperatureCharacteristic = null;
        }
    }
}
