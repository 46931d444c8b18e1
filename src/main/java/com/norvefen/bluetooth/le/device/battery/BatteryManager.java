/*
 * Adds optional Battery Service support to a device manager. The subclass's GATT callback, built
 * on BatteryManagerGattCallback, finds the Battery Level characteristic during service discovery,
 * reads it once and subscribes to notifications in initialize, and clears the state on disconnect.
 * Reads and notifications both go through one received-data callback, which checks the value,
 * caches it for getBatteryLevel and forwards it to the registered callbacks.
 */
package com.norvefen.bluetooth.le.device.battery;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import androidx.annotation.NonNull;

import com.norvefen.bluetooth.le.constants.Characteristic;
import com.norvefen.bluetooth.le.constants.Service;
import com.norvefen.bluetooth.le.core.YUBleManager;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;

/**
 * Manager base for devices that also expose the Battery Service (0x180F). The service is optional:
 * without it the battery calls do nothing. Levels go to onBatteryValueRead.
 */
public abstract class BatteryManager<T extends BatteryManagerCallbacks> extends YUBleManager<T> {
    /**
     * Set by isOptionalServiceSupported and null when the device has no Battery Level
     * characteristic or after a disconnect; the read and notify methods do nothing while it is
     * null.
     */
    private BluetoothGattCharacteristic batteryLevelCharacteristic;
    private Integer batteryLevel;

    private final DataReceivedCallback batteryLevelCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // Battery Level is one UINT8 percentage; a value over 100 or an empty packet is ignored.
            Integer level = data.size() == 1 ? data.getIntValue(Data.FORMAT_UINT8, 0) : null;
            // A packet of any size other than one byte gives null here, so it is dropped just like
            // a level of, say, 101.
            if (level == null || level > 100) {
                return;
            }
            batteryLevel = level;
            if (getCallbacks() != null) {
                getCallbacks().onBatteryValueRead(device, level);
            }
        }
    };

    public BatteryManager(@NonNull Context context) {
        super(context);
    }

    /**
     * The last level received on this connection, or null.
     */
    public Integer getBatteryLevel() {
        return batteryLevel;
    }

    public void readBatteryLevelCharacteristic() {
        if (isConnected() && batteryLevelCharacteristic != null) {
            readCharacteristic(batteryLevelCharacteristic).with(batteryLevelCallback).enqueue();
        }
    }

    public void enableBatteryLevelCharacteristicNotifications() {
        if (isConnected() && batteryLevelCharacteristic != null) {
            // The handler is attached before notifications are enabled, so the first notification
            // already reaches batteryLevelCallback.
            setNotificationCallback(batteryLevelCharacteristic).with(batteryLevelCallback);
            enableNotifications(batteryLevelCharacteristic).enqueue();
        }
    }

    /**
     * Subclasses base their GATT callback on this class; one that overrides initialize or
     * onDeviceDisconnected must call super to keep the battery read and the reset.
     */
    protected abstract class BatteryManagerGattCallback extends BleManager.BleManagerGattCallback {

        /**
         * Reads the level once and subscribes to changes.
         */
        @Override
        protected void initialize() {
            readBatteryLevelCharacteristic();
            enableBatteryLevelCharacteristicNotifications();
        }

        @Override
        protected boolean isOptionalServiceSupported(@NonNull BluetoothGatt gatt) {
            BluetoothGattService service = gatt.getService(Service.BATTERY);
            if (service != null) {
                batteryLevelCharacteristic = service.getCharacteristic(Characteristic.BATTERY_LEVEL);
            }
            return batteryLevelCharacteristic != null;
        }

        @Override
        protected void onDeviceDisconnected() {
            batteryLevelCharacteristic = null;
            batteryLevel = null;
        }
    }
}
