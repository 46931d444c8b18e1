/*
 * Runs one BLE glucose sensor link end to end. It connects by address, discovers services and
 * enables notifications, then drives a request and response protocol in which each notification's
 * first byte picks a handler that sends the next command. New sensors go through handshake, check,
 * set date and init; bound sensors go straight from handshake to pulling stored readings. Pulled
 * and pushed readings become PocGlucose rows and pass through the algorithm library using stored
 * history, then are saved, alarmed, notified and broadcast. The handlers share the gatt client,
 * the connected flag, the phase and the queued characteristics, and all timing runs through one
 * Handler.
 */
package com.quanerix.cgmblelib.ble.gattcallback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.quanerix.cgmblelib.Enum.enumAlarm;
import com.quanerix.cgmblelib.Enum.enumError;
import com.quanerix.cgmblelib.Enum.enumEvent;
import com.quanerix.cgmblelib.Enum.enumSettingChange;
import com.quanerix.cgmblelib.Enum.enumTrend;
import com.quanerix.cgmblelib.Enum.enumUnBind;
import com.quanerix.cgmblelib.Enum.enumUnit;
import com.quanerix.cgmblelib.Enum.enumWarn;
import com.quanerix.cgmblelib.base.BApplication;
import com.quanerix.cgmblelib.ble.BleService;
import com.quanerix.cgmblelib.ble.entity.AlgorithmCallBack;
import com.quanerix.cgmblelib.ble.reconnectManagament.ReconnectManagement;
import com.quanerix.cgmblelib.broadcast.BroadcastSendUtil;
import com.quanerix.cgmblelib.broadcast.ConnectBroadcastSend;
import com.quanerix.cgmblelib.broadcast.NotificationEmitter;
import com.quanerix.cgmblelib.config.UUIDList;
import com.quanerix.cgmblelib.database.entity.PocDevice;
import com.quanerix.cgmblelib.database.entity.PocGlucose;
import com.quanerix.cgmblelib.database.entity.PocSetting;
import com.quanerix.cgmblelib.database.repository.RepositoryDevice;
import com.quanerix.cgmblelib.database.repository.RepositoryGlucose;
import com.quanerix.cgmblelib.database.repository.RepositorySetting;
import com.quanerix.cgmblelib.database.source.SourceDevice;
import com.quanerix.cgmblelib.log.LogList;
import com.quanerix.cgmblelib.utils.ConstantsLibrary;
import com.quanerix.cgmblelib.utils.MyLog;
import com.quanerix.cgmblelib.utils.NotificationTool;
import com.quanerix.cgmblelib.utils.SharedPreferencesLibraryUtil;
import com.quanerix.cgmblelib.utils.SoundVibratorTool;
import com.quanerix.cgmblelib.utils.Tool;

import ist.com.sdk.AlgorithmTools;
import ist.com.sdk.CurrentGlucose;
import ist.com.sdk.HistoryData;
import ist.com.sdk.ProtocolTools;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.UUID;

/**
 * Process-wide singleton from getInstance. init must run before connect, close or reConnect,
 * because they call handler without a null check.
 */
public class ManageGattCallback {
    /**
     * Context passed to every repository, broadcast and notification call.
     */
    private BleService bleService;
    /**
     * Every timeout, retry and delayed write is posted here. removeCallbacks works because each
     * task is a single Runnable instance held in a field.
     */
    private Handler handler;
    /**
     * Current GATT client. It is replaced in connect(BluetoothDevice) after close() and set to
     * null by close().
     */
    private BluetoothGatt gatt;
    /**
     * Characteristic whose value sendRequest has set and writeTask will write. There is one slot,
     * so a second sendRequest before writeTask runs replaces the queued value.
     */
    private BluetoothGattCharacteristic pendingCharacteristic;
    /**
     * Last pull request acknowledged by the stack. pullRetryTask writes it again until a pull
     * response clears it.
     */
    private BluetoothGattCharacteristic pendingPullCharacteristic;
    /**
     * Phase flow: END_DATA while idle or taking real-time pushes, REQUEST_DATA_READY once a pull
     * is queued, REQUEST_DATA once it is written, RESPONSE_DATA while pulled readings arrive, and
     * END_DATA again when the device returns the end marker or an invalid date.
     */
    public static final int REQUEST_DATA_READY = 1;
    public static final int REQUEST_DATA = 2;
    public static final int RESPONSE_DATA = 3;
    public static final int END_DATA = 4;
    /**
     * New connections wait 10 000 ms. reConnect waits twice this, 20 000 ms.
     */
    public static final long TIMEOUT_RECONNECT = 10 * 1000;//连接超时毫秒
    /**
     * After each real-time reading is handled in END_DATA, pullTimeoutTask is armed for 190 000
     * ms. The next push cancels it.
     */
    public static final long TIME_DATA_CHECK = 190 * 1000;//实时数据检查间隔毫秒
    /**
     * Set true on STATE_CONNECTED. Set false when a new gatt is created, when close() finds a
     * gatt, and when Bluetooth is turned off. reConnect and connect(address) reuse the cached gatt
     * only while this is true.
     */
    private boolean connected = false;
    private int phase = END_DATA;//执行阶段
    /**
     * Set to UNBIND_RESET when a pulled reading has an invalid year, read by onUnBindResponse, and
     * reset to NONE once an unbind is stored.
     */
    private enumUnBind unBindReason = enumUnBind.NONE;//解除绑定原因

    /**
     * Fires when neither the handshake nor init cancels it in time. The link is only disconnected,
     * not closed, and the notification shown depends on whether the bound device is marked bound
     * but disconnected.
     */
    private Runnable connectTimeoutTask = new Runnable() {
        @Override
        public void run() {
            try {
                // The timeout broadcast is sent even when gatt is already null.
                ConnectBroadcastSend.sendDisconnect(bleService, "FAIL_DISCONNECT_TIMEOUT");
                if (gatt != null) {
                    gatt.disconnect();
                    MyLog.iLog("001");
                    if(bleService != null && bleService.getPocBoundDevice() != null){
                        if(bleService.getPocBoundDevice().isBoundButDisConnect()){
                            NotificationEmitter.sendDisconnectNotification(bleService,bleService.getPocBoundDevice());
                        }else{
                            NotificationEmitter.sendCancelNotification(bleService);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Keeps the pull request alive while the device is silent. Each accepted write makes
     * onCharacteristicWrite store the characteristic and schedule this task again 500 ms later.
     * For example, a write at 0 ms is rewritten at about 500 ms and again at about 1000 ms, until
     * onPullResponse removes the task and clears the slot.
     */
    private Runnable pullRetryTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (gatt != null) {
                    // A pull response sets the phase to RESPONSE_DATA and clears the slot, so a
                    // run that is already queued does nothing.
                    if (pendingPullCharacteristic != null && phase == REQUEST_DATA) {
                        // A re-write the stack does not accept is tried again 500 ms later.
                        if (!gatt.writeCharacteristic(pendingPullCharacteristic)) {
                            handler.postDelayed(pullRetryTask, 500);
                            return;
                        }
                        // Cleared only after the stack accepts the write. The write callback will
                        // fill the slot again if the phase is still REQUEST_DATA.
                        pendingPullCharacteristic = null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Performs the delayed write for sendRequest, so every outgoing command reaches the stack here
     * about 100 ms after it was queued.
     */
    private Runnable writeTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (gatt != null) {
                    if (pendingCharacteristic != null) {
                        // The phase moves from REQUEST_DATA_READY to REQUEST_DATA only when the
                        // pull request is actually written. This keeps the retry in
                        // onCharacteristicWrite from firing for a request that was only queued.
                        // A write the stack does not accept is tried again 100 ms later.
                        if (!gatt.writeCharacteristic(pendingCharacteristic)) {
                            handler.postDelayed(writeTask, 100);
                            return;
                        }
                        if (phase == REQUEST_DATA_READY) {
                            phase = REQUEST_DATA;
                        }
                        // Clearing the slot makes any duplicate run of this task a no-op.
                        pendingCharacteristic = null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Fires when no real-time push arrived within TIME_DATA_CHECK. It falls back to pulling
     * everything after the highest stored reading id.
     */
    private Runnable pullTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (gatt != null && bleService != null) {
                MyLog.i("0x44接下来的数据未收集到,需要主动获取");
                pullLatestGlucose();
            }
        }
    };

    /**
     * Turns on local notification for the characteristic, then writes the client configuration
     * descriptor. It returns false when the service or characteristic is missing or
     * setCharacteristicNotification fails, and onServicesDiscovered then closes the link. A
     * successful descriptor write continues in onDescriptorWrite, which sends the handshake.
     */
    private boolean enableCharacteristicNotify(BluetoothGatt mGatt, String serviceUUID, String characteristicUUID, boolean enable) {
        BluetoothGattService gattService = mGatt.getService(UUID.fromString(serviceUUID));
        if (gattService != null) {
            BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(UUID.fromString(characteristicUUID));
            if (gattCharacteristic != null) {
                boolean notificationSuccess = mGatt.setCharacteristicNotification(gattCharacteristic, enable);
                if (notificationSuccess) {
                    // The notify value is written to the client configuration descriptor only;
                    // indicate is used only when notify is not supported. The return value
                    // reflects setCharacteristicNotification only. Descriptor write results come
                    // later through onDescriptorWrite.
                    for (BluetoothGattDescriptor bluetoothGattDescriptor : gattCharacteristic.getDescriptors()) {
                        if (bluetoothGattDescriptor != null && UUID.fromString(UUIDList.DESCRIPTOR_CLIENT_CHARACTERISTIC_CONFIGURATION).equals(bluetoothGattDescriptor.getUuid())) {
                            //如果属性Notify
                            if ((gattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                                bluetoothGattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            } else if ((gattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {//如果属性Indicate
                                bluetoothGattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                            } else {
                                bluetoothGattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            }
                            gatt.writeDescriptor(bluetoothGattDescriptor);
                        }

                    }
                }

                return notificationSuccess;
            }
        }
        return false;
    }

    /**
     * Builds every request byte array and parses every response. One instance is shared by all
     * handlers.
     */
    private ProtocolTools protocolTools = new ProtocolTools();

    /**
     * Holder idiom: the instance is created when SINGLE_BLE_GATT_CALL_BACK is first loaded, and
     * the JVM's class initialisation runs that only once.
     */
    public static ManageGattCallback getInstance() {
        return ManageGattCallback.SINGLE_BLE_GATT_CALL_BACK.INSTANCE;
    }

    private ManageGattCallback() {
    }

    /**
     * Stores the service and the handler used by all tasks. The methods here do not re-check
     * either, except sendRequest, which checks handler.
     */
    public void init(@NonNull BleService service, @NonNull Handler handler) {
        this.bleService = service;
        this.handler = handler;
    }

    /**
     * If connected is still true, the link dropped without close(). The cached gatt is then reused
     * when the bound device is marked bound but disconnected and Bluetooth is on; any other state
     * stops the reconnect manager. If connected is false, the work goes to ReconnectManagement
     * with the argument 6.
     */
    public void reConnect() {
        if (connected == true) {//断开但未清理
            if (bleService!=null &&bleService.getPocBoundDevice()!=null &&bleService.getPocBoundDevice().isBoundButDisConnect() && Tool.isBluetoothEnabled(bleService)) {//断开连接
                if(connect(bleService.getPocBoundDevice().getAddress())){
                    ConnectBroadcastSend.sendStart(bleService);//开始连接的广播
                    NotificationEmitter.sendReconnectNotification(bleService);
                    MyLog.iLog("002_2");//开始连接
                    // Removing before posting leaves at most one pending connect timeout.
                    handler.removeCallbacks(connectTimeoutTask);
                    handler.postDelayed(connectTimeoutTask, TIMEOUT_RECONNECT * 2);//重连超时
                }
            } else {
                ReconnectManagement.getInstance().reconnectStop();//停止重连
            }
        } else {
            ReconnectManagement.getInstance().reconnect(6);//重新连接并限制连接次数
        }
    }

    /**
     * Returns false when the adapter is null or disabled. With a live cached gatt for the same
     * address it calls gatt.connect() and posts no timeout. Otherwise it removes any existing bond
     * and opens a new gatt through connect(BluetoothDevice). The address must be a valid Bluetooth
     * address string, because getRemoteDevice throws on one that is not.
     */
    public boolean connect(String address){
        BluetoothAdapter bluetoothAdapter = Tool.getBluetoothAdapter(bleService);
        if(bluetoothAdapter != null && bluetoothAdapter.isEnabled() ){
            if(connected ==true && gatt != null && gatt.getDevice() != null && gatt.getDevice().getAddress().equals(address)){
                MyLog.i("使用缓存的Gatt进行连接");
                if(bleService!=null && bleService.getPocBoundDevice()!=null){
                    if(bleService.getPocBoundDevice().isBoundButDisConnect()){
                        NotificationEmitter.sendDisconnectNotification(bleService,bleService.getPocBoundDevice());
                    }else{
                        NotificationEmitter.sendCancelNotification(bleService);
                    }
                }

                return gatt.connect();
            }
            BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
            if(bluetoothDevice !=null ){
                // removeBond is reached by reflection. If that fails it is only logged, and the
                // connection attempt still goes ahead.
                if(bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED){
                    try {
                        Method removeBondMethod = bluetoothDevice.getClass().getDeclaredMethod("removeBond");
                        removeBondMethod.invoke(bluetoothDevice);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyLog.e("反射异常");
                    }
                }

                return connect(bluetoothDevice);
            }
        }else{
            MyLog.wLog("004");
        }

        return false;
    }

    /**
     * Calls close() first, which releases the old gatt and cancels its timeouts before
     * BleGattCallback opens a new one. connected stays false until onConnectionStateChange reports
     * STATE_CONNECTED. The result is true whenever a gatt object was returned, which happens
     * before any link exists.
     */
    public boolean connect(@NonNull BluetoothDevice bluetoothDevice) {
        MyLog.i("新建的Gatt进行连接");

        close();
        boolean isSuccess = false;
        gatt = BleGattCallback.getInstance().connectDevice(bleService, bluetoothDevice);
        if (gatt != null) {
            isSuccess = true;
        }

        if (isSuccess) {
            connected = false;//刚开始是断开的 连接上gatt
            ConnectBroadcastSend.sendStart(bleService);//开始连接的广播
            handler.removeCallbacks(connectTimeoutTask);
            handler.postDelayed(connectTimeoutTask, TIMEOUT_RECONNECT);//连接超时
        }

        return isSuccess;
    }

    /**
     * Cancels the pull and connect timeouts, then disconnects and closes the client. connected is
     * reset only when a gatt existed, and the finally block nulls gatt even if disconnect or close
     * throws.
     */
    public void close() {
        handler.removeCallbacks(pullTimeoutTask);
        handler.removeCallbacks(connectTimeoutTask);
        try {
            if (gatt != null) {
                gatt.disconnect();//断开此接口的当前连接或启动连接连接
                gatt.close();//关闭此对象跟踪的连接。请勿使用此GATT客户端
                gatt = null;
                connected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            gatt = null;
        }
    }

    /**
     * Turning Bluetooth off only disconnects and keeps the gatt object. Clearing connected means
     * the next reConnect goes through ReconnectManagement instead of reusing the cached gatt.
     */
    public void bluetoothChange(boolean isEnable) {//蓝牙状态
        if (!isEnable) {//关闭断开设备
            if (gatt != null) {
                gatt.disconnect();
                connected = false;
            }
        }
    }

    /**
     * Failure to find the notify characteristic or any discovery error closes the link. On success
     * the sequence continues in onDescriptorWrite.
     */
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {//服务发现回调
        if (status == BluetoothGatt.GATT_SUCCESS) {
            MyLog.d("onServicesDiscovered success ");
            if (!enableCharacteristicNotify(gatt, UUIDList.serviceUUID, UUIDList.nCharacteristicUUID, true)) {
                close();//关闭连接
            }
        } else {//发现服务回调失败
            MyLog.w("onServicesDiscovered error " + status);
            close();//关闭连接
        }
    }

    /**
     * Only acknowledged writes are handled, and only the pull request does more than log. While
     * the phase is REQUEST_DATA, each pull acknowledgement stores the characteristic and schedules
     * pullRetryTask. The retry's own write acknowledgement repeats this until a pull response
     * arrives.
     */
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            byte[] value = characteristic.getValue();
            if (value != null && value.length > 0) {
                switch (value[0]) {
                    case 88://解除绑定
                        MyLog.d("unBind_request success");
                        break;
                    case 87://低功耗
                        MyLog.d("lowPower_request success");
                        break;
                    case 72://握手
                        MyLog.d("handshake_request success");
                        break;
                    case 67://校验
                        MyLog.d("check_request success");
                        break;
                    case 84://设置时间
                        MyLog.d("setDate_request success");
                        break;
                    case 83://初始化
                        MyLog.d("init_request success");
                        break;
                    case 82:
                        MyLog.d("timeGlucose_request success");
                        break;
                    case 85://同步数据
                        MyLog.d("pull_request success ");
                        if (phase == REQUEST_DATA) {//数据同步的时候
                            pendingPullCharacteristic = characteristic;
                            handler.postDelayed(pullRetryTask, 500);//防止手机不响应
                        }
                        break;
                }
            }
        }
    }

    /**
     * Marks the device unbound in the repository. On success it broadcasts a reason string chosen
     * from the enum, resets the pending reason to NONE and clears the log adapter. The settings
     * are reset whether or not the unbind was stored.
     */
    private boolean unBindWithReason(@NonNull PocDevice device, @NonNull PocSetting setting,@NonNull enumUnBind unBindReason){
        boolean isUnBind = RepositoryDevice.getInstance(bleService).unBindIoThread(device, unBindReason);
        if(isUnBind){
            // UNBIND_COMMAND and any other reason without its own case fall into default and
            // broadcast the generic string.
            switch (unBindReason){
                case UNBIND_RESET:
                    MyLog.wLog("010_2");
                    ConnectBroadcastSend.sendUnBind(bleService, "UNBIND_RESET");
                    break;
                default:
                    MyLog.wLog("010_3");
                    ConnectBroadcastSend.sendUnBind(bleService, "UNBIND");
                    break;
                case UNBIND_COMMAND_FOR_SENSITIVITY_LOW:
                    MyLog.wLog("010_4");
                    ConnectBroadcastSend.sendUnBind(bleService, "UNBIND_G");
                    break;
                case UNBIND_COMMAND_FOR_CURRENT_CONTINUE_FOR_JUMP:
                    MyLog.wLog("010_5");
                    ConnectBroadcastSend.sendUnBind(bleService, "UNBIND_VOLATILITY");
                    break;
            }
            this.unBindReason = enumUnBind.NONE;
            MyLog.clearLogAdapter();
        }
        RepositorySetting.getInstance(bleService).resetting(setting);
        return isUnBind;
    }

    /**
     * Picks the stored unbind reason in this order: an algorithm version below 2, then a pending
     * battery-reset reason, then the error code of the latest stored reading, then the generic
     * command reason. For example, a device at version 3 whose latest reading is SENSITIVITY_LOW
     * gets UNBIND_COMMAND_FOR_SENSITIVITY_LOW.
     */
    private void onUnBindResponse(BluetoothGatt gatt, byte[] bytes,@NonNull PocSetting setting,@NonNull PocDevice device) {
        if (protocolTools.unBind_response(bytes)) {
            MyLog.d("unBind response success");

            if(device.getAlgorithmVersion()<2){
                MyLog.w("算法版本错误造成的解除绑定");
                unBindWithReason(device,setting,enumUnBind.UNBIND_COMMAND);
            }else{
                if (unBindReason == enumUnBind.UNBIND_RESET) {
                    MyLog.w("电池重置造成的解除绑定");
                    unBindWithReason(device,setting,enumUnBind.UNBIND_RESET);

                } else{
                    PocGlucose glucose = RepositoryGlucose.getInstance(bleService).getLatestGlucoseByDeviceIdIoThread(device.getId());
                    if(glucose !=null){
                        switch (glucose.getErrorCode()){
                            case SENSITIVITY_LOW:
                                unBindWithReason(device,setting,enumUnBind.UNBIND_COMMAND_FOR_SENSITIVITY_LOW);
                                break;
                            case ERROR_CURRENT_CONTINUE_FOR_JUMP:
                                unBindWithReason(device,setting,enumUnBind.UNBIND_COMMAND_FOR_CURRENT_CONTINUE_FOR_JUMP);
                                break;
                            default:
                                unBindWithReason(device,setting,enumUnBind.UNBIND_COMMAND);
                                break;
                        }
                    }else {
                        unBindWithReason(device,setting,enumUnBind.UNBIND_COMMAND);
                    }
                }
            }
        }
        // The link is closed after every unbind response, including one the parser rejects.
        close();
    }

    /**
     * For a bound device it marks the device connected, cancels the connect timeout and starts
     * pulling, or disconnects if that store fails. An unknown or unbound device starts binding
     * instead: the check request here, then set date, then init, each sent from the previous
     * response.
     */
    private void onHandshakeResponse(BluetoothGatt gatt, byte[] bytes, PocDevice device) {
        if (protocolTools.handshake_response(bytes)) {
            MyLog.d("handshake_response success");
            if (device != null && device.isBound()) {
                //已经初始化了
                if (RepositoryDevice.getInstance(bleService).connectIoThread(device, true)) {//绑定成功之后
                    MyLog.iLog("003");
                    ConnectBroadcastSend.sendSuccess(bleService);//绑定成功的广播
                    handler.removeCallbacks(connectTimeoutTask);
                    pullGlucose(device);
                } else {
                    gatt.disconnect();
                }
            } else {
                byte[] cmd = protocolTools.check_request();
                sendRequest(gatt, UUIDList.serviceUUID, UUIDList.wCharacteristicUUID, cmd);
            }
        } else {
            MyLog.w("handshake_response error");
            close();
        }
    }

    /**
     * Code 0 moves on to set date. Codes 1 and 2 close the link and broadcast a specific failure.
     * Any other code only closes the link.
     */
    private void onCheckResponse(BluetoothGatt gatt, byte[] bytes) {
        int code = protocolTools.check_response(bytes);
        if (code == 0) {
            MyLog.d("check_response");
            byte[] cmd = protocolTools.setDate_request();
            sendRequest(gatt, UUIDList.serviceUUID, UUIDList.wCharacteristicUUID, cmd);
        } else {//如果校验失败，则需要清理掉这个数据
            MyLog.w("check_response error");
            close();
            if (code == 1) {
                ConnectBroadcastSend.sendCheckFail(bleService, "LOW_POWER");//电池电量过低
            } else if (code == 2) {
                ConnectBroadcastSend.sendCheckFail(bleService, "ERROR_TEMPERATURE");//电池过温
            }
        }
    }

    /**
     * Second binding step after a passed check. A rejected response ends the attempt.
     */
    private void onSetDateResponse(BluetoothGatt gatt, byte[] bytes) {
        if (protocolTools.setDate_response(bytes)) {
            MyLog.d("setDate_response");
            byte[] cmd = protocolTools.init_request();
            sendRequest(gatt, UUIDList.serviceUUID, UUIDList.wCharacteristicUUID, cmd);
        } else {
            MyLog.w("setDate_response error");
            close();
        }
    }

    /**
     * Final binding step. The connect timeout is cancelled before the device is stored, so a
     * failed insert only disconnects. No pull is started here.
     */
    private void onInitResponse(BluetoothGatt gatt, byte[] bytes, PocSetting setting) {
        if (protocolTools.init_response(bytes)) {
            MyLog.d("init_response");
            handler.removeCallbacks(connectTimeoutTask);
            long id = RepositoryDevice.getInstance(bleService).insertDeviceIoThread(gatt.getDevice().getAddress(), gatt.getDevice().getName());
            // A non-positive row id is treated as a failed insert.
            if (id > 0) {
                ConnectBroadcastSend.sendSuccess(bleService);
                MyLog.setLocalLog(id, gatt.getDevice().getName());
                if(setting!=null){
                    MyLog.iLog(LogList.getFormatLog("012_H%f_L%f", setting.getLimit_hyperglycemia(),setting.getLimit_hypoglycemia()));
                    MyLog.iLog(LogList.getFormatLog("013_%d", setting.getAlarm().getTypeId()));
                    // Logs 1 for either milligram unit and 2 for any other unit.
                    if(setting.getUnit() == enumUnit.MG || setting.getUnit() == enumUnit.MG_CUSTOM){
                        MyLog.iLog(LogList.getFormatLog("015_%d", 1));
                    }else{
                        MyLog.iLog(LogList.getFormatLog("015_%d", 2));
                    }
                }
                RepositorySetting.getInstance(bleService).resetting();
            } else {//保存信息绑定失败
                gatt.disconnect();
            }
        } else {
            MyLog.w("init_response error");
            close();
        }
    }

    /**
     * Stamps the end of the init period when the device is still initialising and the reading id
     * has reached monitor_counts_glucose_init - 1. It uses the current time, so a pulled reading
     * sets the date of processing, not the time the reading was taken.
     */
    private void markInitEnd(@NonNull PocGlucose glucose,@NonNull PocDevice device){
        if (device.isInit()
                && (glucose.getGlucoseId() >= ConstantsLibrary.monitor_counts_glucose_init - 1)) {
            //初始结束时间是否更新
            device.setInitEndDate(new Date());//更新结束时间
            if (RepositoryDevice.getInstance(bleService).updateDeviceIoThread(device) > 0) {
                MyLog.i("设备初始化结束是否成功 ");
            }
        }

    }

    /**
     * Sounds only in END_DATA, so pulled history never plays alarms. Current errors sound only
     * once the device has finished init. Other error codes stay silent.
     */
    private void playAlarmSound(@NonNull PocGlucose glucose,@NonNull PocSetting setting,@NonNull PocDevice device) {
        if (phase == END_DATA) {//实时出现
            enumError errorCode = glucose.getErrorCode();
            switch (errorCode) {
                case SENSITIVITY_LOW://灵敏度异常
                case WARN_HYPERGLYCEMIA://高血糖
                case WARN_HYPOGLYCEMIA://低血糖
                case INFO_COMPLETE_INIT://初始化结束
                    SoundVibratorTool.getInstance(bleService).play(errorCode.getSound(), false, setting.getAlarm());//需要处理静音
                    break;
                case ERROR_CURRENT_CONTINUE_FOR_JUMP://电流突兀
                case ERROR_CURRENT_RECOVERY://电流恢复过程报错
                case ERROR_CURRENT:
                    if (device.isInitComplete()) {//具备异常声音
                        //警报音
                        SoundVibratorTool.getInstance(bleService).play(errorCode.getSound(), false, setting.getAlarm());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void broadcastData(@NonNull PocGlucose glucose,@NonNull PocSetting setting) {
        BroadcastSendUtil.sendData(bleService, glucose, setting);
    }

    /**
     * Result codes: 0 stores and publishes the reading, -6 and -5 unbind, 1 (already stored) and
     * -3 (no previous reading) request the next reading, and any other code does nothing.
     */
    private void handleAlgorithmResult(@NonNull AlgorithmCallBack algorithmCallBack, @NonNull PocSetting setting,@NonNull PocDevice device,boolean isRealTime) {
        if (algorithmCallBack.getErrorCode() == 0) {//算法处理成功之后
            if (phase == END_DATA) {//实时出现
                // Armed once per real-time reading. onPushResponse removes the previous one first,
                // so only the latest reading's timer stays pending.
                handler.postDelayed(pullTimeoutTask, TIME_DATA_CHECK);//获取不到实时的血糖之后主动发起获取
            }

            PocGlucose glucose = algorithmCallBack.getGlucose();//当前的血糖数据
            long newId = RepositoryGlucose.getInstance(bleService).insertGlucoseIoThread(glucose);//插入当前数据
            MyLog.d("插入的第一个点的数据 "+newId);
            // A negative insert id counts as a failed save. pullGlucose then asks again from the
            // highest stored id, which requests this same reading again.
            if (newId >= 0) {//对于数据库异常的情况
                // The saved reading has consumed any one-shot event, so the event flags are
                // cleared and the silence period checked before alarms and broadcast use the
                // settings.
                setting = ResetSettingEvent(setting);
                markInitEnd(glucose,device); //初始化结束的时间是否需要修改
                recordError(glucose);//记录错误
                playAlarmSound(glucose,setting,device);//需要处理静音
                if(phase == END_DATA){
                    NotificationEmitter.sendErrorNotification(BApplication.getContext(),glucose.getErrorCode());
                }
                broadcastData(glucose, setting);//广播推送当前数据（实时/同步）

                // Reaching monitor_counts_glucose - 1 ends the sensor's run, so it is unbound.
                // During a pull, the pull-end broadcast is sent first.
                if (glucose.getGlucoseId() >= ConstantsLibrary.monitor_counts_glucose - 1) {
                    if (phase == RESPONSE_DATA) {//同步结束之后
                        ConnectBroadcastSend.sendPullEnd(bleService);
                    }
                    unBindDevice(device);
                } else {
                    if (glucose.getErrorCode() == enumError.SENSITIVITY_LOW) {//灵敏度低 解除绑定
                        unBindDevice(device);
                    } else if(glucose.getErrorCode() == enumError.ERROR_CURRENT_CONTINUE_FOR_JUMP){
                        unBindDevice(device);
                    } else{
                        // During a pull each saved reading triggers the next request, so history
                        // arrives one reading per round trip.
                        if(phase == RESPONSE_DATA){
                            pullGlucose(device);
                        }
                    }
                }

            } else {
                pullGlucose(device);//按顺序请求数据
            }

        } else if (algorithmCallBack.getErrorCode() == -6) {
            unBindDevice(device);//数据错误 解除绑定
        }else if (algorithmCallBack.getErrorCode() == 1) {
            pullGlucose(device);//按顺序请求数据
        }else if(algorithmCallBack.getErrorCode() == -3){
            pullGlucose(device);//按顺序请求数据
        }else if(algorithmCallBack.getErrorCode() == -5){//版本号写错了算法无法运算
            unBindDevice(device);
        }
    }

    /**
     * Reading 0 counts as its own predecessor. Any other id looks up id - 1 for the same device,
     * which can be null. The algorithm then returns -3, and handleAlgorithmResult re-pulls from
     * the highest stored id + 1.
     */
    private PocGlucose getPreviousGlucose(PocGlucose currentGlucose) {
        PocGlucose previousGlucose = currentGlucose;
        if (currentGlucose.getGlucoseId() > 0) {
            previousGlucose = RepositoryGlucose.getInstance(bleService).getGlucoseByIdIoThread(currentGlucose.getDeviceId(), currentGlucose.getGlucoseId() - 1);
        }
        return previousGlucose;
    }

    /**
     * Copies the parsed packet into an unsaved row and keeps the raw bytes. Iw and Ib are scaled
     * by 0.1, so a raw 123 becomes 12.3. Algorithm fields stay unset until computeGlucose fills
     * them.
     */
    private PocGlucose toPocGlucose(@NonNull ProtocolTools.Glucose glucoseInfo,@NonNull PocDevice device,@NonNull byte[] bytes) {

        PocGlucose glucose = new PocGlucose();
        glucose.setDeviceId(device.getId());
        glucose.setBytes(bytes);//记录收集到的数据
        glucose.setGlucoseId(glucoseInfo.getId());
        glucose.setYear(glucoseInfo.getYear());
        glucose.setMonth(glucoseInfo.getMonth());
        glucose.setDay(glucoseInfo.getDay());
        glucose.setHour(glucoseInfo.getHour());
        glucose.setMinute(glucoseInfo.getMinute());
        glucose.setIw(glucoseInfo.getIw() * 0.1f);//缩小10倍
        glucose.setIb(glucoseInfo.getIb() * 0.1f);//缩小10倍
        glucose.setT(glucoseInfo.getT());

        return glucose;
    }

    /**
     * Returns -5 for algorithm versions below 2, code 1 for a reading already stored, -3 when the
     * previous reading is missing, and otherwise the result of computeGlucose.
     */
    public AlgorithmCallBack algorithm(@NonNull PocGlucose glucose, @NonNull PocDevice device, @NonNull PocSetting setting) {
        if(device.getAlgorithmVersion()<2){
            return new AlgorithmCallBack(-5,null);
        }

        if (isNewGlucose(glucose)) {//是否是新的数据
            PocGlucose previousGlucose = getPreviousGlucose(glucose);
            if (previousGlucose != null) {//执行算法
                return computeGlucose(device,setting,glucose,previousGlucose);
            }
            return new AlgorithmCallBack(-3,null);
        }

        return new AlgorithmCallBack(1,glucose);//数据已经存储
    }

    /**
     * Stored device id and reading id together identify a reading, so a resent packet, for example
     * after a pull retry, is reported as already stored.
     */
    private boolean isNewGlucose(PocGlucose glucose) {
        //判断是否是最新的血糖数据
        return RepositoryGlucose.getInstance(bleService).getGlucoseByIdIoThread(glucose.getDeviceId(), glucose.getGlucoseId()) == null;
    }

    /**
     * Builds the history input from stored values for this device plus the current Iw, Ib and T.
     * It runs the algorithm, copies every output into the reading, then maps trend and error codes
     * and tags events. ERROR_DATA returns -6 before event tagging. Every other path returns 0 with
     * the reading filled.
     */
    private AlgorithmCallBack computeGlucose(@NonNull PocDevice device, @NonNull PocSetting setting, @NonNull PocGlucose glucose, @NonNull PocGlucose previousGlucose) {
        //生成血糖的算法计算的配置信息
        float[] iws;
        float[] ibs;
        float[] ts;
        int[] BGInformations;
        iws = RepositoryGlucose.getInstance(bleService).getIwsIoThread(glucose.getDeviceId(), glucose.getIw());
        ibs = RepositoryGlucose.getInstance(bleService).getIbsIoThread(glucose.getDeviceId(), glucose.getIb());
        ts = RepositoryGlucose.getInstance(bleService).getTsIoThread(glucose.getDeviceId(), glucose.getT());
        // Blood-glucose input depends on the entered mg value rounded to an integer, the reading's
        // hour and whether a new BG entry is pending.
        BGInformations = RepositoryGlucose.getInstance(bleService).getBGInformation(glucose.getDeviceId(), glucose.getGlucoseId(), Tool.getIntegerNumber(setting.getGlu_mg()), glucose.getHour(), setting.isNewBg());
        HistoryData historyGlucose = new HistoryData();//全新算法计算的血糖数据
        historyGlucose.setGlucoseId(glucose.getGlucoseId());
        historyGlucose.setIws(iws);
        historyGlucose.setIbs(ibs);
        historyGlucose.setTs(ts);
        // The sample counter is carried from the previous stored row to this one. That chain is
        // why a missing previous row stops the computation.
        historyGlucose.setTimeSampleNumber(previousGlucose.getTimeSampleNumber());
        historyGlucose.setBGInformation(BGInformations);

        //数据算法运算
        CurrentGlucose currentGlucose = AlgorithmTools.getInstance().algorithmGlucose(historyGlucose);
        //生成血糖维护数据
        glucose.setBg(currentGlucose.getBG());
        glucose.setBgMG(Tool.getIntegerNumber(currentGlucose.getBGMG()));
        glucose.setBGCount(currentGlucose.getBGCount());
        glucose.setBGICount(currentGlucose.getBGICount());
        //生成算法中间值
        glucose.setIw2(currentGlucose.getIw2());
        glucose.setIb2(currentGlucose.getIb2());
        glucose.setIw3(currentGlucose.getIw3());
        glucose.setIb3(currentGlucose.getIb3());
        glucose.setIw4(currentGlucose.getIw4());
        glucose.setIb4(currentGlucose.getIb4());
        glucose.setIw5(currentGlucose.getIw5());
        glucose.setIw6(currentGlucose.getIw6());
        glucose.setIw7(currentGlucose.getIw7());
        glucose.setT_LastRef(currentGlucose.getT_LastRef());
        glucose.setD(currentGlucose.getD());
        glucose.setLastKBeforeNewBG(currentGlucose.getLastKBeforeNewBG());
        //生成表格显示的数据
        glucose.setK(currentGlucose.getK());
        glucose.setIb_avg(currentGlucose.getIbAvg());
        glucose.setA(currentGlucose.getA());
        glucose.setK1(currentGlucose.getK1());
        glucose.setK2(currentGlucose.getK2());
        glucose.setK3(currentGlucose.getK3());
        glucose.setGlu_mm(currentGlucose.getGlu());
        glucose.setGlu_mg(currentGlucose.getGluMG());
        glucose.setGlucoseEstimateMG(currentGlucose.getGlucoseEstimateMG());
        glucose.setGlucoseEstimate(currentGlucose.getGlucoseEstimate());
        glucose.setShowGlu(currentGlucose.getShowGlucose());
        glucose.setShowGluMG(currentGlucose.getShowGlucoseMG());
        glucose.setAbleNewBGInput(currentGlucose.isAbleNewBGInput());
        glucose.setTimeSampleNumber(currentGlucose.getTimeSampleNumber());
        //生成趋势箭头
        switch (currentGlucose.getTrend()) {
            case TREND_DROP_FAST:
                glucose.setTrend(enumTrend.DROP_RAPIDLY);
                break;
            case TREND_DROP_FAST_LOW:
                glucose.setTrend(enumTrend.DROP_RAPIDLY_LOW);
                break;
            case TREND_DROP_SLOW:
                glucose.setTrend(enumTrend.DROP_STEADILY);
                break;
            case TREND_RISE_FAST:
                glucose.setTrend(enumTrend.RISE_RAPIDLY);
                break;
            case TREND_RISE_SLOW:
                glucose.setTrend(enumTrend.RISE_STEADILY);
                break;
            case TREND_STEADY:
                glucose.setTrend(enumTrend.STEADY);
                break;
            default:
                glucose.setTrend(enumTrend.NONE);
                break;
        }
        //生成错误代码
        switch (currentGlucose.getErrorCode()) {
            case ERROR_DATA://数据错误
                return new AlgorithmCallBack(-6,glucose);
            case ERROR_CURRENT_LARGE://电流过大
            case ERROR_CURRENT_SMALL://电流过小
                glucose.setErrorCode(enumError.ERROR_CURRENT);//电流过大过小
                break;
            // Temperature and abrupt-jump cases set only a warning code. The reading still gets
            // the normal range classification from updateErrorCode, as the default case does.
            case ERROR_T://体温异常
                glucose.setWarnCode(enumWarn.WARN_T);
                updateErrorCode(device,glucose,setting);
                break;
            case ERROR_RECOVERY://电流恢复异常
                glucose.setErrorCode(enumError.ERROR_CURRENT_RECOVERY);
                break;
            case ERROR_ABRUPT://电流突兀异常
                glucose.setWarnCode(enumWarn.SUDDEN_JUMP);
                updateErrorCode(device,glucose,setting);
                break;
            case ERROR_CONTINUE_ABRUPT://电流连续突兀异常
                glucose.setErrorCode(enumError.ERROR_CURRENT_CONTINUE_FOR_JUMP);
                break;
            case ERROR_SENSITIVITY_LOW://灵敏度异常
                glucose.setErrorCode(enumError.SENSITIVITY_LOW);
                break;
            default:
                updateErrorCode(device,glucose,setting);
                break;
        }

        // Only the first reading after a new BG entry (BGICount == 1) is tagged. The enabled event
        // with the latest timestamp wins. For example, sport at 10:00 and diet at 10:30 give
        // BG_DIET, and medicine at 09:00 does not override it. Sport must also have a timestamp
        // above 0.
        if (glucose.getBGICount() == 1 && setting.isNewBg()) {//血糖输入有效的第一个点添加一个有效的点

            glucose.setEventId(enumEvent.BG);//血糖
            long maxTimeSport = 0;
            if (setting.isSport() && setting.getTimeSport().getTime() > 0) {
                glucose.setEventId(enumEvent.BG_SPORT);//血糖运动
                maxTimeSport = setting.getTimeSport().getTime();
            }
            if (setting.isDiet() && setting.getTimeDiet().getTime() > maxTimeSport) {
                glucose.setEventId(enumEvent.BG_DIET);//血糖饮食
                maxTimeSport = setting.getTimeDiet().getTime();
            }
            if (setting.isMedicine() && setting.getTimeMedicine().getTime() > maxTimeSport) {
                glucose.setEventId(enumEvent.BG_MEDICINE);//血糖药物
                maxTimeSport = setting.getTimeMedicine().getTime();

            }
            if (setting.isInsulin() && setting.getTimeInsulin().getTime() > maxTimeSport) {
                glucose.setEventId(enumEvent.BG_INSULIN);//血糖胰岛素
                maxTimeSport = setting.getTimeInsulin().getTime();
            }
        } else if (setting.isSport() || setting.isDiet() || setting.isMedicine() || setting.isInsulin()) {
            glucose.setEventId(setting.getLatestEvent());//加入最近一次的事件
        }

        return new AlgorithmCallBack(0,glucose);
    }

    /**
     * After init: with at least one BG, the value in the user's unit is compared inclusively, so
     * with limits 10.0 and 3.9 a value of 10.0 is hyperglycaemia and 3.9 is hypoglycaemia. With no
     * BG the reading is INFO_COMPLETE_INIT. Before init is complete, only reading
     * monitor_counts_glucose_init - 1 is marked, and other readings keep their code.
     */
    private  void updateErrorCode(@NonNull PocDevice device,@NonNull PocGlucose glucose,@NonNull PocSetting setting){
        if(device.isInitComplete()){
            if(glucose.getBGCount()>0){//在有血糖的情况下 进行高低血糖的判定
                float realGlu = 0;
                realGlu = glucose.getGlucose(setting.getUnit());
                if(realGlu >= setting.getLimit_hyperglycemia()){
                    glucose.setErrorCode(enumError.WARN_HYPERGLYCEMIA);
                }else if(realGlu <= setting.getLimit_hypoglycemia()){
                    glucose.setErrorCode(enumError.WARN_HYPOGLYCEMIA);
                }else{
                    glucose.setErrorCode(enumError.INFO_NORMAL);
                }
            }else{
                glucose.setErrorCode(enumError.INFO_COMPLETE_INIT);//初始化数据
            }
        }else{
            if(glucose.getGlucoseId() >= ConstantsLibrary.monitor_counts_glucose_init-1){//刚好初始化结束
                glucose.setErrorCode(enumError.INFO_COMPLETE_INIT);//初始化结束
            }
        }
    }

    /**
     * Synchronized with onPullResponse so pushes and pulled readings do not interleave through the
     * algorithm. Pushes are ignored unless the phase is END_DATA. The pull timers are cancelled
     * before parsing, and a packet that cannot be parsed disconnects the link.
     */
    private synchronized void onPushResponse(BluetoothGatt gatt, byte[] bytes, @NonNull PocSetting setting,@NonNull PocDevice device) {
        if (phase == END_DATA) {
            MyLog.d("push_response");
            handler.removeCallbacks(pullTimeoutTask);
            handler.removeCallbacks(pullRetryTask);
            ProtocolTools.Glucose glucoseInfo = protocolTools.getGlucose(bytes);
            if (glucoseInfo != null) {
                MyLog.iLog(LogList.getFormatLog("007_%d", glucoseInfo.getId()));
                handleAlgorithmResult(algorithm(toPocGlucose(glucoseInfo,device,bytes),device,setting),setting,device,false);//血糖算法
            }else{
                gatt.disconnect();
            }
        }
    }

    /**
     * Only ERROR_CURRENT_RECOVERY is written to the event log.
     */
    private void recordError(@NonNull PocGlucose pocGlucose){
        switch (pocGlucose.getErrorCode()) {
            case ERROR_CURRENT_RECOVERY://电流恢复异常
                MyLog.iLog("041");//记录数据恢复异常
                break;
            default:
                break;
        }
    }

    /**
     * Changes and may return the same object it was given. When any event flag is set, all flags
     * are cleared and saved, and the stored copy is reloaded if a row was updated. Silence ends
     * once 20 minutes (1 200 000 ms) have passed since it started. For example, silence started 21
     * minutes ago is switched off and the settings reloaded.
     */
    public PocSetting ResetSettingEvent(@NonNull PocSetting setting){
        PocSetting newSetting = setting;

        if(newSetting.isNewBg() || newSetting.isSport() || newSetting.isDiet() || newSetting.isMedicine() || newSetting.isInsulin()){
            int updateLines = 0;
            newSetting.setNewBg(false);
            newSetting.setNewBgError(enumError.NONE);
            newSetting.setSport(false);
            newSetting.setDiet(false);
            newSetting.setMedicine(false);
            newSetting.setInsulin(false);
            newSetting.setSettingChange(enumSettingChange.EVENT_RESET);
            updateLines = RepositorySetting.getInstance(bleService).updateSettingIoThread(newSetting);
            if(updateLines > 0){
                newSetting = RepositorySetting.getInstance(bleService).getSettingIoThread();
            }
        }


        if(newSetting.getAlarm() == enumAlarm.SILENCE){

            long currTimeInMillis = System.currentTimeMillis();
            if (currTimeInMillis - SharedPreferencesLibraryUtil.getStartTimeInSilence() >= 1000 * 60 * 20) {//静音时间到

                if(RepositorySetting.getInstance(bleService).updateSilenceIoThread(newSetting, false)){
                    //补录静音解除事件
                    newSetting = RepositorySetting.getInstance(bleService).getSettingIoThread();
                }
            }
        }
        return newSetting;
    }

    /**
     * Any pull response stops the pull retries and moves the phase to RESPONSE_DATA. A year of
     * 2000 or earlier means the device clock was reset, which leads to an unbind with
     * UNBIND_RESET. An id from 0 to 65534 is a stored reading. Any other id marks the end, which
     * returns to END_DATA and sends the low-power request.
     */
    private synchronized void onPullResponse(BluetoothGatt gatt, byte[] bytes,@NonNull PocSetting setting,@NonNull PocDevice device) {
        MyLog.d("pull_response success");
        phase = RESPONSE_DATA;
        handler.removeCallbacks(pullRetryTask);//停止重发所要同步的数据请求
        handler.removeCallbacks(pullTimeoutTask);//未同步未超时
        pendingPullCharacteristic = null;//同步的数据未空置
        ProtocolTools.Glucose glucoseInfo = protocolTools.getGlucose(bytes);
        if (glucoseInfo != null) {
            if (glucoseInfo.getYear() <= 2000) {//设备电池时钟断电重新没有初始化时间
                phase = END_DATA;//实时出现
                unBindReason = enumUnBind.UNBIND_RESET;//设备状态错乱时间错误的解绑定
                unBindDevice(device);
            } else if (glucoseInfo.getId() < 65535 && glucoseInfo.getId() >= 0) {
                MyLog.iLog(LogList.getFormatLog("005_%d", glucoseInfo.getId()));
                ConnectBroadcastSend.sendPullStart(bleService, glucoseInfo.getId());//开始同步的广播
                handleAlgorithmResult(algorithm(toPocGlucose(glucoseInfo,device,bytes),device,setting),setting,device,true);//算法计算
            } else {//数据拉取结束
                MyLog.iLog("006");
                phase = END_DATA;//实时出现
                ConnectBroadcastSend.sendPullEnd(bleService);
                byte[] cmd = protocolTools.lowPower_request();//同步完成之后发送低功耗请求
                sendRequest(gatt, UUIDList.serviceUUID, UUIDList.wCharacteristicUUID, cmd);
            }
        } else {
            gatt.disconnect();
        }
    }

    /**
     * On the main looper the latest device is loaded through a callback. onDataNotAvailable does
     * nothing, so no pull happens when no device is stored. On other threads it is loaded
     * synchronously.
     */
    private void pullLatestGlucose() {//从数据库当中获取最大的一个数据或者第一个数据 进而开始获取设备储存的数据
        //获取血糖的信息的接口
        if (Looper.myLooper() == Looper.getMainLooper()) {
            RepositoryDevice.getInstance(bleService).getLatestDevice(new SourceDevice.LoadDeviceCallback() {
                @Override
                public void onDeviceLoaded(PocDevice device) {
                    pullGlucose(device);
                }

                @Override
                public void onDataNotAvailable() {

                }
            });
        } else {
            PocDevice pocDevice = RepositoryDevice.getInstance(bleService).getLatestDeviceIoThread();//取绑定的一个设备
            pullGlucose(pocDevice);
        }
    }

    /**
     * Pulls only for a device both bound and connected. The request starts after the highest
     * stored id, so with 41 stored the device is asked for 42. The main looper uses the
     * asynchronous id lookup, while other threads block on it.
     */
    private void pullGlucose(PocDevice device) {
        if (device != null && device.isBoundAndConnect()) {

            if (Looper.myLooper() == Looper.getMainLooper()) {
                RepositoryGlucose.getInstance(bleService).getMaxGlucoseId(device.getId(), glucoseId -> requestGlucoseAfter(glucoseId));
            } else {
                phase = REQUEST_DATA_READY;
                int glucoseId = RepositoryGlucose.getInstance(bleService).getMaxGlucoseIdIoThread(device.getId());
                byte[] cmd = protocolTools.pullGlucose_request(glucoseId + 1);
                sendRequest(gatt, UUIDList.serviceUUID, UUIDList.wCharacteristicUUID, cmd);
            }
        }
    }

    private void requestGlucoseAfter(int glucoseId) {
        phase = REQUEST_DATA_READY;
        byte[] cmd = protocolTools.pullGlucose_request(glucoseId + 1);
        sendRequest(gatt, UUIDList.serviceUUID, UUIDList.wCharacteristicUUID, cmd);
    }

    /**
     * Does not write directly. It sets the value and posts writeTask 100 ms later. True means the
     * write was queued, not written. False means no handler, a missing service or characteristic,
     * or an exception.
     */
    private boolean sendRequest(@NonNull BluetoothGatt mGatt, @NonNull String serviceUUID, @NonNull String characteristicUUID, @NonNull byte[] cmd) {
        try {
            boolean success = false;
            if (handler != null) {
                BluetoothGattService gattService = mGatt.getService(UUID.fromString(serviceUUID));
                if (gattService != null) {
                    BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(UUID.fromString(characteristicUUID));
                    pendingCharacteristic = characteristic;
                    if (pendingCharacteristic != null) {
                        pendingCharacteristic.setValue(cmd);
                        success = handler.postDelayed(writeTask, 100);
                    }
                }
            }
            return success;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Logs the acknowledgement only. No state changes after the pull sequence ends.
     */
    private void onLowPowerResponse(BluetoothGatt gatt,byte[] bytes){
        if (protocolTools.lowPower_response(bytes)) {
            MyLog.d("lowPower_response success");
        }
    }

    /**
     * Sends the unbind command only while a gatt exists and the device is bound and connected. The
     * repository change happens later, in onUnBindResponse, when the device answers.
     */
    public void unBindDevice(@NonNull PocDevice device){
        if (gatt != null && device.isBoundAndConnect()) {
            MyLog.d("unBindDevice command send");
            byte[] cmd = protocolTools.unBind_request();
            if(sendRequest(gatt, UUIDList.serviceUUID, UUIDList.wCharacteristicUUID, cmd)){
                ConnectBroadcastSend.sendUnBindStart(bleService);
            }
        } else {
            MyLog.w("mGatt 为空");
        }
    }

    /**
     * On connect it starts discovery and closes everything if discovery cannot start. On
     * disconnect, a link that had connected keeps its gatt for reuse and only its timers are
     * cancelled; one that never connected is closed. The device state and notifications are
     * updated next, and the disconnect reason is broadcast last. Other states are ignored.
     */
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {//连接的变化
        MyLog.i("onConnectionStateChange status = " + status + ",newState = " + newState);
        if (newState == BluetoothProfile.STATE_CONNECTED) {//连接成功
            connected = true;
            if (!gatt.discoverServices()) {//寻找服务
                gatt.close();
                close();//连接失败
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {//断开连接
            if (connected) {
                handler.removeCallbacks(pullTimeoutTask);
                handler.removeCallbacks(connectTimeoutTask);
            } else {
                gatt.close();
                close();
            }
            PocDevice device = RepositoryDevice.getInstance(bleService).getLatestDeviceIoThread();
            // A bound device marked connected is switched to bound but disconnected before the
            // notification. One already disconnected just gets the notification again.
            if (device != null && device.isBound()) {
                //更新绑定未连接
                if(device.isConnect()){
                    if (RepositoryDevice.getInstance(bleService).connectIoThread(device, false)) {//断开连接 但是存在绑定关系 将会在短时间内重连 应该将其更新为绑定 未连接
                        MyLog.iLog("001");
                        NotificationTool.getInstance().cancelDeviceStateNotification();
                        NotificationEmitter.sendDisconnectNotification(bleService,device);
                    }
                }else{
                    NotificationTool.getInstance().cancelDeviceStateNotification();
                    NotificationEmitter.sendDisconnectNotification(BApplication.getContext(),device);
                }
            } else {//设备连接 但是设备并未绑定 初始化失败初始化后才断开
                ConnectBroadcastSend.sendBindFail(bleService);
            }

            // Status values 133 and 257 each get their own broadcast reason. Any other status uses
            // the generic one.
            if (status == 133) {
                ConnectBroadcastSend.sendDisconnect(bleService, "FAIL_DISCONNECT_133");
            } else if (status == 257) {
                ConnectBroadcastSend.sendDisconnect(bleService, "FAIL_DISCONNECT_257");
            } else {
                ConnectBroadcastSend.sendDisconnect(bleService, "FAIL_DISCONNECT");
            }
        }
    }

    /**
     * Any successful descriptor write starts the handshake, which carries the device name. A
     * failed write or a handshake that cannot be queued closes the link.
     */
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            MyLog.d("onDescriptorWrite success ");

            byte[] cmd = protocolTools.handshake_request(gatt.getDevice().getName());
            if(!sendRequest(gatt, UUIDList.serviceUUID, UUIDList.wCharacteristicUUID, cmd)){
                MyLog.i("onDescriptorWrite fail");
                close();
            }//发送握手

        } else {
            close();
        }
    }

    /**
     * The latest device and the settings are loaded synchronously for every notification. With no
     * settings the link is dropped. The first byte picks the handler, and unknown values are
     * ignored. Unbind, push and pull need a stored device and disconnect without one. Handshake,
     * check, set date and init run without one, because binding creates the device.
     */
    public void onCharacteristicChanged(BluetoothGatt gatt, byte[] cmd) {
        if (cmd != null && cmd.length > 0) {
            PocDevice device = RepositoryDevice.getInstance(bleService).getLatestDeviceIoThread();
            PocSetting setting = RepositorySetting.getInstance(bleService).getSettingIoThread();
            if (setting != null) {
                switch (cmd[0]) {
                    case 87://低功耗
                        onLowPowerResponse(gatt, cmd);
                        break;
                    case 67://校验
                        onCheckResponse(gatt, cmd);
                        break;
                    case 72://握手
                        onHandshakeResponse(gatt, cmd,device);
                        break;
                    case 88://解除绑定
                        if (device != null) {
                            onUnBindResponse(gatt, cmd,setting,device);
                        } else {
                            gatt.disconnect();
                        }
                        break;
                    case 68://实时推送
                        if (device != null) {
                            onPushResponse(gatt, cmd,setting,device);
                        } else {
                            gatt.disconnect();
                        }
                        break;
                    case 71://同步数据
                        if (device != null) {
                            onPullResponse(gatt, cmd,setting,device);
                        } else {
                            gatt.disconnect();
                        }
                        break;
                    case 84://设置时间
                        onSetDateResponse(gatt, cmd);
                        break;
                    case 83://初始化
                        onInitResponse(gatt, cmd,setting);
                        break;
                }
            } else {
                gatt.disconnect();
            }
        }
    }

    /**
     * Holder class that gives the lazy, once-only creation of the singleton.
     */
    private static class SINGLE_BLE_GATT_CALL_BACK {
        private static final ManageGattCallback INSTANCE = new ManageGattCallback();
    }


}
