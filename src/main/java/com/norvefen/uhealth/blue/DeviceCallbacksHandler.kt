/*
 * An open base class that implements the callback interfaces for several kinds of measurement
 * device, so a subclass can override only the events it cares about. The connection-lifecycle
 * methods pass each event on to CallbacksHandler.DefaultCallbacks, and two of them also write a
 * log line. Every measurement, history, error and battery callback has an empty body here. As a
 * result, any event a subclass does not override is dropped without effect.
 */
package com.norvefen.uhealth.blue

import android.bluetooth.BluetoothDevice
import android.util.Log

import com.norvefen.bluetooth.le.core.CallbacksHandler
import com.norvefen.bluetooth.le.device.bpm.BPMData
import com.norvefen.bluetooth.le.device.bpm.BPMManagerCallbacks
import com.norvefen.bluetooth.le.device.fetus.FetusCallbacks
import com.norvefen.bluetooth.le.device.fetus.FetusData
import com.norvefen.bluetooth.le.device.fetus.MoxCallbacks
import com.norvefen.bluetooth.le.device.fetus.MoxData
import com.norvefen.bluetooth.le.device.gls.CholesterolData
import com.norvefen.bluetooth.le.device.gls.GlucoseData
import com.norvefen.bluetooth.le.device.gls.GlucoseManagerCallbacks
import com.norvefen.bluetooth.le.device.gls.HemoglobinData
import com.norvefen.bluetooth.le.device.gls.UrineData
import com.norvefen.bluetooth.le.device.hts.HTSManagerCallbacks
import com.norvefen.bluetooth.le.device.oxi.BloodOxygenData
import com.norvefen.bluetooth.le.device.oxi.OximeterManagerCallbacks
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiCallbacks
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiData

import no.nordicsemi.android.ble.common.profile.bp.BloodPressureTypes

/**
 * 测量 类设备的回调封装（血糖仪、血氧仪、体温枪、血压计、胎心仪）
 */
open class DeviceCallbacksHandler : CallbacksHandler.DefaultCallbacks(), FetusCallbacks,
    GlucoseManagerCallbacks, MoxCallbacks, BPMManagerCallbacks,
    HTSManagerCallbacks, OximeterManagerCallbacks, PulseOxiCallbacks {

    /**
     * Forwards unchanged to DefaultCallbacks, so an override in a subclass that skips the super
     * call also skips whatever the base does on disconnecting.
     */
    override fun onDeviceDisconnecting(device: BluetoothDevice) {
        super.onDeviceDisconnecting(device)
    }

    override fun onDeviceConnecting(device: BluetoothDevice) {
        super.onDeviceConnecting(device)
    }

    /**
     * After the base handling, logs the device address at error level under the "bpmData" tag,
     * whatever kind of device connected.
     */
    override fun onDeviceConnected(device: BluetoothDevice) {
        super.onDeviceConnected(device)
        Log.e("bpmData", "${device.address}")
    }

    override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
        super.onDeviceFailedToConnect(device, reason)
    }

    override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
        super.onDeviceDisconnected(device, reason)
    }

    /**
     * Logs a fixed message at error level once the base class has handled the ready event.
     */
    override fun onDeviceReady(device: BluetoothDevice) {
        super.onDeviceReady(device)
        Log.e("onDeviceReady","onDeviceReady")
    }

    /** 心率 **/
    override fun onHeartRateRead(heartRate: Int) {

    }

    /** 脉率 **/
    override fun onPulseWaveRead(device: BluetoothDevice, pulseWave: Int) {

    }

    /**
     * Empty default, so a sensor-off event is ignored unless a subclass overrides this.
     */
    override fun onSensorOff(device: BluetoothDevice) {

    }

    /** 测量开始 */
    override fun onMeasureStart() {

    }

    /** 电量**/
    override fun onBatteryValueRead(device: BluetoothDevice, value: Int) {

    }

    /** 血氧测量 结果 **/
    override fun onOxygenDataRead(device: BluetoothDevice, data: BloodOxygenData) {

    }

    /**
     * Receives only a bare type code and ignores it here.
     */
    override fun onModeChange(type: Int) {

    }

    /**
     * Empty default, like the mode-change callback above.
     */
    override fun onMeasureType(nType: Int) {
    }

    /** 体温 测量结果
     *  value  温度
     *  unit   摄/华氏度
     *  isBodyTemp 进入模式 true 体温   false  物体温度 **/
    override fun onHTValueReceived(device: BluetoothDevice, value: Double, unit: Int, isBodyTemp: Boolean) {

    }

    /** 血压 测量中 袖带压 */
    override fun onIntermediateCuffPressureRead(device: BluetoothDevice, data: BPMData?) {

    }

    /** 血压测量  最终结果  血压 心率  脉率*/
    override fun onBloodPressureMeasurementRead(device: BluetoothDevice, bpmData: BPMData) {

    }

    /** 血压 上传中 接收 上传数据 */
    override fun onHistoryMeasurementsRead(device: BluetoothDevice, dataList: List<BPMData>?, success: Boolean) {

    }

    /** 错误提示 */
    override fun onErrorRead(device: BluetoothDevice, status: BloodPressureTypes.BPMStatus?, errorCode: Int) {

    }

    /**
     * No-op default, so a subclass must override it to react.
     */
    override fun onBloodTook() {

    }

    /**
     * The fetus data may arrive as null, so an override must check it before use.
     */
    override fun onDataRead(fetusData: FetusData?) {

    }

    /** 血糖历史记录 */
    override fun onHistoryGlucoseMeasurementsRead(
        device: BluetoothDevice,
        data: List<GlucoseData>
    ) {

    }

    /** 读取历史记录 失败 */
    override fun onReadHistoryFail() {

    }

    /**
     * A single glucose reading; ignored unless overridden.
     */
    override fun onGlucoseMeasurementRead(device: BluetoothDevice, data: GlucoseData) {

    }

    /**
     * Empty default for hemoglobin results.
     */
    override fun onHemoglobinMeasurementRead(device: BluetoothDevice, data: HemoglobinData) {

    }

    /**
     * Empty default for cholesterol results.
     */
    override fun onCholesterolMeasurementRead(device: BluetoothDevice, data: CholesterolData) {

    }

    /**
     * Empty default for urine results.
     */
    override fun onUrineMeasurementRead(device: BluetoothDevice, data: UrineData) {

    }

    /**
     * Receives a raw error code only, which is ignored here.
     */
    override fun onGlucoseErrorRead(device: BluetoothDevice, errorCode: Int) {

    }

    /**
     * Empty default for a Mox reset event.
     */
    override fun onMoxReset() {

    }

    /**
     * No error details are passed, and nothing happens by default.
     */
    override fun onMoxError() {

    }

    /**
     * The Mox data is nullable, so an override must handle null.
     */
    override fun onMoxDataRead(data: MoxData?) {

    }

    /**
     * Empty default, so each real-time pulse-oximeter reading is dropped unless overridden.
     */
    override fun realTimeDataRead(data: PulseOxiData) {

    }

    /**
     * The list may be null, so an override must handle that before iterating.
     */
    override fun syncDataRead(list: List<PulseOxiData>?, isPullEnd: Boolean) {

    }

    /**
     * Also takes a nullable list together with a group id; ignored by default.
     */
    override fun offlineDataRead(list: List<PulseOxiData>?, groupId: Int, isPullEnd: Boolean) {

    }

    /**
     * The message is nullable and is discarded here.
     */
    override fun exceptionReport(message: String?) {}

    override fun syncPackageID(syncPackageArrayList: List<String>?) {}

    override fun deviceLeaveHands() {}
}
