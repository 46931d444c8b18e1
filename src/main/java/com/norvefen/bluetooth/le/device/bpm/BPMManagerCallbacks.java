package com.norvefen.bluetooth.le.device.bpm;

import android.bluetooth.BluetoothDevice;

import com.norvefen.bluetooth.le.device.battery.BatteryManagerCallbacks;

import java.util.List;

import no.nordicsemi.android.ble.common.profile.bp.BloodPressureTypes;

/**
 * Events from BPMManager. Methods with default bodies are optional.
 */
public interface BPMManagerCallbacks extends BatteryManagerCallbacks {
    // 电量不足
    default void onLowBattery() {
    }

    // 血压计开始测量
    void onMeasureStart();

    /**
     * Called when an intermediate cuff pressure value is sent by the remote device.
     *
     * @param device the target device.
     * @param data   Intermediate Cuff Pressure notification data.
     */
    void onIntermediateCuffPressureRead(final BluetoothDevice device,
                                        final BPMData data);

    /**
     * Called when a blood pressure measurement is sent by the remote device
     * while no history is being read.
     *
     * @param device the target device.
     * @param data   Blood Pressure indication data.
     */
    void onBloodPressureMeasurementRead(final BluetoothDevice device,
                                        final BPMData data);

    /**
     * Called when a history bp measurement is sent by remote device.
     * @param device the target device.
     * @param data   the history measurement.
     */
    default void onHistoryMeasurementRead(BluetoothDevice device, BPMData data) {
    }

    // 读历史记录完成回调
    void onHistoryMeasurementsRead(final BluetoothDevice device,
                                   final List<BPMData> dataList, boolean success);

    /**
     * volume is byte 2 of a vendor indication with op code 0x03.
     */
    default void onVolumeRead(BluetoothDevice device, int volume) {
    }

    // 血压计故障
    void onErrorRead(final BluetoothDevice device,
                     final BloodPressureTypes.BPMStatus status,
                     int errorCode);

    /**
     * staticPressure is the UINT16 at offset 2 of a vendor indication with op code 0x04.
     */
    default void onStaticPressureRead(int staticPressure) {
    }

    /**
     * Fired 3 seconds after a history request is accepted, unless a stored record arrives first.
     */
    default void onReadHistoryFail() {
    }

    /**
     * unit is the UINT16 at offset 2 of a vendor indication with op code 0x06.
     */
    default void onUnitRead(int unit) {
    }
}
