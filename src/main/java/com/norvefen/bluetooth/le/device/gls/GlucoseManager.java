/*
 * Talks to Norvefen glucose-family meters over the Bluetooth glucose service. During initialize it
 * registers handlers for the measurement, context and record-access characteristics, writes the
 * phone's clock to the meter, then reads the battery after a delay. Each measurement becomes
 * GlucoseData or a subclass chosen by its unit code. It is passed straight to the callbacks, or,
 * while a history request is pending, buffered in records until the record-access point reports
 * completion. Public methods send record-access requests and three-byte vendor writes, and they
 * depend on characteristics cached during service discovery.
 */
package com.norvefen.bluetooth.le.device.gls;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.bluetooth.le.constants.Characteristic;
import com.norvefen.bluetooth.le.constants.Service;
import com.norvefen.bluetooth.le.device.battery.BatteryManager;
import com.norvefen.bluetooth.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.common.callback.RecordAccessControlPointDataCallback;
import no.nordicsemi.android.ble.common.data.RecordAccessControlPointData;
import no.nordicsemi.android.ble.common.profile.glucose.GlucoseMeasurementCallback;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.data.MutableData;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;

public class GlucoseManager extends BatteryManager<GlucoseManagerCallbacks> {
    private static final String TAG = "GlucoseManager";

    /**
     * Characteristic handles are found during service discovery. Any of them may be null when the
     * meter lacks that service or characteristic.
     */
    private BluetoothGattCharacteristic dateTimeCharacteristic;
    private BluetoothGattCharacteristic bloodGlucoseCharacteristic;
    private BluetoothGattCharacteristic measurementContextCharacteristic;
    private BluetoothGattCharacteristic racpCharacteristic;
    private BluetoothGattCharacteristic currentTimeCharacteristic;
    private BluetoothGattCharacteristic spTxCharacteristic;

    /**
     * Measurements are buffered here while historyPending is true. The buffer is cleared at the
     * start of each history request and handed out as a copy.
     */
    private List<GlucoseData> records = new ArrayList<>();
    /**
     * Set only after a report request has been written successfully. Cleared when the
     * record-access point reports completion, no records or an error. While true, incoming
     * measurements go to records instead of the live callbacks.
     */
    private boolean historyPending = false;
    /**
     * Set by getAllRecords. When true, notifyHistoryIfReady drops the first buffered record.
     */
    private boolean skipFirstRecord = false;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread. It is used only for
     * the delayed battery read.
     */
    private Handler handler = new Handler();
    public final static String NORVEFEN_GLUCOSE = "Norvefen Glucose";

    /**
     * Each call builds a new manager, so synchronized does not make the instance shared.
     */
    public static synchronized GlucoseManager getInstance(Context context) {
        return new GlucoseManager(context);
    }


    public static boolean isSpecfiedDevice(String name) {
        // && binds tighter than ||, so each prefix test is guarded by its own empty check. A null
        // or empty name returns false.
        return  NORVEFEN_GLUCOSE.equals(name) || !TextUtils.isEmpty(name) && name.contains("Norvefen BG")
                || !TextUtils.isEmpty(name) && name.startsWith(NORVEFEN_GLUCOSE)
                || !TextUtils.isEmpty(name) && name.startsWith("Norvefen POCT")
                || !TextUtils.isEmpty(name) && name.startsWith("Norvefen GUC");
    }

    public static boolean isGHDevice(String name){
        // Calling isSpecfiedDevice first keeps startsWith away from null names. A POCT-GH name
        // also passes the generic Norvefen POCT prefix.
        return isSpecfiedDevice(name) && name.startsWith("Norvefen POCT-GH");
    }

    public static boolean isGuDevice(String name){
        return isSpecfiedDevice(name) && name.startsWith("Norvefen POCT-GU");
    }
    /**
     * 判断设备能不能连上~
     */
    @Override
    public boolean connectable(BluetoothDevice device, int RSSI, ScanRecord scanRecord) {
        // The base checks run first, then the name filter. A device with no name is rejected.
        return super.connectable(device, RSSI, scanRecord) && GlucoseManager.isSpecfiedDevice(device.getName());
    }

    public GlucoseManager(Context context) {
        super(context);
    }


    @NonNull
    @Override
    protected BleManager.BleManagerGattCallback getGattCallback() {
        return new GlucoseGattCallback();
    }

    private class GlucoseGattCallback extends BatteryManagerGattCallback {
        @Override
        protected void initialize() {
            // The inherited initialization runs before this class queues its own requests.
            super.initialize();
            setNotificationCallback(bloodGlucoseCharacteristic).with(new YuGlucoseMeasurementDataCallback() {
                @Override
                public void onGlucoseMeasurementReceived(@NonNull BluetoothDevice device,
                                                                   int sequenceNumber,
                                                                   @NonNull Calendar time,
                                                                   @Nullable Float value,
                                                                   @Nullable Integer type,
                                                                   @Nullable final Integer extra1,
                                                                   @Nullable Integer extra2,
                                                                   @Nullable final GlucoseMeasurementCallback.GlucoseStatus status,
                                                                   final boolean contextInfoFollows) {
                    // The type parameter carries the meter's unit code and selects the reading
                    // class. Without it the measurement is dropped.
                    if (null == type) {
                        log(Log.ERROR, "unit is null");
                        return;
                    }
                    GlucoseData data;
                    // Unit 2 gives urine, 3 hemoglobin and 4 cholesterol. Any other code,
                    // including 1, gives plain GlucoseData.
                    if (2 == type) {
                        data = new UrineData();
                    } else if (3 == type) {
                        data = new HemoglobinData();
                    } else if (4 == type) {
                        data = new CholesterolData();
                    } else {
                        data = new GlucoseData();
                    }
                    if (null != value) {
                        data.value = value;
                    }
                    data.unit = type;
                    // For units 1 to 4, the stored type is the unit minus one and the value is
                    // scaled through Utils.multiply (10000 for urine, 1000 otherwise). Other
                    // units, or a null value, leave type at its default and keep the raw value.
                    if (type == 1 && value != null) {
                        data.type = 0;
                        data.value = Utils.multiply(value, 1000.0F);
                    } else if (type == 2 && value != null) {
                        data.type = 1;
                        data.value = Utils.multiply(value, 10000.0F);
                    } else if (type == 3 && value != null) {
                        data.type = 2;
                        data.value = Utils.multiply(value, 1000.0F);
                    } else if (type == 4 && value != null) {
                        data.type = 3;
                        data.value = Utils.multiply(value, 1000.0F);
                    }
                    data.time = time.getTime();
                    // During a pending history request, readings are only buffered. They reach the
                    // callbacks later as one list in notifyHistoryIfReady.
                    if (historyPending) {
                        records.add(data);
                        return;
                    }
                    if (getCallbacks() != null) {
                        // Subclasses are tested before the plain case because each of them is also
                        // a GlucoseData.
                        if (data instanceof UrineData) {
                            getCallbacks().onUrineMeasurementRead(device, (UrineData) data);
                        } else if (data instanceof HemoglobinData) {
                            getCallbacks().onHemoglobinMeasurementRead(device, (HemoglobinData) data);
                        } else if (data instanceof CholesterolData) {
                            getCallbacks().onCholesterolMeasurementRead(device, (CholesterolData) data);
                        } else {
                            getCallbacks().onGlucoseMeasurementRead(device, data);
                        }
                    }
                }
            });
            // Enabling is queued after the handler above has been set up.
            enableNotifications(bloodGlucoseCharacteristic).enqueue();
            log(Log.DEBUG,"enableNotifications : "+ (measurementContextCharacteristic != null ? measurementContextCharacteristic.getUuid().toString() : null));
            setNotificationCallback(measurementContextCharacteristic).with(new DataReceivedCallback() {
                @Override
                public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
                    final byte[] arrData = data.getValue();
                    if(arrData == null){
                        log(Log.ERROR,"arrData is null");
                        return;
                    }
                    // Byte 0 is an op code. A 4-byte packet also carries the current mode in byte
                    // 3.
                    final int opCode = data.getIntValue(Data.FORMAT_UINT8, 0);
                    log(Log.DEBUG,"onDataReceived : "+ measurementContextCharacteristic.getUuid().toString()+" : "+ Arrays.toString(arrData));
                    // Example: the packet [14, 0xFF, 0x07, 2] is 4 bytes long, so onModeChange(2)
                    // fires first. Op code 14 then reads the little-endian UINT16 at offset 1 as
                    // 0x07FF = 2047 and reports that blood was taken.
                    if (4 == arrData.length) {
                        if (getCallbacks() != null) {
                            getCallbacks().onModeChange(data.getIntValue(Data.FORMAT_UINT8, 3)+0);
                        }
                    }
                    // Op code 14 is a status report. 2047 signals that blood was drawn, and any
                    // other value is passed on as an error code.
                    if (opCode == 14){
                        final int code = data.getIntValue(Data.FORMAT_UINT16, 1);
                        if (code == 2047) {
                            log(Log.DEBUG,"onDataReceived: blood took");
                            if (getCallbacks() != null) {
                                getCallbacks().onBloodTook();
                            }
                        }else {
                            log(Log.DEBUG,"onDataReceived: error"+ code);
                            if (getCallbacks() != null) {
                                getCallbacks().onGlucoseErrorRead(device, code);
                            }
                        }

                    }
                }
            });
            enableNotifications(measurementContextCharacteristic).enqueue();

            // Writes the current local time to Current Time if present, else to Date Time. The
            // battery read is posted 2000 ms after the write succeeds.
            writeCharacteristic(getTimeCharacteristic(), encodeDateTime())
                    .done(device -> {
                        handler.postDelayed(() -> readBatteryLevelCharacteristic(), 2000);
                    }).enqueue();

            // Record-access support is optional. Without it, the history methods return early.
            if (racpCharacteristic != null) {
                setIndicationCallback(racpCharacteristic)
                        .with(new RecordAccessControlPointDataCallback() {
                            @Override
                            public void onNumberOfRecordsReceived(@NonNull BluetoothDevice device,
                                                                        int number) {
                                log(Log.DEBUG,"onNumberOfRecordsReceived: "+number);
                            }

                            @Override
                            public void onRecordAccessOperationCompleted(@NonNull BluetoothDevice device,
                                                                               int opCode) {
                                log(Log.DEBUG,"onRecordAccessOperationCompleted: "+opCode);
                                // 1: report stored records
                                if (opCode == 1) {
                                    // Completion of a report request is the signal to hand over
                                    // the buffered records.
                                    notifyHistoryIfReady(device);
                                }
                            }

                            @Override
                            public void onRecordAccessOperationCompletedWithNoRecordsFound(@NonNull BluetoothDevice device,
                                                                                                 int opCode) {
                                log(Log.DEBUG,"onRecordAccessOperationCompletedWithNoRecordsFound: "+opCode);
                                // Ends the pending state so later readings go to the live
                                // callbacks again.
                                historyPending = false;
                            }

                            @Override
                            public void onRecordAccessOperationError(@NonNull BluetoothDevice device,
                                                                           int requestCode,
                                                                           int errorCode) {
                                log(Log.DEBUG,"onRecordAccessOperationError:"+requestCode+", error:"+errorCode);
                                // An error ends buffering in the same way as the no-records case.
                                historyPending = false;
                            }
                        });
                enableIndications(racpCharacteristic).enqueue();
            }
        }

        @Override
        protected boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
            // Only the glucose measurement service is required. The current-time and vendor
            // characteristics are looked up only when those services exist.
            final BluetoothGattService measurementService = gatt.getService(Service.BLOOD_GLUCOSE_MEASUREMMENT);
            if (measurementService != null) {
                dateTimeCharacteristic = measurementService.getCharacteristic(Characteristic.DATE_TIME);
                bloodGlucoseCharacteristic = measurementService.getCharacteristic(Characteristic.BLOOD_GLUCOSE);
                measurementContextCharacteristic = measurementService.getCharacteristic(Characteristic.GLUCOSE_MEASUREMENT_CONTEXT);
                racpCharacteristic = measurementService.getCharacteristic(Characteristic.RACP);
            }
            final BluetoothGattService currentTimeService = gatt.getService(Service.CURRENT_TIME);
            if(currentTimeService != null){
                currentTimeCharacteristic = currentTimeService.getCharacteristic(Characteristic.CURRENT_TIME);
            }

            final BluetoothGattService mSPService = gatt.getService(Service.D618D);
            if (mSPService != null) {
                spTxCharacteristic = mSPService.getCharacteristic(Characteristic.SP_TX1);
                log(Log.DEBUG,"mSPService : "+mSPService+ " , mSpTx : "+spTxCharacteristic);
            }
            return measurementService != null;
        }

        @Override
        protected void onDeviceDisconnected() {
            // The inherited cleanup runs first. The handles are then nulled, so a reconnect must
            // discover them again.
            super.onDeviceDisconnected();
            currentTimeCharacteristic = null;
            dateTimeCharacteristic = null;
            bloodGlucoseCharacteristic = null;
            racpCharacteristic = null;
            measurementContextCharacteristic = null;
        }

        private BluetoothGattCharacteristic getTimeCharacteristic() {
            // Prefers Current Time over Date Time, and returns null when the meter has neither.
            if (currentTimeCharacteristic != null) {
                return currentTimeCharacteristic;
            } else if (dateTimeCharacteristic != null) {
                return dateTimeCharacteristic;
            }
            return null;
        }

        private byte[] encodeDateTime() {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH)+1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour  = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);

            int size = 7;
            // Current Time takes 10 bytes and Date Time 7. Only the first seven are filled, so the
            // last three Current Time bytes stay zero.
            size = currentTimeCharacteristic != null ? 10 : size;
            final byte[] value = new byte[size];
            // The year is written low byte first. The month is shifted to 1 to 12 because Calendar
            // months start at 0.
            value[0] = (byte) (year & 0xff);
            value[1] = (byte) ((year >> 8) & 0xff);
            value[2] = (byte) (month & 0xff);
            value[3] = (byte) (day & 0xff);
            value[4] = (byte) (hour & 0xff);
            value[5] = (byte) (minute & 0xff);
            value[6] = (byte) (second & 0xff);
            return value;
        }

        @Override
        protected void onServicesInvalidated() {

        }
    }

    public void deleteAllRecords() {
        // Does nothing when the meter has no record-access point.
        if (racpCharacteristic == null) {
            return;
        }
        writeCharacteristic(racpCharacteristic,
                RecordAccessControlPointData.deleteAllStoredRecords())
                .enqueue();
    }

    /**
     * @param skipFirst whether to drop the first record of the history or not.
     */
    public void getAllRecords(boolean skipFirst) {
        if (racpCharacteristic == null) {
            return;
        }
        // The buffer is reset before the request. historyPending becomes true only once the write
        // completes, so a reading that arrives earlier still goes to the live callbacks.
        skipFirstRecord = skipFirst;
        records.clear();
        writeCharacteristic(racpCharacteristic, RecordAccessControlPointData.reportAllStoredRecords())
                .done(device -> historyPending = true)
                .enqueue();
    }

    public void getSpecificRecord(Date date, boolean skipFirst){
        if (racpCharacteristic == null) {
            return;
        }
        // Clears the buffer but leaves skipFirstRecord as the last getAllRecords call set it. Here
        // skipFirst only picks the comparison operator.
        records.clear();
        int [] value = new int[7];
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH)+1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour  = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // The filter value is the year's low and high bytes, then month, day, hour, minute and a
        // zero seconds byte.
        value[0] = year&0xff;
        value[1] = year>>8&0xff;
        value[2] = month&0xff;
        value[3] = day&0xff;
        value[4] = hour&0xff;
        value[5] = minute&0xff;
        value[6] = 0;
        // Request code 1 is Report Stored Records. Operator 3 asks for records at or after the
        // time and 2 for records at or before it, filtered by user-facing time (filter type 2).
        // The resulting 10 bytes are [1, op, 2, yearLo, yearHi, month, day, hour, minute, 0].
        writeCharacteristic(racpCharacteristic, buildRecordRequest(1, skipFirst ? 0x03 : 0x02, value))
                .done(device -> historyPending = true)
                .enqueue();
    }


    /**
     * Writes the measure type to the SP TX characteristic.
     */
    public void setMeasureType(int type) {
        // Does nothing when the vendor characteristic is absent, and the outcome is only logged.
        if (spTxCharacteristic != null) {
            // The payload is two zero bytes followed by the low byte of type, written with the
            // characteristic's own write type.
            writeCharacteristic(spTxCharacteristic, new byte[]{0, 0, (byte) type}, spTxCharacteristic != null ? spTxCharacteristic.getWriteType() : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                    .done(device -> {
                        log(Log.DEBUG,"setMeasureType success type:"+type);
                    })
                    .fail((device, status) -> log(Log.DEBUG,"setMeasureType fail type:"+type+" error:"+status))
                    .enqueue();
        }
    }

    /**
     * Sends the same three-byte payload as setMeasureType, but logs an error when the vendor
     * characteristic is missing.
     */
    public void setMode(int type) {
        final byte[] values = {0, 0, (byte) type};
        log(Log.DEBUG,"setMode : "+ Arrays.toString(values));
        if (spTxCharacteristic == null) {
            log(Log.ERROR,"setMode mSpTx is null");
            return;
        }
        writeCharacteristic(spTxCharacteristic, values, spTxCharacteristic != null ? spTxCharacteristic.getWriteType() : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT).enqueue();
    }


    private void notifyHistoryIfReady(@NonNull BluetoothDevice device) {
        // Runs only with a pending request and at least one buffered record. With an empty buffer,
        // historyPending stays true.
        if (historyPending && records != null && records.size() > 0) {
            if (skipFirstRecord) {
                // Drops the first record received, as requested through getAllRecords.
                records.remove(0);
            }
            if (getCallbacks() != null) {
                getCallbacks().onHistoryGlucoseMeasurementsRead(
                        device, new ArrayList<>(records)
                );
            }
            historyPending = false;
        }
    }

    private Data buildRecordRequest(int requestCode, int operator, int... data) {
        // Fixes the filter type at 2 for these time-based requests.
        return buildRecordAccessRequest(requestCode, operator, 2, data);
    }


    private Data buildRecordAccessRequest(int requestCode, int operator,
                                          int filterType, int... params) {
        // The size is two bytes for op code and operator. When parameters exist, it adds one
        // filter-type byte plus one byte per parameter, so with no parameters the request is just
        // two bytes.
        final MutableData writeRequest = new MutableData(new byte[2 +
                (params.length > 0 ? 1 : 0) + params.length]);
        writeRequest.setValue(requestCode, Data.FORMAT_UINT8, 0);
        writeRequest.setValue(operator, Data.FORMAT_UINT8, 1);
        if (params.length > 0) {
            writeRequest.setValue(filterType, Data.FORMAT_UINT8, 2);
            int i = 3;
            for (final Integer number : params) {
                // Each parameter is written as one unsigned byte, so values must already fit in 0
                // to 255.
                writeRequest.setValue(number, Data.FORMAT_UINT8, i++);
            }
        }
        return writeRequest;
    }
}
