/*
 * Drives a blood pressure monitor over Bluetooth LE as a subclass of a battery-aware Nordic
 * BleManager. On connection the inner GATT callback looks up characteristics in three services,
 * requires only the blood pressure measurement one, then registers callbacks, enables
 * notifications and indications and writes the current time. Vendor commands go out as three-byte
 * writes on SP_TX, and replies arrive as SP_RX indications that are decoded by their first byte.
 * History uses the record access control point: once a request write completes, readingHistory is
 * set, incoming measurements are collected in history, and a 3-second handler timer either reports
 * failure or flushes the list. The flags, the list and the characteristic fields are shared
 * between the public methods and the GATT callbacks, and are reset on disconnect.
 */
package com.norvefen.bluetooth.le.device.bpm;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.norvefen.bluetooth.le.constants.Characteristic;
import com.norvefen.bluetooth.le.constants.Service;
import com.norvefen.bluetooth.le.device.battery.BatteryManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.common.callback.RecordAccessControlPointDataCallback;
import no.nordicsemi.android.ble.common.callback.bps.BloodPressureMeasurementDataCallback;
import no.nordicsemi.android.ble.common.callback.bps.IntermediateCuffPressureDataCallback;
import no.nordicsemi.android.ble.common.data.RecordAccessControlPointData;
import no.nordicsemi.android.ble.common.profile.bp.BloodPressureTypes;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.data.MutableData;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;

/**
 * The generic argument makes getCallbacks() return BPMManagerCallbacks, and every use below checks
 * it for null first.
 */
public class BPMManager extends BatteryManager<BPMManagerCallbacks> {
    /**
     * Exact advertised name accepted by isSpecfiedDevice, alongside any name containing the
     * shorter prefix.
     */
    public static final String NORVEFEN_BP = "Norvefen BloodPressure";

    /**
     * Each characteristic is looked up in isRequiredServiceSupported and set back to null on
     * disconnect. Any of them except the blood pressure one may stay null if the device lacks it,
     * so callers test before writing.
     */
    private BluetoothGattCharacteristic bloodPressureCharacteristic;
    private BluetoothGattCharacteristic icpCharacteristic;
    private BluetoothGattCharacteristic dateTimeCharacteristic;
    private BluetoothGattCharacteristic currentTimeCharacteristic;
    private BluetoothGattCharacteristic racpCharacteristic;
    /**
     * SP_RX carries vendor replies in as indications, while SP_TX below carries the outgoing
     * commands built by writeCommand.
     */
    private BluetoothGattCharacteristic spRxCharacteristic;
    private BluetoothGattCharacteristic spTxCharacteristic;

    /**
     * Captured from the GATT during service discovery so that onDeviceDisconnected can pass it to
     * notifyHistoryRead.
     */
    private BluetoothDevice device;

    /**
     * Filled only while readingHistory is set and cleared at the start of each history request.
     * Callers receive a copy.
     */
    private List<BPMData> history = new ArrayList<>();
    /**
     * Set only when a history request write completes. While it is true, blood pressure
     * indications go to history instead of the live callback. An intermediate cuff pressure value
     * or SP_RX op code 0x05 clears it and aborts the read.
     */
    private boolean readingHistory = false;
    /**
     * When true, notifyHistoryRead drops the first collected entry before reporting.
     */
    private boolean reportAll = false;
    /**
     * Becomes true only once the RACP indication enable completes, and is reset on disconnect so
     * the next connection enables indications again.
     */
    private boolean indicationsEnabled = false;
    /**
     * The no-argument Handler binds to the constructing thread's looper. History timeouts, history
     * flushes and the delayed battery read all share it.
     */
    private Handler handler = new Handler();

    /**
     * Builds a new manager on each call; no instance is cached.
     */
    public static synchronized BPMManager getInstance(final Context context) {
        return new BPMManager(context);
    }

    public BPMManager(final Context context) {
        super(context);
    }

    @Override
    protected BleManager.BleManagerGattCallback getGattCallback() {
        // Supplies the callback that checks services on discovery and sets up the characteristics
        // in initialize.
        return new BPMGattCallback();
    }

    @Override
    public boolean connectable(BluetoothDevice device, int rssi, ScanRecord scanRecord) {
        // Adds a name filter to the base check. getName() may return null, which isSpecfiedDevice
        // treats as not matching.
        return super.connectable(device, rssi, scanRecord)
                && isSpecfiedDevice(device.getName());
    }

    /**
     * 判断是否是指定的设备
     *
     * @param deviceName 设备名字
     * @return true:是指定的设备；false:不是指定的设备
     */
    public static boolean isSpecfiedDevice(String deviceName) {
        // NORVEFEN_BP does not contain the substring tested after it, so both checks are needed. A
        // null or empty name matches neither and returns false.
        return NORVEFEN_BP.equals(deviceName) ||
                (!TextUtils.isEmpty(deviceName) && deviceName.contains("Norvefen BP"));
    }

    // 中止记录操作
    public void abort() {
        // Without the RACP characteristic (no service, or after disconnect) the call does nothing.
        if (racpCharacteristic == null) {
            return;
        }
        // Enqueued ahead of the write, so the device's response indication can be received.
        enableRacpIndications();
        writeCharacteristic(racpCharacteristic, RecordAccessControlPointData.abortOperation())
                .enqueue();
        // Cleared at once, not when the write completes. Measurements that are still in flight
        // therefore go to the live callback.
        readingHistory = false;
    }

    // 设置单位
    public void changeUnit(boolean unitC) {
        // The flag selects one of two payload bytes for header 0x02. Like the other on/off pairs
        // in this class, the two bytes are nibble-swapped (0x3C and 0xC3).
        writeCommand((byte) 0x02, (byte) (unitC ? 0x3C : 0xC3));
    }

    // 关闭平均值测量
    public void closeAvgMeasure() {
        // Shares header 0x0C with openAvgMeasure, which sends 0x4C.
        writeCommand((byte) 0X0C, (byte) 0XC4);
    }

    // 删除所有记录
    public void deleteAllRecords() {
        // Unlike the read requests, this changes no flags and arms no timeout.
        if (racpCharacteristic == null) {
            return;
        }
        enableRacpIndications();
        writeCharacteristic(racpCharacteristic, RecordAccessControlPointData.deleteAllStoredRecords())
                .enqueue();
    }

    /**
     * 设备认证
     *
     * @param type 认证类型
     */
    public void deviceAuthorization(byte type) {
        // The type byte is sent unchanged as the payload after header 0x0B.
        writeCommand((byte) 0X0B, type);
    }

    /**
     * Header 0x07 with payload 0x1A; exitStatic sends the swapped byte 0xA1.
     */
    public void enterStatic() {
        writeCommand((byte) 0X07, (byte) 0X1A);
    }

    public void exitStatic() {
        writeCommand((byte) 0X07, (byte) 0XA1);
    }

    /**
     * Quietly ignored without RACP. reportAll is stored here and later read by notifyHistoryRead.
     */
    public void getAllRecords(boolean reportAll) {
        if (racpCharacteristic == null) return;
        enableRacpIndications();

        this.reportAll = reportAll;
        // Entries from an earlier read are discarded before the new request is sent.
        history.clear();
        writeCharacteristic(racpCharacteristic, RecordAccessControlPointData.reportAllStoredRecords())
                .done(device -> {
                    // Runs after the write completes. Measurements that arrive before this point
                    // are treated as live readings.
                    readingHistory = true;
                    // If no record arrives within 3 seconds, the read ends and onReadHistoryFail
                    // fires. Each record that does arrive cancels this task and posts a flush
                    // instead. An RACP completion reporting no records only logs, so this timeout
                    // is what ends that case.
                    handler.postDelayed(() -> {
                        readingHistory = false;
                        if (getCallbacks() != null) getCallbacks().onReadHistoryFail();
                    }, 3000);
                })
                .enqueue();
    }

    /**
     * Requests stored records filtered by time. Under RACP, operator 3 means greater than or equal
     * to and operator 2 means less than or equal to; buildRequest uses filter type 2, the
     * user-facing time.
     */
    public void getSpecificRecord(Date startDate, boolean greaterOrEqual) {
        if (racpCharacteristic == null) return;
        enableRacpIndications();

        reportAll = false;
        history.clear();

        // Seven operands: year as two little-endian bytes, month, day, hour, minute, and a seconds
        // byte that is always 0, so any seconds in startDate are dropped. For example, a year
        // value of 1000 becomes 0xE8, 0x03.
        final int[] values = new int[7];
        // 年 月 日 小时 分钟 秒
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH starts at zero, while the device expects 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        values[0] = year & 0xFF;
        values[1] = (year >> 8) & 0xFF;
        values[2] = month & 0xFF;
        values[3] = day & 0xFF;
        values[4] = hour & 0xFF;
        values[5] = minute & 0xFF;
        values[6] = 0x00;
        // The resulting 10-byte frame is [1, operator, 2, yearLo, yearHi, month, day, hour,
        // minute, 0].
        writeCharacteristic(racpCharacteristic,
                buildRequest(1, (greaterOrEqual ? 3 : 2), values))
                .done(device -> {
                    readingHistory = true;
                    handler.postDelayed(() -> {
                        readingHistory = false;
                        if (getCallbacks() != null) getCallbacks().onReadHistoryFail();
                    }, 3000);
                })
                .enqueue();
    }

    // 开启平均值测量
    public void openAvgMeasure() {
        writeCommand((byte) 0X0C, (byte) 0X4C);
    }

    // 读取设备单位
    public void readUnit() {
        writeCommand((byte) 0X08, (byte) 0X5F);
    }

    // 读取音量级数
    public void readVolume() {
        writeCommand((byte) 0X04, (byte) 0X4D);
    }

    // 设置音量等级
    public void setDeviceVolume(int value) {
        // Only the low 8 bits are sent; for example, 260 becomes 4.
        writeCommand((byte) 0X01, (byte) (value & 0xFF));
    }

    // 设置平均值测量时的测量时间间隔
    public void setMeasureTimeInterval(byte timeInterval) {
        // The interval byte is passed through unchanged after header 0x0D.
        writeCommand((byte) 0X0D, timeInterval);
    }

    // 开始测量
    public void start() {
        writeCommand((byte) 0X03, (byte) 0X5A);
    }

    // 开始房颤测量
    public void startAtrialFibrillationMeasure() {
        writeCommand((byte) 0X09, (byte) 0X5C);
    }

    // 开启连续测量
    public void startContinuousMeasure() {
        writeCommand((byte) 0X05, (byte) 0X1E);
    }

    // 进入平均值测量
    public void startContinuousMeasureCount() {
        writeCommand((byte) 0X06, (byte) 0X0F);
    }

    // 停止测量
    public void stop() {
        writeCommand((byte) 0x03, (byte) 0xA5);
    }

    // 停止房颤测量
    public void stopAtrialFibrillationMeasure() {
        writeCommand((byte) 0X09, (byte) 0XC5);
    }

    // 停止连续测量
    public void stopContinuousMeasure() {
        writeCommand((byte) 0X05, (byte) 0XE1);
    }

    // 退出平均值测量
    public void stopContinuousMeasureCount() {
        writeCommand((byte) 0X06, (byte) 0XF0);
    }

    // 用户切换
    public void switchUser(boolean user1) {
        // true sends 0x01 and false sends 0x02.
        writeCommand((byte) 0X0A, (byte) (user1 ? 0X01 : 0X02));
    }

    private void enableRacpIndications() {
        // The flag is set only in done. Until the first enable completes, each call enqueues
        // another enable request.
        if (!indicationsEnabled) {
            enableIndications(racpCharacteristic)
                    .done(device -> indicationsEnabled = true)
                    .enqueue();
        }
    }

    /**
     * Each vendor command is the frame {0x01, header, data}; for example, start() sends {0x01,
     * 0x03, 0x5A}. Commands are dropped without notice when the FE60 service is absent or the
     * device has disconnected.
     */
    private void writeCommand(byte header, byte data) {
        if (spTxCharacteristic != null) {
            // The write joins BleManager's request queue, so it runs after any earlier enqueued
            // requests.
            writeCharacteristic(spTxCharacteristic, new byte[]{0x01, header, data}).enqueue();

        }
    }

    /**
     * Builds an RACP request: op code, operator and, if operands are given,
     * filter type 2 followed by the operands.
     */
    private Data buildRequest(final int procedure, final int operator, final int... params) {
        // The only caller is getSpecificRecord, which passes seven operands.
        return buildRequestWithFlag(procedure, operator, 2, params);
    }

    private Data buildRequestWithFlag(final int procedure,
                                      final int operator,
                                      final int filterType,
                                      final int... params) {
        // One extra byte holds the filter type, but only when operands exist. With none, the frame
        // is just [procedure, operator], 2 bytes; with seven operands it is 10 bytes.
        final int paramsSize = params.length > 0 ? 1 : 0;
        final int size = 2 /* procedure and operator */ + paramsSize + params.length;
        final MutableData data = new MutableData(new byte[size]);
        // Each field is one unsigned byte. The caller masks its operands to 0..255 beforehand.
        data.setValue(procedure, Data.FORMAT_UINT8, 0);
        data.setValue(operator, Data.FORMAT_UINT8, 1);
        if (params.length > 0) {
            data.setValue(filterType, Data.FORMAT_UINT8, 2);
            int offset = 3;
            for (final int param : params) {
                data.setValue(param, Data.FORMAT_UINT8, offset++);
            }
        }
        return data;
    }

    /**
     * Reports only when a read is active and at least one record was collected. With an empty list
     * nothing is reported and the flag is left as it is. It is called by the flush timer and by
     * RACP completion with success true, and by disconnect with success false.
     */
    private void notifyHistoryRead(BluetoothDevice device, boolean success) {
        if (readingHistory && history != null && history.size() > 0) {
            // For example, reportAll with three collected records reports two: the first received
            // is removed.
            if (reportAll) history.remove(0);
            if (getCallbacks() != null)
                getCallbacks().onHistoryMeasurementsRead(device, new ArrayList<>(history), success);
            // Clearing the flag turns any later call from the timer, RACP completion or disconnect
            // into a no-op.
            readingHistory = false;
        }
    }

    /**
     * BleManager calls isRequiredServiceSupported after discovery, then initialize, and
     * onDeviceDisconnected when the link ends. The fields set in the first are what the other two
     * use.
     */
    private class BPMGattCallback extends BatteryManagerGattCallback {
        @Override
        protected boolean isRequiredServiceSupported(final BluetoothGatt gatt) {
            // The device is stored before any lookup, so disconnect handling has it even if the
            // required service is missing.
            device = gatt.getDevice();

            // Each service is optional here. A missing service leaves its characteristics null.
            final BluetoothGattService bloodPressureService = gatt.getService(Service.BLOOD_PRESSURE_MEASUREMMENT);
            if (bloodPressureService != null) {
                bloodPressureCharacteristic = bloodPressureService.getCharacteristic(Characteristic.BLOOD_PRESSURE);
                icpCharacteristic = bloodPressureService.getCharacteristic(Characteristic.ICP);
                dateTimeCharacteristic = bloodPressureService.getCharacteristic(Characteristic.DATE_TIME);
                racpCharacteristic = bloodPressureService.getCharacteristic(Characteristic.RACP);
            }

            final BluetoothGattService currentTimeService = gatt.getService(Service.CURRENT_TIME);
            if (currentTimeService != null) {
                currentTimeCharacteristic = currentTimeService.getCharacteristic(Characteristic.CURRENT_TIME);
            }

            final BluetoothGattService fe60Service = gatt.getService(Service.FE60);
            if (fe60Service != null) {
                spTxCharacteristic = fe60Service.getCharacteristic(Characteristic.SP_TX);
                spRxCharacteristic = fe60Service.getCharacteristic(Characteristic.SP_RX);
            }
            // Only the blood pressure measurement characteristic decides support. ICP, RACP, time
            // and vendor characteristics may all be null afterwards.
            return bloodPressureCharacteristic != null;
        }

        private BluetoothGattCharacteristic getDateTimeCharacteristic() {
            // Current Time is preferred over Date Time. The result is null when the device has
            // neither.
            if (currentTimeCharacteristic != null) return currentTimeCharacteristic;
            if (dateTimeCharacteristic != null) return dateTimeCharacteristic;

            return null;
        }

        private byte[] getDateTimeBytes() {
            final Calendar calendar = Calendar.getInstance();
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH) + 1;
            final int day = calendar.get(Calendar.DAY_OF_MONTH);
            final int hour = calendar.get(Calendar.HOUR_OF_DAY); // 24-hour format
            final int minute = calendar.get(Calendar.MINUTE);
            final int second = calendar.get(Calendar.SECOND);

            // The length follows the choice in getDateTimeCharacteristic: 10 bytes for Current
            // Time, whose last three bytes stay zero, and 7 bytes for Date Time. For example,
            // 14:05:09 fills bytes 4 to 6 with 0x0E, 0x05 and 0x09.
            final byte[] data = new byte[currentTimeCharacteristic != null ? 10 : 7];
            int offset = 0;
            data[offset++] = (byte) (year & 0xFF);
            data[offset++] = (byte) ((year >> 8) & 0xFF);
            data[offset++] = (byte) (month & 0xFF);
            data[offset++] = (byte) (day & 0xFF);
            data[offset++] = (byte) (hour & 0xFF);
            data[offset++] = (byte) (minute & 0xFF);
            data[offset++] = (byte) (second & 0xFF);

            return data;
        }

        @Override
        protected void onDeviceDisconnected() {
            super.onDeviceDisconnected();
            // Must come before the flags and device are cleared. Otherwise a partial history read
            // would never be reported, which here happens with success false.
            notifyHistoryRead(device, false);

            bloodPressureCharacteristic = null;
            icpCharacteristic = null;
            dateTimeCharacteristic = null;
            currentTimeCharacteristic = null;
            racpCharacteristic = null;
            spRxCharacteristic = null;
            spTxCharacteristic = null;

            readingHistory = false;
            // Reset so RACP indications are enabled again on the next connection.
            indicationsEnabled = false;
            device = null;
            Log.d(toString(), "onDeviceDisconnected");
        }

        /**
         * Fields are cleared only in onDeviceDisconnected, not when services are invalidated.
         */
        @Override
        protected void onServicesInvalidated() {
            // do nothing
        }

        @Override
        protected void initialize() {
            // Callbacks are registered before the matching enable requests are enqueued, so no
            // early value is missed.
            setNotificationCallback(icpCharacteristic)
                    .with(new IntermediateCuffPressureDataCallback() {
                        @Override
                        public void onIntermediateCuffPressureReceived(final BluetoothDevice device,
                                                                       final float cuffPressure,
                                                                       final int unit,
                                                                       final Float pulseRate,
                                                                       final Integer userID,
                                                                       final BloodPressureTypes.BPMStatus status,
                                                                       final Calendar calendar) {
                            // A live cuff reading ends any history read: the flag is cleared,
                            // abort is sent, and collected records are not reported.
                            if (readingHistory) {
                                // stop history measurement
                                readingHistory = false;
                                abort();
                            }

                            // The exact value -0.1 is treated as a measurement-start signal and
                            // produces no reading.
                            if (cuffPressure == -0.1f) {
                                if (getCallbacks() != null) getCallbacks().onMeasureStart();
                                return;
                            }

                            final BPMData data = new BPMData();
                            // Cuff pressure is truncated into sbp (123.7 becomes 123), and dbp is
                            // left unset.
                            data.sbp = (int) cuffPressure;
                            data.unit = unit;
                            // A missing user ID is reported as 0.
                            data.userId = (userID == null) ? 0 : userID;
                            if (pulseRate != null) {
                                data.pulseRate = pulseRate.intValue();
                            }
                            if (status != null) {
                                data.bodyMovementDetection = status.bodyMovementDetected;
                                data.cuffFitDetection = status.cuffTooLose;
                                data.improperMeasurementPosition = status.improperMeasurementPosition;
                                data.irregularPulseDetection = status.irregularPulseDetected;
                                // Read straight from the raw status value: 0x44 sets the flag,
                                // while 0x04 does not.
                                data.atrialFibrillationDetection = (status.value & 0x40) != 0; // bit 6
                            }
                            if (getCallbacks() != null) getCallbacks().onIntermediateCuffPressureRead(device, data);
                        }
                    });
            setIndicationCallback(bloodPressureCharacteristic)
                    .with(new BloodPressureMeasurementDataCallback() {
                        @Override
                        public void onBloodPressureMeasurementReceived(final BluetoothDevice device,
                                                                       final float systolic,
                                                                       final float diastolic,
                                                                       final float meanArterialPressure,
                                                                       final int unit,
                                                                       final Float pulseRate,
                                                                       final Integer userID,
                                                                       final BloodPressureTypes.BPMStatus status,
                                                                       final Calendar calendar) {
                            final BPMData data = new BPMData();
                            // Pressures are truncated to int, while mean arterial pressure keeps
                            // its float value.
                            data.sbp = (int) systolic;
                            data.dbp = (int) diastolic;
                            data.unit = unit;
                            data.meanArterialPressure = meanArterialPressure;
                            data.userId = (userID == null) ? 0 : userID;
                            if (pulseRate != null) {
                                data.pulseRate = pulseRate.intValue();
                            }
                            if (status != null) {
                                data.bodyMovementDetection = status.bodyMovementDetected;
                                data.cuffFitDetection = status.cuffTooLose;
                                data.improperMeasurementPosition = status.improperMeasurementPosition;
                                data.irregularPulseDetection = status.irregularPulseDetected;
                                data.atrialFibrillationDetection = (status.value & 0x40) != 0; // bit 6
                            }
                            // measureTime stays unset when the indication carries no timestamp.
                            if (calendar != null) {
                                data.measureTime = calendar.getTime();
                            }
                            // During a history read, each record is stored, reported on its own,
                            // and followed by a restarted 3-second flush timer. Records at 0, 1
                            // and 2 seconds therefore flush at about 5 seconds, unless an RACP
                            // completion comes first.
                            if (readingHistory) {
                                history.add(data);
                                if (getCallbacks() != null)
                                    getCallbacks().onHistoryMeasurementRead(device, data);
                                // Removes every pending task on the shared handler: the request
                                // timeout and, if still waiting, the delayed battery read.
                                handler.removeCallbacksAndMessages(null);
                                handler.postDelayed(() -> notifyHistoryRead(device, true), 3000);
                            } else {
                                if (getCallbacks() != null)
                                    getCallbacks().onBloodPressureMeasurementRead(device, data);
                            }
                        }
                    });
            enableBatteryLevelCharacteristicNotifications();
            enableIndications(bloodPressureCharacteristic).enqueue();
            enableNotifications(icpCharacteristic).enqueue();
            // getDateTimeCharacteristic returns null when neither time characteristic exists.
            writeCharacteristic(getDateTimeCharacteristic(), getDateTimeBytes())
                    .done(device -> handler.postDelayed(() -> readBatteryLevelCharacteristic(), 3000))
                    .enqueue();

            // Without RACP, no history callbacks are registered and the history methods return
            // early.
            if (racpCharacteristic != null) {
                setIndicationCallback(racpCharacteristic).with(new RecordAccessControlPointDataCallback() {
                    @Override
                    public void onNumberOfRecordsReceived(BluetoothDevice device, int numberOfRecords) {
                        Log.d("BPMManager", "onNumberOfRecordsReceived: " + numberOfRecords);
                    }

                    @Override
                    public void onRecordAccessOperationCompleted(BluetoothDevice device, int opCode) {
                        Log.d("BPMManager", "onRecordAccessOperationCompleted: " + opCode);
                        // Only a completed request with op code 1, the RACP report stored records
                        // request, flushes history. Delete and abort completions only log.
                        if (opCode == 1) notifyHistoryRead(device, true);
                    }

                    @Override
                    public void onRecordAccessOperationCompletedWithNoRecordsFound(BluetoothDevice device, int requestedOpCode) {
                        Log.d("BPMManager", "onRecordAccessOperationCompletedWithNoRecordsFound: " + requestedOpCode);
                    }

                    @Override
                    public void onRecordAccessOperationError(BluetoothDevice device, int requestedOpCode, int errorCode) {
                        Log.d("BPMManager", "onRecordAccessOperationError:" + requestedOpCode + ", error:" + errorCode);
                    }
                });
            }

            if (spRxCharacteristic != null) {
                setIndicationCallback(spRxCharacteristic)
                        .with((device, data) -> {
                            // Byte 0 selects the reply type, and none of the branches read byte 1.
                            // getIntValue returns null when the packet is too short for the field.
                            final Integer opCode = data.getIntValue(Data.FORMAT_UINT8, 0);

                            if (opCode != null) {
                                if (opCode == 0x01) {
                                    // 故障
                                    BloodPressureTypes.BPMStatus status = new BloodPressureTypes.BPMStatus(data.getIntValue(Data.FORMAT_UINT8, 2));
                                    Integer errorCode = data.getIntValue(Data.FORMAT_UINT8, 3);
                                    if (errorCode != null && getCallbacks() != null) {
                                        getCallbacks().onErrorRead(device, status, errorCode);
                                    }
                                } else if (opCode == 0x02) {
                                    // 低电量
                                    if (getCallbacks() != null) {
                                        getCallbacks().onLowBattery();
                                    }
                                } else if (opCode == 0x03) {
                                    // 音量级数
                                    Integer volume = data.getIntValue(Data.FORMAT_UINT8, 2);
                                    if (volume != null && getCallbacks() != null) {
                                        getCallbacks().onVolumeRead(device, volume);
                                    }
                                } else if (opCode == 0x04) {
                                    // 静态压
                                    if (data.size() > 3) {
                                        int sPressure = data.getIntValue(Data.FORMAT_UINT16, 2);
                                        if (getCallbacks() != null) {
                                            getCallbacks().onStaticPressureRead(sPressure);
                                        }
                                    }

                                } else if (opCode == 0x05) {
                                    // Handled like a live cuff reading: any history read is
                                    // abandoned before onMeasureStart.
                                    if (readingHistory) {
                                        // stop history measurement
                                        readingHistory = false;
                                        abort();
                                    }

                                    // 开启测量
                                    if (getCallbacks() != null) {
                                        getCallbacks().onMeasureStart();
                                    }
                                } else if (opCode == 0x06) {
                                    // 单位
                                    if (data.size() > 3) {
                                        // Same little-endian 16-bit layout and length check as the
                                        // static pressure reply.
                                        int unit = data.getIntValue(Data.FORMAT_UINT16, 2);
                                        if (getCallbacks() != null) {
                                            getCallbacks().onUnitRead(unit);
                                        }
                                    }
                                }
                            }
                        });
                // Enabled after the callback is registered, so the first reply is handled.
                enableIndications(spRxCharacteristic).enqueue();
            }
        }
    }
}
