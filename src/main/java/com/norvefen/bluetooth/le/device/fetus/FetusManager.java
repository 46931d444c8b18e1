/*
 * Connects to fetal-monitor devices whose name contains Norvefen YTX and streams their audio
 * frames. Service discovery caches the FFF1 characteristic. initialize installs a notification
 * handler whose merger joins packets until an end marker, raises the MTU to 247 if needed and then
 * enables notifications. Each merged frame that starts with 0xFFFF is trimmed to its declared
 * length, decoded into FetusData and delivered as a heart rate followed by the full frame. The
 * cached characteristic is shared by discovery, initialize and disconnect.
 */
package com.norvefen.bluetooth.le.device.fetus;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.bluetooth.le.constants.Characteristic;
import com.norvefen.bluetooth.le.constants.Service;
import com.norvefen.bluetooth.le.core.YUBleManager;
import com.norvefen.bluetooth.utils.Utils;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.data.DataMerger;
import no.nordicsemi.android.ble.data.DataStream;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;

public class FetusManager extends YUBleManager<FetusCallbacks> {
    public BluetoothGattCharacteristic dataCharacteristic;

    /**
     * Returns a new manager on every call rather than a shared one.
     */
    public static FetusManager getInstance(Context baseContext) {
        return new FetusManager(baseContext);
    }

    public static boolean isSpecfiedDevice(String name) {
        // Null or empty names are rejected before the substring test.
        return  !TextUtils.isEmpty(name) && name.contains("Norvefen YTX");
    }

    /**
     * 判断设备能不能连上~
     */
    @Override
    public boolean connectable(BluetoothDevice device, int RSSI, ScanRecord scanRecord) {
        return super.connectable(device, RSSI, scanRecord) && isSpecfiedDevice(device.getName());
    }

    public FetusManager(Context context) {
        super(context);
    }

    /**
     * BleManager要求return一个BleManagerGattCallback
     */
    @NonNull
    @Override
    public BleManager.BleManagerGattCallback getGattCallback() {
        return new FetusGattCallback();
    }

    /**
     * BluetoothGatt callbacks for connection/disconnection, service discovery,
     * receiving indication, etc
     */
    public class FetusGattCallback extends BleManager.BleManagerGattCallback {
        @Override
        public boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
            final BluetoothGattService service = gatt.getService(Service.FFF0);
            if (service != null) {
                // The characteristic can still be null when the service lacks FFF1, because only
                // the service decides support.
                dataCharacteristic = service.getCharacteristic(Characteristic.FFF1);
            }
            return service != null;
        }
        
        @Override
        public void initialize() {
            super.initialize();
            // Notifications pass through the merger below, so this handler sees whole merged
            // frames rather than single packets.
            setNotificationCallback(dataCharacteristic).with((device, data) -> {
                byte[] bytes = data.getValue();
                // Frames shorter than 16 bytes lack the header that FetusData reads, so they are
                // ignored.
                if (bytes != null && bytes.length >= 16) {
                    int head = Utils.unsignedBytesToInt(bytes[0], bytes[1]);
                    if (head == 0xffff) {
                        // Bytes 2 and 3 count 16-bit words after the 4-byte prefix. A count of 106
                        // gives ts = 4 + 212 = 216, which is 16 header and tail bytes plus 200
                        // audio bytes. Counts below 6 give ts < 16, and the frame is dropped.
                        int ts = 4 + 2 * Utils.unsignedBytesToInt(bytes[2], bytes[3]);
                        if (ts < 16) {
                            return;
                        }
                        FetusData fetusData;
                        // Trailing bytes beyond ts are cut off, and a frame no longer than ts is
                        // passed whole.
                        if (bytes.length > ts) {
                            byte[] bs = new byte[ts];
                            System.arraycopy(bytes, 0, bs, 0, bs.length);
                            fetusData = new FetusData(bs);
                        } else {
                            fetusData = new FetusData(bytes);
                        }
                        if (getCallbacks() != null) {
                            // The heart rate is reported before the full frame.
                            getCallbacks().onHeartRateRead(fetusData.hr);
                            getCallbacks().onDataRead(fetusData);
                        }
                    }
                }
            }).merge(new DataMerger() {
                @Override
                public boolean merge(@NonNull DataStream output, @Nullable byte[] lastPacket, int index) {
                    // Each packet is appended to the output, and returning true closes the merged
                    // frame. Null or empty packets add nothing and keep the frame open.
                    if (lastPacket != null && lastPacket.length > 0) {
                        output.write(lastPacket);
                        if (lastPacket.length > 1) {
                            int head = Utils.unsignedBytesToInt(lastPacket[0], lastPacket[1]);
                            int tail = Utils.unsignedBytesToInt(lastPacket[lastPacket.length - 2], lastPacket[lastPacket.length - 1]);
                            //数据头为0xf0f0或数据尾为0xfefe
                            return (head == 0xf0f0) || (tail == 0xfefe);
                        }else {
                            // A single-byte packet ends the frame only when it is 0xFE (254).
                            int b = Utils.unsignedByteToInt(lastPacket[0]);
                            return b == 254;
                        }
                    }
                    return false;
                }
            });
            // Notifications are enabled directly when the MTU is already 247 or more. Otherwise
            // they are enabled in then, which runs after the MTU request whether it succeeded or
            // failed.
            if (getMtu() >= 247) {
                enableNotifications(dataCharacteristic).enqueue();
            }else {
                requestMtu(247).done(device -> log(Log.DEBUG,"FetusManager request Mtu success, current Mtu:"+ getMtu()))
                        .fail((device, status) -> log(Log.DEBUG,"FetusManager request Mtu fail, current Mtu:"+ getMtu()))
                        .then(device -> enableNotifications(dataCharacteristic).enqueue())
                        .enqueue();
            }
        }

        @Override
        public void onDeviceDisconnected() {
            // Cleared so that a later connection uses the handle found by its own discovery.
            dataCharacteristic = null;
        }

        @Override
        public void onServicesInvalidated() {

        }
    }
}
