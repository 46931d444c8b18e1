/*
 * Drives a BLE moxibustion device over service FFF0: commands are built as six-byte frames and
 * written to FFF2, and notifications on FFF1 are checked and dispatched to MoxCallbacks. The GATT
 * callback caches both characteristics when the service is found, enables notifications in
 * initialize and clears both when services are invalidated. While the write characteristic is
 * null, send logs and drops commands. Each public command method is a thin wrapper over send with
 * its own command code and parameters.
 */
package com.norvefen.uhealth.global.utils.mox;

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
 * 经络灸 (moxibustion device, "Norvefen MOX..." names). Commands are written to FFF2 as
 * [0xA5][command][p1][p2][p3][sum of bytes 1-4]; the device notifies on FFF1 with
 * [0x5A][type][...][sum of the bytes between header and sum]:
 * <pre>
 * type 0x01 status, 15 bytes: the MoxData fields in bytes 2-13 (see MoxData)
 * type 0x02 error
 * type 0x03 the device was reset
 * </pre>
 */
public class MoxManager extends YUBleManager<MoxCallbacks> {
    static final int CMD_HEADER = 0xA5;
    static final int DATA_HEADER = 0x5A;
    static final int CMD_POWER_OFF = 0x01;
    static final int CMD_RESET = 0x02;
    static final int CMD_CUSTOM_MODEL = 0x03;
    static final int CMD_RECOMMEND_MODEL = 0x04;
    static final int CMD_CONNECTED = 0x05;
    static final int CMD_LIGHT = 0x06;
    static final int CMD_LOCK = 0x07;
    static final int CMD_PULL = 0x08;
    static final int TYPE_STATUS = 0x01;
    static final int TYPE_ERROR = 0x02;
    static final int TYPE_RESET = 0x03;
    /**
     * Parameter byte for the on or locked state; the off state sends 0.
     */
    private static final int ON = 0x55;

    /**
     * Set in isRequiredServiceSupported and cleared in onServicesInvalidated; send uses
     * writeCharacteristic being non-null as its connected test.
     */
    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;

    public MoxManager(Context context) {
        super(context);
    }

    public static boolean isSpecfiedDevice(String name) {
        return !TextUtils.isEmpty(name) && name.startsWith("Norvefen MOX");
    }

    @Override
    public boolean connectable(BluetoothDevice device, int rssi, ScanRecord scanRecord) {
        // A device with no advertised name fails isSpecfiedDevice and is not connectable.
        return super.connectable(device, rssi, scanRecord) && isSpecfiedDevice(device.getName());
    }

    public void powerOff() {
        send(CMD_POWER_OFF, 0, 0, 0);
    }

    public void reset() {
        send(CMD_RESET, 0, 0, 0);
    }

    /**
     * 自定义模式
     *
     * @param gear  gear 1-3
     * @param param 1 temperature, 2 time
     * @param value the value of that parameter
     */
    public void setCustomModel(int gear, int param, int value) {
        send(CMD_CUSTOM_MODEL, gear, param, value);
    }

    /** 推荐模式, MoxData.NORMAL_MODEL .. HOT_MODEL */
    public void setRecommendModel(int model) {
        send(CMD_RECOMMEND_MODEL, model, 0, 0);
    }

    /** Tells the device the app is connected, after which it sends its status. */
    public void setDeviceConnected() {
        send(CMD_CONNECTED, 0, 0, 0);
    }

    public void turnLight(boolean on) {
        send(CMD_LIGHT, on ? ON : 0, 0, 0);
    }

    public void setLock(boolean lock) {
        send(CMD_LOCK, lock ? ON : 0, 0, 0);
    }

    /** Asks for the status; all = from the beginning of the current session. */
    public void pullData(boolean all) {
        send(CMD_PULL, all ? 1 : 0, 0, 0);
    }

    static byte[] command(int cmd, int p1, int p2, int p3) {
        byte[] out = {(byte) CMD_HEADER, (byte) cmd, (byte) p1, (byte) p2, (byte) p3, 0};
        // The checksum is the low byte of the command plus the three parameters, header excluded:
        // command 0x03 with 2, 1 and 0xFF sums to 0x105, so byte 5 is 0x05.
        out[5] = (byte) ((cmd + p1 + p2 + p3) & 0xFF);
        return out;
    }

    private void send(int cmd, int p1, int p2, int p3) {
        if (writeCharacteristic == null) {
            log(Log.WARN, "mox not connected, command " + cmd + " dropped");
            return;
        }
        // Each parameter is masked to one byte, so larger values wrap: 300 is sent as 44. The
        // write is only queued, and the method returns without waiting for it.
        writeCharacteristic(writeCharacteristic, command(cmd, p1 & 0xFF, p2 & 0xFF, p3 & 0xFF)).enqueue();
    }

    static boolean isValidFrame(byte[] data) {
        // A frame needs at least a header, a type and a checksum byte.
        if (data == null || data.length < 3 || (data[0] & 0xFF) != DATA_HEADER) {
            return false;
        }
        int sum = 0;
        // The sum runs from the type byte to the byte before the checksum; the three-byte frame 5A
        // 03 03 is valid because the sum is just the type.
        for (int i = 1; i < data.length - 1; i++) {
            sum += data[i] & 0xFF;
        }
        return (data[data.length - 1] & 0xFF) == (sum & 0xFF);
    }

    void onFrame(byte[] data) {
        MoxCallbacks callbacks = getCallbacks();
        // Frames with a bad header or checksum, or arriving while no callbacks are set, are
        // dropped.
        if (!isValidFrame(data) || callbacks == null) {
            return;
        }
        switch (data[1] & 0xFF) {
            case TYPE_STATUS:
                // A status frame shorter than 15 bytes is ignored with no callback.
                if (data.length >= 15) {
                    callbacks.onMoxDataRead(new MoxData(data));
                }
                break;
            case TYPE_ERROR:
                callbacks.onMoxError();
                break;
            case TYPE_RESET:
                callbacks.onMoxReset();
                break;
            // Unknown frame types are ignored.
            default:
                break;
        }
    }

    @NonNull
    @Override
    protected BleManager.BleManagerGattCallback getGattCallback() {
        return new MoxGattCallback();
    }

    private class MoxGattCallback extends BleManager.BleManagerGattCallback {
        @Override
        protected boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
            BluetoothGattService service = gatt.getService(Service.FFF0);
            if (service != null) {
                notifyCharacteristic = service.getCharacteristic(Characteristic.FFF1);
                writeCharacteristic = service.getCharacteristic(Characteristic.FFF2);
            }
            // Returning false when either characteristic is missing makes the base manager treat
            // the device as unsupported.
            return notifyCharacteristic != null && writeCharacteristic != null;
        }

        @Override
        protected void initialize() {
            // The callback is attached before notifications are enabled, and every notified value
            // goes through onFrame.
            setNotificationCallback(notifyCharacteristic).with((device, data) -> onFrame(data.getValue()));
            enableNotifications(notifyCharacteristic).enqueue();
        }

        @Override
        protected void onServicesInvalidated() {
            // With both cleared, send drops commands until the service is found again.
            notifyCharacteristic = null;
            writeCharacteristic = null;
        }
    }
}
