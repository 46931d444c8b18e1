package com.norvefen.bluetooth.le.device.scale;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.norvefen.bluetooth.le.constants.Characteristic;
import com.norvefen.bluetooth.le.constants.Service;
import com.norvefen.bluetooth.le.core.YUBleManager;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;

/**
 * Body fat scale ("Electronic Scale" / "Norvefen Scale"). The app writes the user's profile to FFF2
 * and the scale, which computes the body composition itself, notifies on FFF1. Frames are
 * [0xFE][command][payload...][XOR of command and payload]; multi-byte values are big-endian:
 * <pre>
 * app   -> scale 0x01 user info: sex (1 male, 0 female), height cm, age years, unit (0 = kg)
 * scale -> app   0x10 live weight: weight 0.1 kg (2)             (logged only)
 *                0x11 result: weight 0.1 kg (2), fat 0.1 % (2), water 0.1 % (2), muscle 0.1 kg (2),
 *                     bone 0.1 kg (1), visceral fat level (1), BMR kcal (2), body age (1)
 *                0x12 error: code (1)
 *                0x13 measurement finished
 * </pre>
 * Frames with a wrong header, length or check byte are dropped.
 */
public class ScaleManager extends YUBleManager<ScaleManagerCallbacks> {
    static final int HEADER = 0xFE;
    static final int CMD_USER_INFO = 0x01;
    static final int CMD_WEIGHING = 0x10;
    static final int CMD_RESULT = 0x11;
    static final int CMD_ERROR = 0x12;
    static final int CMD_FINISHED = 0x13;

    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;

    public static ScaleManager getInstance(Context context) {
        return new ScaleManager(context);
    }

    public ScaleManager(Context context) {
        super(context);
    }

    public static boolean isSpecfiedDevice(String name) {
        return !TextUtils.isEmpty(name) && (name.equals("Electronic Scale") || name.contains("Norvefen Scale"));
    }

    @Override
    public boolean connectable(BluetoothDevice device, int rssi, ScanRecord scanRecord) {
        return super.connectable(device, rssi, scanRecord) && isSpecfiedDevice(device.getName());
    }

    /**
     * Sends the profile the scale computes the body composition from; ignored until connected.
     *
     * @param sex    1 male, 0 female
     * @param height cm
     * @param age    years
     */
    public void writeUserInfo(int sex, int height, int age) {
        if (writeCharacteristic == null) {
            log(Log.WARN, "writeUserInfo: scale not connected");
            return;
        }
        writeCharacteristic(writeCharacteristic, frame(CMD_USER_INFO, sex, height, age, 0)).enqueue();
    }

    /** [0xFE][command][payload][XOR of command and payload bytes]. */
    static byte[] frame(int command, int... payload) {
        byte[] out = new byte[payload.length + 3];
        out[0] = (byte) HEADER;
        out[1] = (byte) command;
        int check = command;
        for (int i = 0; i < payload.length; i++) {
            out[i + 2] = (byte) payload[i];
            check ^= payload[i] & 0xFF;
        }
        out[out.length - 1] = (byte) check;
        return out;
    }

    static boolean isValidFrame(byte[] data) {
        if (data == null || data.length < 3 || (data[0] & 0xFF) != HEADER) {
            return false;
        }
        int check = 0;
        for (int i = 1; i < data.length - 1; i++) {
            check ^= data[i] & 0xFF;
        }
        return (data[data.length - 1] & 0xFF) == check;
    }

    private static int u16(byte[] d, int offset) {
        return ((d[offset] & 0xFF) << 8) | (d[offset + 1] & 0xFF);
    }

    /** Decodes a result frame (command 0x11, 16 bytes). */
    static WeightData parseResult(byte[] d) {
        return new WeightData(u16(d, 2) / 10f, u16(d, 4) / 10f, u16(d, 6) / 10f, u16(d, 8) / 10f,
                (d[10] & 0xFF) / 10f, d[11] & 0xFF, u16(d, 12), d[14] & 0xFF);
    }

    void onFrame(BluetoothDevice device, byte[] data) {
        if (!isValidFrame(data)) {
            log(Log.WARN, "scale frame dropped");
            return;
        }
        ScaleManagerCallbacks callbacks = getCallbacks();
        switch (data[1] & 0xFF) {
            case CMD_WEIGHING:
                if (data.length == 5) {
                    log(Log.DEBUG, "weighing " + u16(data, 2) / 10f + " kg");
                }
                break;
            case CMD_RESULT:
                if (data.length == 16 && callbacks != null) {
                    callbacks.onScaleDataRead(device, parseResult(data));
                }
                break;
            case CMD_ERROR:
                if (callbacks != null) {
                    callbacks.onScaleError(device);
                }
                break;
            case CMD_FINISHED:
                if (callbacks != null) {
                    callbacks.onScaleMeasureFinished(device);
                }
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    protected BleManager.BleManagerGattCallback getGattCallback() {
        return new ScaleGattCallback();
    }

    private class ScaleGattCallback extends BleManager.BleManagerGattCallback {
        @Override
        protected boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
            BluetoothGattService service = gatt.getService(Service.FFF0);
            if (service != null) {
                notifyCharacteristic = service.getCharacteristic(Characteristic.FFF1);
                writeCharacteristic = service.getCharacteristic(Characteristic.FFF2);
            }
            return notifyCharacteristic != null && writeCharacteristic != null;
        }

        @Override
        protected void initialize() {
            setNotificationCallback(notifyCharacteristic).with((device, data) -> onFrame(device, data.getValue()));
            enableNotifications(notifyCharacteristic).enqueue();
        }

        @Override
        protected void onServicesInvalidated() {
            notifyCharacteristic = null;
            writeCharacteristic = null;
        }
    }
}
