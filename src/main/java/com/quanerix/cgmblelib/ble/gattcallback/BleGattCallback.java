/*
 * Routes the GATT events of the BLE link into one shared handler. A single callback instance,
 * created lazily by the nested holder class, is passed to connectGatt. The connection state,
 * characteristic change, characteristic write, descriptor write and service discovery events each
 * run the framework default and then forward the gatt and event data to the ManageGattCallback
 * singleton. Because one instance serves every connection, per-connection state is kept in that
 * forwarded handler and not here.
 */
package com.quanerix.cgmblelib.ble.gattcallback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.os.Build;

public class BleGattCallback extends BluetoothGattCallback {

    private BleGattCallback() {

    }

    public static BleGattCallback getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Opens a GATT connection with autoConnect false, so it makes a direct attempt instead of
     * waiting for the device to reappear. From API 23 (M) it requests the LE transport explicitly.
     * The returned BluetoothGatt is what the caller uses for the session.
     */
    public BluetoothGatt connectDevice(Context context, BluetoothDevice device) {
        BluetoothGatt gatt = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gatt = device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
        } else {
            gatt = device.connectGatt(context, false, this);
        }
        return gatt;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        // Only the raw value bytes, read at the moment of the callback, are passed on, not the
        // characteristic object.
        ManageGattCallback.getInstance().onCharacteristicChanged(gatt, characteristic.getValue());
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        ManageGattCallback.getInstance().onCharacteristicWrite(gatt, characteristic, status);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        ManageGattCallback.getInstance().onConnectionStateChange(gatt, status, newState);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        ManageGattCallback.getInstance().onDescriptorWrite(gatt, descriptor, status);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        ManageGattCallback.getInstance().onServicesDiscovered(gatt, status);
    }

    private static class SingletonHolder {

        private static final BleGattCallback instance = new BleGattCallback();
    }
}
