/*
 * Receives Bluetooth LE callbacks from several kinds of health devices and turns each one into an
 * android.os.Message posted on the default EventBus. The what field tells receivers which event it
 * is, and obj, arg1 or arg2 carry the payload. Connection callbacks classify the device with
 * UHBleMulticonnectService.getDeviceType and use that number to pick which PreferenceSource name
 * or battery setter to update. Most measurement callbacks build entity objects from the reading,
 * the current family member and the device address. The scale, oxygen and blood-pressure history
 * paths also write through the DatabaseService passed to the constructor. Pulse-oximeter batches
 * are buffered in static state until a batch is marked over.
 */
package com.norvefen.uhealth.global.utils;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.norvefen.bluetooth.le.core.CallbacksHandler;
import com.norvefen.bluetooth.le.device.bpm.BPMData;
import com.norvefen.bluetooth.le.device.bpm.BPMManagerCallbacks;
import com.norvefen.bluetooth.le.device.fetus.FetusCallbacks;
import com.norvefen.bluetooth.le.device.fetus.FetusData;
import com.norvefen.bluetooth.le.device.gls.CholesterolData;
import com.norvefen.bluetooth.le.device.gls.GlucoseData;
import com.norvefen.bluetooth.le.device.gls.GlucoseManager;
import com.norvefen.bluetooth.le.device.gls.GlucoseManagerCallbacks;
import com.norvefen.bluetooth.le.device.gls.HemoglobinData;
import com.norvefen.bluetooth.le.device.gls.UrineData;
import com.norvefen.bluetooth.le.device.hts.HTSManagerCallbacks;
import com.norvefen.bluetooth.le.device.oxi.BloodOxygenData;
import com.norvefen.bluetooth.le.device.oxi.OximeterManagerCallbacks;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiCallbacks;
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiData;
import com.norvefen.bluetooth.le.device.scale.ScaleManagerCallbacks;
import com.norvefen.bluetooth.le.device.scale.WeightData;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurementTemp;
import com.norvefen.uhealth.data.model.database.entity.BodyFat;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.data.model.database.entity.TemperatureModel;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.mox.MoxCallbacks;
import com.norvefen.uhealth.global.utils.mox.MoxData;
import com.norvefen.uhealth.service.UHBleMulticonnectService;
import com.norvefen.uhealth.view.impl.data.oxy.BoUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.ble.common.profile.bp.BloodPressureTypes;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance implements every device callback interface, so a single object can be registered
 * with each device manager, and all of them report through the same EventBus.
 */
public class UHBleCallbacksHandler extends CallbacksHandler.DefaultCallbacks implements BPMManagerCallbacks,
        GlucoseManagerCallbacks, ScaleManagerCallbacks, MoxCallbacks, HTSManagerCallbacks, OximeterManagerCallbacks, FetusCallbacks,PulseOxiCallbacks{

    private static final String TAG = "UHBleCallbacksHandler";

    /**
     * Used only by the paths that persist directly: blood-pressure history, oxygen data and scale
     * readings.
     */
    private DatabaseService mDatabaseServiceImpl;
    /**
     * Maps a device address to the name seen at connect time. onDeviceDisconnected reads it back
     * when the disconnecting device reports an empty name.
     */
    private Map<String, String> mMapDevice = new HashMap<String, String>();

    /**
     * Both fields are static, so every instance of this handler shares the same pulse-oximeter
     * buffer and group id. The group id is -1 when no batch is open.
     */
    private static List<PulseOxiData> mTempPulseOxiData = new ArrayList<>();
    //每次补发数据中 分包数据编号
    private static int mCurGroupId = -1;

    /**
     * A source-retained marker annotation with no members and no allowed values listed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BgDevType {
    }


    @Override
    public void onMeasureStart() {
        
    }


    public UHBleCallbacksHandler(DatabaseService databaseService) {
        mDatabaseServiceImpl = databaseService;
    }

    @Override
    public void onDeviceConnecting(@NonNull final BluetoothDevice device) {
        // Posts code 1 with the device name, or an empty string when device is null. Receivers can
        // show a connecting state before any type lookup is done.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = device == null ? "" : device.getName();
        EventBus.getDefault().post(msg);
    }

    @Override
    public void onDeviceConnected(@NonNull final BluetoothDevice device) {
        // Returns before any message is posted, so receivers get no connected event for a null
        // device.
        if (device == null) {
            YLogUtil.e(TAG, "bluetoothdevice is null");
            return;
        }
        String deviceName = device.getName();
        String deviceAddr = device.getAddress();

        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = deviceName;
        // Stores the numeric device type in arg1. Receivers and the switch below both branch on
        // it.
        msg.arg1 = UHBleMulticonnectService.getDeviceType(device);

        // Only devices with a known type, meaning getDeviceType did not return -1, are remembered
        // for the name lookup in onDeviceDisconnected.
        if (msg.arg1 != -1) {
            mMapDevice.put(deviceAddr, deviceName);
        }
        YLogUtil.i(TAG, "onDeviceConnected : " + deviceName + " " + deviceAddr);

        // Each known type saves the name through its own PreferenceSource setter. For example,
        // type 102 goes to setBpDevice. Unknown types skip storage but still reach the EventBus
        // post.
        switch (msg.arg1) {
            case 102: {
                PreferenceSource.setBpDevice(deviceName);
            }
            break;
            case 101: {
                PreferenceSource.setBgDevice(deviceName);
            }
            break;
            case 104: {
                PreferenceSource.setBfDevice(deviceName);
            }
            break;
            case 105: {
                PreferenceSource.setMoxDevice(deviceName);
            }
            break;
            case 109: {
                PreferenceSource.setFhtDevice(deviceName);
            }
            break;
            case 110: {
                PreferenceSource.setGhDevice(deviceName);
            }
            break;
            case 107: {
                PreferenceSource.setGuDevice(deviceName);
            }
            break;
            case 111: {
                PreferenceSource.setPulseOxiDevice(deviceName);
            }
            break;
            case 103: {
                YLogUtil.i("onDeviceConnected : " + deviceName);
                PreferenceSource.setBoDevice(deviceName);
                // Type 103 also hands the device object to BoUtils and resets BoUtils' current
                // measurement before the connected message goes out.
                BoUtils.setBtDevice(device);
                BoUtils.resetCurrMeasure();
            }
            break;
            default:
                break;
        }
        // Runs for every non-null device, including unknown types. onDeviceDisconnected sets this
        // back to null.
        GlobalContext.getInstance().setBtDevice(device );
        EventBus.getDefault().post(msg);
    }

    @Override
    public void onDeviceFailedToConnect(@NonNull final BluetoothDevice device, final int reason) {
        // The superclass handler runs first, then this method posts code 51, with the type in arg1
        // and the failure reason in arg2.
        super.onDeviceFailedToConnect(device, reason);
        String deviceName = device.getName();

        Message msg = Message.obtain();
        msg.what = 51;
        msg.obj = deviceName;
        msg.arg1 = UHBleMulticonnectService.getDeviceType(device);
        msg.arg2 = reason;
        // Stores the name with the same setters as onDeviceConnected. Type 103 has no case here,
        // so a failed type-103 connection leaves its stored name unchanged.
        switch (msg.arg1) {
            case 102: {
                PreferenceSource.setBpDevice(deviceName);
            }
            break;
            case 101: {
                PreferenceSource.setBgDevice(deviceName);
            }
            break;
            case 104: {
                PreferenceSource.setBfDevice(deviceName);
            }
            break;
            case 105: {
                PreferenceSource.setMoxDevice(deviceName);
            }
            break;
            case 109: {
                PreferenceSource.setFhtDevice(deviceName);
            }
            break;
            case 110: {
                PreferenceSource.setGhDevice(deviceName);
            }
            break;
            case 107: {
                PreferenceSource.setGuDevice(deviceName);
            }
            break;
            case 111: {
                PreferenceSource.setPulseOxiDevice(deviceName);
            }
            break;
            default:
                break;

        }

        EventBus.getDefault().post(msg);
    }

    @Override
    public void onDeviceDisconnected(@NonNull final BluetoothDevice device, final int reason) {
        Logger.i(TAG, "onDeviceDisconnected : " + device.getName() + " " + device.getAddress());
        int deviceType = 0;
        // A device can report an empty name while disconnecting. In that case the name saved at
        // connect time, looked up by address in mMapDevice, is classified instead of the device.
        if (TextUtils.isEmpty(device.getName())) {
            deviceType = UHBleMulticonnectService.getDeviceType(mMapDevice.get(device.getAddress()));
        } else {
            deviceType = UHBleMulticonnectService.getDeviceType(device);
        }

        // Only types 102, 101 and 104 have their stored battery level reset to 0. Other types keep
        // their last value.
        switch (deviceType) {
            case 102: {
                PreferenceSource.setBpBattery(0);
            }
            break;
            case 101: {
                PreferenceSource.setBgBattery(0);
            }
            break;
            case 104: {
                PreferenceSource.setBfBattery(0);
            }
            break;
            default:
                break;
        }

        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = device == null ? "" : device.getName();
        msg.arg1 = deviceType;
        // Clears the global device on any disconnect, not only when the disconnecting device
        // matches the one stored at connect.
        GlobalContext.getInstance().setBtDevice(null);
        EventBus.getDefault().post(msg);
    }

    @Override
    public void onBatteryValueRead(@NonNull final BluetoothDevice device, final int battery) {
        // The device type chooses which battery setter to update. Unlisted types still produce the
        // 4100 message, with the level in arg1.
        final int deviceType = UHBleMulticonnectService.getDeviceType(device);
        switch (deviceType) {
            case 101: {
                PreferenceSource.setBgBattery(battery);
            }
            break;
            case 102: {
                PreferenceSource.setBpBattery(battery);
            }
            break;
            case 104: {
                PreferenceSource.setBfBattery(battery);
            }
            break;
            case 110: {
                PreferenceSource.setGhBattery(battery);
            }
            break;
            case 107: {
                PreferenceSource.setGuBattery(battery);
            }
            break;
            default:
                break;
        }

        Message msg = Message.obtain();
        msg.what = 4100;
        msg.obj = device == null ? "" : device.getName();
        msg.arg1 = battery;
        EventBus.getDefault().post(msg);
    }

    @Override
    public void onDeviceReady(@NonNull final BluetoothDevice device) {
        Message msg = Message.obtain();
        msg.what = 4608;
        // The ready message carries only the device type, not the name.
        msg.arg1 = UHBleMulticonnectService.getDeviceType(device);
        EventBus.getDefault().post(msg);
    }

    @Override
    public void onDeviceDisconnecting(@NonNull final BluetoothDevice device) {
        // Only logs after the superclass handler, and no EventBus message is posted for this
        // state.
        super.onDeviceDisconnecting(device);
        YLogUtil.i(TAG, "onDeviceDisconnecting : " + device.getName() + " " + device.getAddress());
    }


    @Override
    public void onHemoglobinMeasurementRead(BluetoothDevice device, HemoglobinData hemoglobinData) {
        // A null reading is logged and dropped, with nothing posted.
        if (hemoglobinData == null) {
            YLogUtil.e(TAG, "hemoglobinData is null");
            return;
        }

        YLogUtil.i(TAG, "onHemoglobinMeasurementRead : " + hemoglobinData.toJsonString());
        GuMeasurement measurement = new GuMeasurement();
        measurement.setValue(hemoglobinData.value);
        // The measure point is derived from the reading's own time through
        // CommonUtil.getClosestMeasurePoint, not from the current time.
        measurement.setMeasurePoint(CommonUtil.getClosestMeasurePoint(hemoglobinData.time));
        measurement.setMeasureTime(hemoglobinData.time);
        measurement.setLevel("");
        measurement.setDataType(18);
        // The family uid is left unset when no current member is stored. The record is still
        // posted.
        if (PreferenceSource.getCurrentFamilyMember() != null) {
            measurement.setFamilyUid(PreferenceSource.getCurrentFamilyMember().getId());
        }

        // The serial number is the MAC address with its colons stripped, so a 17-character address
        // becomes 12 characters. The full address is kept separately as the MAC.
        measurement.setDeviceSN(device.getAddress().replace(":",""));
        measurement.setDeviceMac(device.getAddress());
        measurement.setDataSource("0");

        Message message = Message.obtain();
        // Hemoglobin readings use data type 18 and code 12290, while the urine path below uses
        // data type 2 and code 8194. Nothing is written to the database here.
        message.what = 12290;
        message.obj = measurement;
        EventBus.getDefault().post(message);
    }

    @Override
    public void onUrineMeasurementRead(BluetoothDevice device, UrineData urineData) {
        if (urineData == null) {
            YLogUtil.e(TAG, "urineData is null");
            return;
        }

        YLogUtil.i(TAG, "onUrineMeasurementData : " + urineData.toJsonString());
        GuMeasurement measurement = new GuMeasurement();
        measurement.setValue(urineData.value);
        measurement.setMeasurePoint(CommonUtil.getClosestMeasurePoint(urineData.time));
        measurement.setMeasureTime(urineData.time);
        measurement.setLevel("");
        // The same record layout as the hemoglobin path, told apart only by data type 2 and
        // message code 8194.
        measurement.setDataType(2);
        if (PreferenceSource.getCurrentFamilyMember() != null) {
            measurement.setFamilyUid(PreferenceSource.getCurrentFamilyMember().getId());
        }

        measurement.setDeviceSN(device.getAddress().replace(":",""));
        measurement.setDeviceMac(device.getAddress());
        measurement.setDataSource("0");

        Message message = Message.obtain();
        message.what = 8194;
        message.obj = measurement;
        EventBus.getDefault().post(message);
    }

    @Override
    public void onHeartRateRead(int heartRate) {
        Message message = Message.obtain();
        message.what = 65520;
        // The heart rate is boxed into obj as an Integer rather than put in arg1.
        message.obj = heartRate;
        EventBus.getDefault().post(message);
    }

    @Override
    public void onDataRead(FetusData fetusData) {
        Message message = Message.obtain();
        message.what = 65521;
        message.obj = fetusData;
        EventBus.getDefault().post(message);

    }

    @SuppressWarnings("SpellCheckingInspection")
    public static int getBgDevType(BluetoothDevice device) {
        // Returns 107 or 110 when the name starts with DEV_TAG_GU, choosing 110 when
        // GlucoseManager.isGHDevice accepts the name. Any other name gives 101.
        if (device == null) {
            return -1;
        }
        return device.getName().startsWith(UHBleMulticonnectService.DEV_TAG_GU) ?
                (GlucoseManager.isGHDevice(device.getName()) ? 110 : 107) :
                101;
    }

    /**
     * 血糖测量数据回调
     */
    @Override
    public void onGlucoseMeasurementRead(BluetoothDevice device, GlucoseData glucoseData) {
        if (glucoseData == null) {
            YLogUtil.e(TAG, "urineData is null");
            return;
        }

        YLogUtil.i(TAG, "onUrineMeasurementData : " + glucoseData.toJsonString());
        BGMeasurement measurement = new BGMeasurement();
        measurement.setValue(glucoseData.value);
        measurement.setMeasurePoint(CommonUtil.getClosestMeasurePoint(glucoseData.time));
        measurement.setMeasureTime(glucoseData.time);
        // The level is computed from the value and the same closest measure point that is stored
        // just above.
        measurement.setLevel(CommonUtil.getGlucoseLevel(glucoseData.value, CommonUtil.getClosestMeasurePoint(glucoseData.time)));
        // Unlike the hemoglobin and urine paths, there is no null check on the current family
        // member here.
        measurement.setMemberId(PreferenceSource.getCurrentFamilyMember().getId());
        measurement.setDeviceSN(device.getAddress().replace(":",""));
        measurement.setDataSource("0");

        Message message = Message.obtain();
        // One glucose reading is routed three ways by device type. Type 107 is copied into a
        // GuMeasurement with type 1 and code 8193. Type 110 is copied with type 17 and code 12289.
        // Every other result, including 101, posts the BGMeasurement itself with code 4098.
        int devType = getBgDevType(device);
        if (107 == devType) {/*尿糖设备*/
            message.what = 8193;
            GuMeasurement bg4Gu = new GuMeasurement();
            bg4Gu.copyFromBgMeasurement(measurement, 1);
            bg4Gu.setDeviceMac(device.getAddress());
            message.obj = bg4Gu;
        } else if (110 == devType) {/*GH 设备*/
            message.what = 12289;
            GuMeasurement bg4Gh = new GuMeasurement();
            bg4Gh.copyFromBgMeasurement(measurement, 17);
            bg4Gh.setDeviceMac(device.getAddress());
            message.obj = bg4Gh;
        } else {/*血糖设备*/
            message.what = 4098;
            message.obj = measurement;
        }

        EventBus.getDefault().post(message);

    }

    @Override
    public void onCholesterolMeasurementRead(BluetoothDevice bluetoothDevice, CholesterolData cholesterolData) {

    }

    /**
     * 血压测量结果
     */
    @Override
    public void onBloodPressureMeasurementRead(BluetoothDevice device, BPMData bloodPressureTypes) {
        // The address-derived serial is stored in preferences before the reading is handled, so it
        // updates even though nothing here saves the measurement.
        PreferenceSource.setBpSn(device.getAddress().replace(":",""));

        BPMeasurement bpMeasurement = new BPMeasurement();
        bpMeasurement.setMeasureStatus(bloodPressureTypes.state);
        bpMeasurement.setSbp(bloodPressureTypes.sbp);
        bpMeasurement.setDbp(bloodPressureTypes.dbp);
        bpMeasurement.setPulseRate(bloodPressureTypes.pulseRate);
        bpMeasurement.setLevel(CommonUtil.getPressureLevel(bloodPressureTypes.sbp, bloodPressureTypes.dbp));
        bpMeasurement.setDeviceSN(device.getAddress().replace(":",""));
        // A reading without a device timestamp is stamped with the phone's current time.
        if (bloodPressureTypes.measureTime != null) {
            bpMeasurement.setMeasureTime(bloodPressureTypes.measureTime);
        } else {
            bpMeasurement.setMeasureTime(new Date());
        }
        bpMeasurement.setMemberId(PreferenceSource.getCurrentFamilyMember().getId());
        bpMeasurement.setBodyMovement(bloodPressureTypes.bodyMovementDetection);
        bpMeasurement.setCuffFit(bloodPressureTypes.cuffFitDetection);
        bpMeasurement.setIrregularPulse(bloodPressureTypes.irregularPulseDetection);
        bpMeasurement.setMeasurementPosition(bloodPressureTypes.improperMeasurementPosition);
        bpMeasurement.setAtrialFibrillationDetection(bloodPressureTypes.atrialFibrillationDetection);
        bpMeasurement.setDataSource("0");//for bp default 0 ------device

        Message msg = Message.obtain();
        // Live readings are only posted with code 4097. Storing them is left to the receivers.
        msg.what = 4097;
        msg.obj = bpMeasurement;
        EventBus.getDefault().post(msg);
    }


    @Override
    public void onScaleMeasureFinished(BluetoothDevice device) {

    }

    /**
     * 设置血压计单位
     *
     * @param unit 0:kPa; 1:mmHg
     */
    @Override
    public void onUnitRead(final int unit) {
        // Only a unit of 1 selects mmHg, so 0 and any other value store false.
        PreferenceSource.setMmhg((unit == 1));
    }

    @Override
    public void onIntermediateCuffPressureRead(final BluetoothDevice device,
                                               BPMData bpmData) {
        Message msg = Message.obtain();
        msg.what = 4099;
        // The in-progress cuff pressure is sent as a Bundle. The pressure value is the sbp field
        // stored under key "icp", next to the three detection flags and the device.
        Bundle data = new Bundle();
        data.putParcelable("device", device);
        data.putInt("icp", bpmData.sbp);
        data.putBoolean("move", bpmData.bodyMovementDetection);
        data.putBoolean("irr", bpmData.irregularPulseDetection);
        data.putBoolean("cuff", bpmData.cuffFitDetection);
        msg.obj = data;
        EventBus.getDefault().post(msg);
    }

    @Override
    public void onHistoryMeasurementRead(BluetoothDevice device, BPMData bpmData) {
        Message msg = Message.obtain();
        // Posts code 209 with no payload. The single reading passed in is not forwarded.
        msg.what = 209;
        EventBus.getDefault().post(msg);
    }

    @Override
    public void onReadHistoryFail() {
        Message msg = Message.obtain();
        // Reuses code 36 from onHistoryMeasurementsRead with obj false, the same payload as a
        // history batch that is not over.
        msg.what = 36;
        msg.obj = false;
        EventBus.getDefault().post(msg);
    }

    @Override
    public void onErrorRead(BluetoothDevice device, BloodPressureTypes.BPMStatus state, int errorType) {
        Message msg = Message.obtain();
        msg.what = 37;
        msg.obj = state;
        msg.arg1 = errorType;
        EventBus.getDefault().post(msg);
    }

    @Override
    public void onVolumeRead(BluetoothDevice device, int volume) {
        Message msg = Message.obtain();
        msg.what = 38;
        msg.arg1 = volume;
        EventBus.getDefault().post(msg);
    }

    @Override
    public void onStaticPressureRead(int pressure) {
        Message msg = Message.obtain();
        msg.what = 39;
        msg.arg1 = pressure;
        EventBus.getDefault().post(msg);
    }

    @Override
    public void onHistoryMeasurementsRead(BluetoothDevice device, List<BPMData> bpmDatas,
                                          boolean isOver) {
        // The first element of a batch with more than one entry is removed from the caller's list
        // and not saved. For example, a list of 3 saves at most the last 2. A list of 1 saves
        // nothing but still posts code 36 below.
        if (bpmDatas != null) {
            if (bpmDatas.size() > 1) {
                bpmDatas.remove(0);
                for (BPMData bpData : bpmDatas) {
                    // A record without a time is skipped. Later records are still saved.
                    if (bpData.measureTime == null) {
                        continue;
                    }

                    // Each record is stored as a BPMeasurementTemp tied to the last logged-in
                    // account, not to a family member, and its delete flag is set to "1".
                    String deviceName = device.getName();

                    BPMeasurementTemp bpMeasurement = new BPMeasurementTemp();
                    bpMeasurement.setDeviceSN(device.getAddress().replace(":",""));
                    bpMeasurement.setMeasureStatus(bpData.state);
                    bpMeasurement.setSbp(bpData.sbp);
                    bpMeasurement.setDbp(bpData.dbp);
                    bpMeasurement.setPulseRate(bpData.pulseRate);
                    bpMeasurement.setLevel(CommonUtil.getPressureLevel(bpData.sbp, bpData.dbp));
                    bpMeasurement.setMeasureTime(bpData.measureTime);
                    bpMeasurement.setAccountId(PreferenceSource.getRecentLogin());
                    bpMeasurement.setDeleteFlag("1");

                    // Which detection flags are copied depends on the lowercased device name.
                    // Names containing "650a" copy none. Names containing "8600a" or "8900a" copy
                    // body movement and cuff fit. Any other non-empty name copies four flags. An
                    // empty name copies none.
                    if (!TextUtils.isEmpty(deviceName) && deviceName.toLowerCase().contains("650a")) {

                    } else if (!TextUtils.isEmpty(deviceName) && (deviceName.toLowerCase().contains("8600a") || deviceName.toLowerCase().contains("8900a"))) {
                        bpMeasurement.setBodyMovement(bpData.bodyMovementDetection);
                        bpMeasurement.setCuffFit(bpData.cuffFitDetection);
                    } else if (!TextUtils.isEmpty(deviceName)) {
                        bpMeasurement.setBodyMovement(bpData.bodyMovementDetection);
                        bpMeasurement.setCuffFit(bpData.cuffFitDetection);
                        bpMeasurement.setIrregularPulse(bpData.irregularPulseDetection);
                        bpMeasurement.setMeasurementPosition(bpData.improperMeasurementPosition);
                    }

                    bpMeasurement.setUser(bpData.userId);

                    // Each record is saved one by one inside the loop, so a failure partway
                    // through leaves the earlier records already saved.
                    mDatabaseServiceImpl.saveBpTemp(bpMeasurement);
                }
            }

            // Size is checked after the removal above, so a batch of exactly 1 still notifies
            // receivers. An empty list posts nothing.
            if (bpmDatas.size() > 0) {
                // The last-read time is stored only when the device marks the history as finished,
                // not for intermediate batches.
                if (isOver) {
                    //保存
                    PreferenceSource.setBpLastHistoryReadTime(new Date());
                }
                //发送广播通知界面
                Message msg = Message.obtain();
                msg.what = 36;
                msg.obj = isOver;
                EventBus.getDefault().post(msg);
            }
        }
    }

    @Override
    public void onLowBattery() {
        Message msg = Message.obtain();
        // Low battery reuses the error code 37 with arg1 40 and a BPMStatus built from 0.
        // Receivers therefore see it through the same path as onErrorRead.
        msg.what = 37;
        msg.arg1 = 40;//电池电量不足
        BloodPressureTypes.BPMStatus BPMStatus = new BloodPressureTypes.BPMStatus(0);
        msg.obj = BPMStatus;
        EventBus.getDefault().post(msg);
    }

    @Override
    public void onBloodTook() {

    }

    /**
     * 设备历史数据回调
     *
     * @param glucoseDatas
     */
    @Override
    public void onHistoryGlucoseMeasurementsRead(BluetoothDevice device, List<GlucoseData> glucoseDatas) {

    }

    /**
     * 血糖错误回调
     */
    @Override
    public void onGlucoseErrorRead(BluetoothDevice device, int errorCode) {

    }

    @Override
    public void onPulseWaveRead(BluetoothDevice device, int value) {

    }

    //血氧
    @Override
    public void onOxygenDataRead(BluetoothDevice device, BloodOxygenData data) {
        // Oxygen readings go straight to the database, with no message posted.
        mDatabaseServiceImpl.saveOXYData(data);
    }

    @Override
    public void onSensorOff(BluetoothDevice device) {

    }

    @Override
    public void onModeChange(int mode) {

    }


    @Override
    public void onMeasureType(int measureType) {

    }

    //体脂秤
    @Override
    public void onScaleDataRead(BluetoothDevice device, WeightData weightData) {
        FamilyMember member = PreferenceSource.getCurrentFamilyMember();
        // The raw weight data is converted into body composition using the current member's sex,
        // age from birthday and height. The result is saved with the current time before it is
        // posted with code 4105.
        BodyFat bodyFat = BodyFatUtil.convertWeightData(weightData,
                member.getSex(), member.calAgeByBirthday(), member.getHeight());
        bodyFat.setMeasureTime(new Date());
        bodyFat.setMemberId(member.getId());
        bodyFat.setDeviceSN(device.getAddress().replace(":",""));
        mDatabaseServiceImpl.saveBodyComposition(bodyFat);
        Message msg = Message.obtain();
        msg.what = 4105;
        msg.obj = bodyFat;
        EventBus.getDefault().post(msg);
    }

    @Override
    public void onScaleError(BluetoothDevice device) {
        Message msg = Message.obtain();
        msg.what = 4112;
        EventBus.getDefault().post(msg);
    }

    //体温
    public static final int PHYSICS_TEMP = 0;
    /**
     * Int values allowed by TemperatureUnitType. They are not referenced in this handler, which
     * passes the device's unit straight to setDataType.
     */
    public static final int BODY_TEMP = 1;
    public static final int EAR_TEMP = 2;

    @IntDef({PHYSICS_TEMP, BODY_TEMP, EAR_TEMP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TemperatureUnitType {
    }

    @Override
    public void onHTValueReceived(BluetoothDevice device, double value, int unit, boolean changed) {
        Logger.i(TAG, "onHTValueReceived : " + value + " , " + unit);
        TemperatureModel tm = new TemperatureModel();
        FamilyMember member = PreferenceSource.getCurrentFamilyMember();
        // The double reading is narrowed to float for storage, and the unit reported by the device
        // becomes the data type.
        tm.setValue((float) value);
        tm.setDataType(unit);
        // The device type is the fixed string "006", and the device name is kept in the bak1
        // field.
        tm.setDeviceType("006");
        tm.setDeviceId(device.getAddress().replace(":", ""));
        tm.setMemberId(member.getId());
        tm.setMeasureTime(new Date());
        tm.setBak1(device.getName());

        Message message = Message.obtain();
        message.what = 16385;
        // The changed flag travels in arg1 as 1 or 0, so receivers must read arg1 rather than obj.
        message.arg1 = changed ? 1 : 0;
        message.obj = tm;
        EventBus.getDefault().post(message);

    }

    @Override
    public void onMoxDataRead(MoxData moxData) {
        Message message = Message.obtain();
        // Codes 41, 48 and 49 separate data, error and reset events for this device. Only the data
        // event carries a payload.
        message.what = 41;
        message.obj = moxData;
        EventBus.getDefault().post(message);
    }

    @Override
    public void onMoxError() {
        Message message = Message.obtain();
        message.what = 48;
        EventBus.getDefault().post(message);
    }

    @Override
    public void onMoxReset() {
        Message message = Message.obtain();
        message.what = 49;
        EventBus.getDefault().post(message);
    }


    @Override
    public void realTimeDataRead(PulseOxiData pulseOxiData) {
        Message message = Message.obtain();
        // Real-time readings are forwarded one at a time with code 53 and are not buffered.
        message.what = 53;
        message.obj = pulseOxiData;
        EventBus.getDefault().post(message);
    }

    @Override
    public void offlineDataRead(@NonNull List<PulseOxiData> pulseOxiDataList, int groupId, boolean isOver) {
        // Offline batches carry their own group id, so records from different groups are not
        // merged.
        dealPulseOxiData(groupId,pulseOxiDataList,isOver);
    }

    @Override
    public void syncDataRead(List<PulseOxiData> pulseOxiDataList, boolean isOver) {
        // Sync batches always use group id 5. They share the buffer with an offline group 5 if the
        // two interleave.
        dealPulseOxiData(5,pulseOxiDataList,isOver);
    }

    // The legacy screens use only the data callbacks of the pulse oximeter.
    @Override
    public void exceptionReport(String message) {
    }

    @Override
    public void syncPackageID(List<String> syncPackageArrayList) {
    }

    @Override
    public void deviceLeaveHands() {
    }

    private void dealPulseOxiData(int groupId,List<PulseOxiData> pulseOxiDataList, boolean isOver){
        // A new group, or the first batch after a reset, posts code 55 and discards any records
        // left from an unfinished group. For example, group 3 followed by group 4 before isOver
        // drops group 3's records.
        if (mCurGroupId == -1 || groupId != mCurGroupId) {
            Message msg = Message.obtain();
            msg.what = 55;
            EventBus.getDefault().post(msg);
            mTempPulseOxiData.clear();
            mCurGroupId = groupId;
        }
        // Records accumulate across calls with the same group. For example, two calls for group 2
        // of 4 and 6 records, with isOver on the second, post one list of 10.
        mTempPulseOxiData.addAll(pulseOxiDataList);
        if (isOver) {
            Message msg = Message.obtain();
            msg.what = 54;
            // A copy is posted because the shared buffer is cleared immediately afterward, which
            // would otherwise empty the list receivers get.
            List<PulseOxiData> tempList = new ArrayList<>(mTempPulseOxiData);
            msg.obj = tempList;
            EventBus.getDefault().post(msg);
            // Resetting to -1 makes the next batch, even with the same group id, start a fresh
            // group and post code 55 again.
            mCurGroupId = -1;
            mTempPulseOxiData.clear();
        }
    }

}
