package com.norvefen.bluetooth.le.device.oxi;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norvefen.bluetooth.le.core.YUBleManager;

import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;

/**
 * Finger oximeters ("Norvefen BO..." names). The oximeter streams 5-byte packets as notifications
 * (several may share one notification):
 * <pre>
 * byte 0: bit 7 = 1 (packet start), bit 5 = sensor off / no finger, bits 0-3 signal strength
 * byte 1: pleth wave 0-127
 * byte 2: bit 6 = bit 7 of the pulse rate
 * byte 3: pulse rate bits 0-6
 * byte 4: SpO2 in percent, 127 = not available
 * </pre>
 * Bytes 1-4 always have bit 7 clear. Every packet gives onPulseWaveRead; a valid pulse rate and
 * SpO2 is reported at most once a second through onOxygenDataRead; the sensor-off bit gives one
 * onSensorOff until a finger is detected again.
 */
public class OximeterManager extends YUBleManager<OximeterManagerCallbacks> {
    public static final UUID OXIMETER_SERVICE = UUID.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455");
    public static final UUID OXIMETER_DATA = UUID.fromString("49535343-1e4d-4bd9-ba61-23c647249616");
    private static final int PACKET_SIZE = 5;
    private static final int INVALID = 127;
    private static final long REPORT_INTERVAL_MS = 1000;

    private BluetoothGattCharacteristic dataCharacteristic;
    private final byte[] packet = new byte[PACKET_SIZE];
    private int packetIndex = -1;
    private boolean sensorOff = false;
    private long lastReport = 0;

    public static OximeterManager getInstance(Context context) {
        return new OximeterManager(context);
    }

    public OximeterManager(Context context) {
        super(context);
    }

    public static boolean isSpecfiedDevice(String name) {
        return !TextUtils.isEmpty(name) && name.startsWith("Norvefen BO");
    }

    @Override
    public boolean connectable(BluetoothDevice device, int rssi, ScanRecord scanRecord) {
        return super.connectable(device, rssi, scanRecord) && isSpecfiedDevice(device.getName());
    }

    @NonNull
    @Override
    protected BleManager.BleManagerGattCallback getGattCallback() {
        return new OximeterGattCallback();
    }

    /**
     * Feeds received bytes through the packet decoder; a byte with bit 7 set always starts a new
     * packet, so a lost byte costs only the packet it belonged to.
     */
    void onBytes(BluetoothDevice device, byte[] bytes) {
        for (byte b : bytes) {
            if ((b & 0x80) != 0) {
                packetIndex = 0;
            } else if (packetIndex < 0) {
                continue;
            }
            packet[packetIndex++] = b;
            if (packetIndex == PACKET_SIZE) {
                packetIndex = -1;
                onPacket(device, packet);
            }
        }
    }

    private void onPacket(BluetoothDevice device, byte[] p) {
        OximeterManagerCallbacks callbacks = getCallbacks();
        boolean off = (p[0] & 0x20) != 0;
        int wave = p[1] & 0x7F;
        int pulseRate = (p[3] & 0x7F) | ((p[2] & 0x40) << 1);
        int spo2 = p[4] & 0x7F;
        if (callbacks == null) {
            sensorOff = off;
            return;
        }
        if (off) {
            if (!sensorOff) {
                callbacks.onSensorOff(device);
            }
            sensorOff = true;
            return;
        }
        sensorOff = false;
        callbacks.onPulseWaveRead(device, wave);
        if (spo2 == INVALID || spo2 == 0 || pulseRate == 0 || pulseRate == 255) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (lastReport == 0 || now - lastReport >= REPORT_INTERVAL_MS) {
            lastReport = now;
            callbacks.onOxygenDataRead(device, new BloodOxygenData(pulseRate, spo2));
        }
    }

    private class OximeterGattCallback extends BleManager.BleManagerGattCallback {
        @Override
        protected boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
            BluetoothGattService service = gatt.getService(OXIMETER_SERVICE);
            if (service != null) {
                dataCharacteristic = service.getCharacteristic(OXIMETER_DATA);
            }
            return dataCharacteristic != null;
        }

        @Override
        protected void initialize() {
            packetIndex = -1;
            sensorOff = false;
            lastReport = 0;
            setNotificationCallback(dataCharacteristic).with((device, data) -> {
                if (data.getValue() != null) {
                    onBytes(device, data.getValue());
                }
            });
            enableNotifications(dataCharacteristic).enqueue();
        }

        @Override
        protected void onServicesInvalidated() {
            dataCharacteristic = null;
        }
    }
}
