/*
 * Drives one connected scale over Bluetooth LE for the rest of the program. After a successful
 * connect, onConnectResponse hands the GATT profile to GattProfileHelper together with this
 * controller, whose target* callbacks store the write pair, the device-info characteristics and
 * the battery characteristic in fields and turn on notifications. Command methods look up a sender
 * for the stored service and character through getBleSendManager and write hex commands, some of
 * them after a 300 ms delay. Notifications and scan data are parsed on executorService by
 * CallbackHub or by the parser in ScaleProtocolParser.holder, and listeners stored on those shared
 * objects receive the results, so commands only reach the device once targetWrite has filled the
 * write pair.
 */
package com.norveto.ppscale.device.PeripheralApple

import android.content.Context
import android.text.TextUtils
import com.dornenex.bluetooth.library.connect.response.BleNotifyResponse
import com.dornenex.bluetooth.library.model.BleGattCharacter
import com.dornenex.bluetooth.library.model.BleGattProfile
import com.dornenex.ppbase.PPScaleDefine
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.vo.PPUnitType
import com.dornenex.ppbase.vo.PPUserModel
import com.dornenex.ppbluetoothkit.ble.CallbackHub
import com.dornenex.ppbluetoothkit.ble.CallbackHubProvider
import com.dornenex.ppbluetoothkit.ble.CommandBuilder
import com.dornenex.ppbluetoothkit.ble.GattProfileHelper
import com.dornenex.ppbluetoothkit.ble.ScaleProtocolParser
import com.dornenex.ppbluetoothkit.ble.SendCommandListTask
import com.dornenex.ppbluetoothkit.ble.SendCommandTask
import com.norveto.ppscale.PPBluetoothKit
import com.norveto.ppscale.business.ble.PPScaleHelper
import com.norveto.ppscale.business.ble.configWifi.PPConfigWifiAppleStateMenu
import com.norveto.ppscale.business.ble.configWifi.PPConfigWifiInfoInterface
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.ble.listener.PPDataChangeListener
import com.norveto.ppscale.business.ble.listener.PPDeviceInfoInterface
import com.norveto.ppscale.business.ble.listener.PPDeviceSetInfoInterface
import com.norveto.ppscale.business.ble.listener.PPHistoryDataInterface
import com.norveto.ppscale.business.ota.OTAManager
import com.norveto.ppscale.business.ota.OnOTAStateListener
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.device.BleGattProfileFliterInterface
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.vo.PPScaleSendState
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the filter passed to GattProfileHelper, so the profile's services come back through the
 * target* overrides at the end of the class.
 */
class PPBlutoothPeripheralAppleController: PPBlutoothPeripheralBaseController(), BleGattProfileFliterInterface {

    /**
     *  apple
     */
    var service: UUID? = null
    /**
     * Write characteristic paired with service; both start null and are set only in targetWrite,
     * and every getBleSendManager call in this class passes this pair.
     */
    var character: UUID? = null
    /**
     * Service UUID for the device-info reads; targetDeviceInfo sets it and
     * readDeviceInfoFromCharcter passes it to every read.
     */
    var characterDeviceInfoService: UUID? = null
    /**
     * Characteristics that readDeviceInfo reads one by one; the last entry marks when
     * readDeviceInfoComplete is reported.
     */
    var characterDeviceInfoCharacters: List<BleGattCharacter>? = null
    /**
     * Battery service and characteristic are stored by batteryRead, and readDeviceBattery reads
     * through this same pair later.
     */
    var characterBatteryService: UUID? = null
    var characterBatteryUUID: UUID? = null
    /**
     * Upgrade file path set by startDFU and cleared to empty by exitUpgrade.
     */
    var dfuPath: String? = ""
    /**
     * Last listener passed to getDeviceTime, readDeviceBattery or readDeviceInfo; battery
     * notifications in batteryRead report to whichever listener is stored here at that moment.
     */
    var deviceInfoInterface: PPDeviceInfoInterface? = null

    /**
     * Handles notifications from the characteristic that targetNotify subscribes to.
     */
    private val bleNotifyResponse: BleNotifyResponse = object : BleNotifyResponse {
        override fun onNotify(service: UUID?, character: UUID?, value: ByteArray?) {
            // Parsing runs on executorService instead of in the Bluetooth callback; when
            // executorService is null the safe call skips the task and the notification goes
            // unparsed.
            executorService?.execute(Runnable {
                // Devices with the Wi-Fi function type get their raw bytes routed to the shared
                // CallbackHub; every other device has its bytes turned into hex text and parsed by
                // ScaleProtocolParser.
                if (PPScaleHelper.isFuncTypeWifi(deviceModel?.deviceFuncType)) {
                    Logger.d("reciveData:" + ByteUtil.byteToString(value))
                    CallbackHubProvider.current()?.handleData(value, deviceModel)
                    return@Runnable
                }
                val hex: String? = ByteUtil.byteToString(value)
                Logger.d("reciveData:" + hex)
                // Without a device model there is nothing to parse into, so the task ends here.
                val model = deviceModel ?: return@Runnable
                ScaleProtocolParser.holder.get()?.parse(hex!!, model)
            })
        }

        // Result code of the notify subscription; it is only logged.
        override fun onResponse(code: Int) {
            Logger.d("bleNotifyResponse code: $code")
        }
    }

    /**
     * 懒加载回调中心的单例
     */
    private fun obtainCallbackHub(): CallbackHub? {
        // Double-checked creation: the second null test inside the lock keeps two racing callers
        // from each creating their own CallbackHub, and later callers skip the lock.
        if (CallbackHub.instance == null) {
            synchronized(CallbackHub::class.java) {
                if (CallbackHub.instance == null) {
                    CallbackHub.instance = CallbackHub()
                }
            }
        }
        return CallbackHub.instance
    }

    /**
     * Reads one device-info characteristic asynchronously and stores its text in deviceModel. The
     * readDeviceInfoComplete call is tied to the read of lastObj, so it fires when that read's
     * callback arrives, whatever the order of the others.
     */
    private fun readDeviceInfoFromCharcter(uuid: UUID, deviceInfoInterface: PPDeviceInfoInterface?, lastObj: BleGattCharacter, sendResultCallBack: PPBleSendResultCallBack? = null) {
        val characterId = uuid.toString()
        PPBluetoothKit.bluetoothClient?.read(deviceModel?.deviceMac, this.characterDeviceInfoService, uuid) { code, data ->
            val dataString = ByteUtil.hexStringToString(ByteUtil.byteToString(data))
            // Matched by substring of the full UUID string. 2A24, 2A28, 2A26, 2A27 and 2A25 are
            // the standard Device Information characteristic numbers, and each is mapped to the
            // matching model field; any other characteristic stores nothing.
            if (characterId.contains("00002a24")) {
                Logger.d("modelNumber = " + dataString)
                deviceModel?.modelNumber = dataString
                // Only a device named exactly "Health Scale5" syncs time during the info read: a
                // model number of "UTC-0" sends the UTC command directly, any other goes through
                // syncTime, which can still choose UTC.
                if (deviceModel?.deviceName == "Health Scale5") {
                    if (dataString == "UTC-0") {
                        sendSyncTimeUTC(sendResultCallBack)
                    }else {
                        syncTime(sendResultCallBack)
                    }
                }
            } else if (characterId.contains("00002a28")) {
                Logger.d("softwareRevision = " + dataString)
                deviceModel?.softwareVersion = dataString
            } else if (characterId.contains("00002a26")) {
                Logger.d("firmwareVersion = " + dataString)
                deviceModel?.firmwareVersion = dataString
            }else if (characterId.contains("00002a27")) {
                Logger.d("hardwareRevision = " + dataString)
                deviceModel?.hardwareVersion = dataString
            }else if (characterId.contains("00002a25")) {
                Logger.d("serialNumber = " + dataString)
                deviceModel?.serialNumber = dataString
            }
            val str = lastObj.uuid.toString()
            // The read that belongs to the last characteristic triggers completion.
            if (str.contains(characterId)) {
                // readDeviceInfoComplete returns nothing, so the elvis branch only runs when the
                // listener is null.
                deviceInfoInterface?.readDeviceInfoComplete(deviceModel) ?: Logger.e("readDeviceInfoFromCharcter deviceInfoInterface is null")
            }
        }
    }

    /**
     * Called with the battery service and characteristic; it stores them for readDeviceBattery and
     * subscribes so that every battery notification updates devicePower and the stored listener.
     */
    override fun batteryRead(service: UUID?, character: UUID?) {
        this.characterBatteryService = service
        this.characterBatteryUUID = character
        //打开特征
        PPBluetoothKit.bluetoothClient?.notify(deviceModel?.deviceMac, service, character, object : BleNotifyResponse {
            override fun onNotify(service: UUID, uuid: UUID, value: ByteArray) {
                if (deviceModel == null) return
                // A payload of at most one byte is turned into hex text and converted to decimal,
                // e.g. 0x5A gives "5A" and then 90, which lies in range.
                if (value.size <= 1) {
                    val hex = ByteUtil.byteToString(value)
                    var battery = 0
                    try {
                        battery = ByteUtil.hexToTen(hex)
                        // Only levels 1 to 100 are accepted; 0 or anything above 100 is reported
                        // as readDevicePower(-1, -1) and devicePower keeps its old value.
                        if (battery in 1..100) {
                            Logger.d(tag+ "batteryRead notify 电量 = " + battery)
                            deviceModel?.devicePower = battery

                            if (this@PPBlutoothPeripheralAppleController.deviceInfoInterface != null) {
                                this@PPBlutoothPeripheralAppleController.deviceInfoInterface?.readDevicePower(battery, 0)
                            }
                        }else {
                            Logger.e(tag+ "batteryRead read 电量 不支持 hex=" + hex)
                            if (this@PPBlutoothPeripheralAppleController.deviceInfoInterface != null) {
                                this@PPBlutoothPeripheralAppleController.deviceInfoInterface?.readDevicePower(-1, -1)
                            }
                        }
                    }catch (e: Exception) {
                        this@PPBlutoothPeripheralAppleController.deviceInfoInterface?.readDevicePower(-1, -1)
                        Logger.e(tag+ "batteryRead catch 电量 不支持 hex=" + hex)
                    }

                }else {
                    val hex = ByteUtil.byteToString(value)
                    // Longer payloads use only the first byte, read unsigned: 0x64 gives 100 and
                    // is accepted, 0xC8 gives 200 and is rejected; the remaining bytes are
                    // ignored.
                    val battery = value.get(0).toInt() and 0xFF
                    if (battery in 1..100) {
                        //读取成功
                        Logger.d(tag+ "batteryRead notify 电量 = " + battery)
                        deviceModel?.devicePower = battery

                        if (this@PPBlutoothPeripheralAppleController.deviceInfoInterface != null) {
                            this@PPBlutoothPeripheralAppleController.deviceInfoInterface?.readDevicePower(battery, 0)
                        }
                    } else {
                        Logger.e(tag+ "batteryRead read 电量 不支持 hex=" + hex)
                        if (this@PPBlutoothPeripheralAppleController.deviceInfoInterface != null) {
                            this@PPBlutoothPeripheralAppleController.deviceInfoInterface?.readDevicePower(-1, -1)
                        }
                    }
                }
            }

            override fun onResponse(code: Int) {
                Logger.d("$tag"+" batteryRead notify onResponse  code = $code")
            }
        })
    }


    /**
     * Wi-Fi配网命令
     * @param ssid WIFi的SSID
     * @param password WIFi密码
     * @param configWifiInfoInterface 配网过程监听接口类
     * @param sendResultCallBack
     */
    fun configWifiData(ssid: String, password: String?, configWifiInfoInterface: PPConfigWifiInfoInterface?, sendResultCallBack: PPBleSendResultCallBack? = null) {
        // The listener goes on the shared hub before anything is sent, because replies during
        // configuration reach it through CallbackHub rather than through this method.
        obtainCallbackHub()?.configWifiInfoInterface = configWifiInfoInterface
        // An empty SSID sends nothing and reports CONFIG_STATE_OTHER_FAIL straight away.
        if (!TextUtils.isEmpty(ssid)) {
            val bleSendManager = getBleSendManager(service, character)
            // Every state is forwarded to the caller's callback. A prepare failure or send failure
            // is also reported to the configuration listener as CONFIG_STATE_OTHER_FAIL, after the
            // forward.
            val wifiSendCallBack = object : PPBleSendResultCallBack {
                override fun onResult(sendResultState: PPScaleSendState?) {
                    var msg2 = ""
                    if (sendResultState == PPScaleSendState.PPBlueStatePrepareSendFailed) {
                        msg2 = "starting connect device"
                    }
                    if (sendResultState == PPScaleSendState.PPBlueStateSendFailed) {
                        msg2 = "connect to device error"
                    }
                    sendResultCallBack?.onResult(sendResultState)

                    if (msg2.isNotEmpty()) {
                        Logger.e("configWifiData error: $msg2 ")
                        configWifiInfoInterface?.monitorConfigFail(PPConfigWifiAppleStateMenu.CONFIG_STATE_OTHER_FAIL)
                    }
                }
            }
            val commandSender = bleSendManager.commandSender
            val commands = CommandBuilder.buildWifiCommands(ssid, password)
            // The whole command list built from SSID and password is queued as one task, 300 ms
            // later, on the sender's handler.
            commandSender.handler.postDelayed(SendCommandListTask(commandSender, commands, wifiSendCallBack), 300L)
            return
        }
        configWifiInfoInterface?.monitorConfigFail(PPConfigWifiAppleStateMenu.CONFIG_STATE_OTHER_FAIL)
    }

    /**
     * 清空历史数据
     *
     * @param bleSendListener
     */
    fun deleteHistoryData(bleSendListener: PPBleSendResultCallBack?) {
        // Sends the same F201 bytes as sendDeleteHistoryData, immediately rather than delayed.
        getBleSendManager(service, character).commandSender.sendCommand(ByteUtil.stringToBytes("F201"), bleSendListener)
    }

    /**
     * Sends F300 after 300 ms and tears the link down inside the send callback, so the disconnect
     * waits until the sender reports, whatever the reported state.
     */
    override fun disConnect() {
        lastConnectTime = 0
        val bleSendManager = getBleSendManager(service, character)
        val disconnectCallBack = object: PPBleSendResultCallBack{
            override fun onResult(sendState: PPScaleSendState?) {
                Logger.d("$tag" + " disConnect")
                // Cache refresh, clearing of pending requests and disconnect run in that order on
                // the current MAC.
                PPBluetoothKit.bluetoothClient?.refreshCache(deviceModel?.deviceMac)
                PPBluetoothKit.bluetoothClient?.clearRequest(deviceModel?.deviceMac, 0)
                PPBluetoothKit.bluetoothClient?.disconnect(deviceModel?.deviceMac)
            }
        }
        val commandSender = bleSendManager.commandSender
        val bytes = ByteUtil.stringToBytes("F300")
        commandSender.handler.postDelayed(SendCommandTask(commandSender, bytes, disconnectCallBack), 300L)
    }

    /*
  断开WiFi链接
   */
    fun disWifi(sendResultCallBack: PPBleSendResultCallBack? = null) {
        // Same F300 bytes as disConnect, but the Bluetooth link is left up.
        getBleSendManager(service, character).commandSender.sendCommand(ByteUtil.stringToBytes("F300"), sendResultCallBack)
    }

    /*
   退出升级
    */
    fun exitUpgrade(){
        // Clears the stored path before telling the OTA manager to stop.
        this.dfuPath = ""
        OTAManager.getInstance()?.exitUpgrade()
    }

    /*
   获取设备当前连接的域名
    */
    fun getDeviceDomain(configWifiInfoInterface: PPConfigWifiInfoInterface?, sendResultCallBack: PPBleSendResultCallBack? = null) {
        // The hub's Wi-Fi fields are set to the sentinels -1, -1, empty text and 0 before F501
        // goes out, so the reply is recorded from a fresh state and not merged with earlier
        // results.
        obtainCallbackHub()?.configWifiInfoInterface = configWifiInfoInterface
        //设置本地的WiFi状态为 等待状态
        obtainCallbackHub()?.run {
            wifiState = -1
            wifiTime = -1L
            wifiText = ""
            wifiCount = 0
        }
        getBleSendManager(service, character).commandSender.sendCommand(ByteUtil.stringToBytes("F501"), sendResultCallBack)
    }

    /**
     * 获取设备时间
     *
     * @param sendResultCallBack
     * @param deviceInfoInterface
     */
    fun getDeviceTime(sendResultCallBack: PPBleSendResultCallBack? = null, deviceInfoInterface: PPDeviceInfoInterface?) {
        // The listener is stored both here and on the parser state, since the parser handles the
        // time reply; the F100 command leaves 300 ms later.
        this.deviceInfoInterface = deviceInfoInterface
        ScaleProtocolParser.holder.get()?.run {
            state.deviceInfoInterface = deviceInfoInterface
        }
        val commandSender = getBleSendManager(service, character).commandSender
        val bytes = ByteUtil.stringToBytes("F100")
        commandSender.handler.postDelayed(SendCommandTask(commandSender, bytes, sendResultCallBack), 300L)

    }

    /**
     * 获取历史记录
     *
     * @param sendResultCallBack
     */
    fun getHistoryData(historyDataInterface: PPHistoryDataInterface, sendResultCallBack: PPBleSendResultCallBack? = null) {
        val model = deviceModel
        if (model != null) {
            // Bit test: the history flag's bits must all be set in deviceFuncType, whatever other
            // bits are set. Without the flag only an error is logged; with no device model nothing
            // happens at all.
            if ((model.deviceFuncType and PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.type) == PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.type) {
                ScaleProtocolParser.holder.get()?.run {
                    // The parser delivers the history records produced by the F200 reply to this
                    // listener.
                    this.state.historyDataInterface = historyDataInterface
                }
                val bytes = ByteUtil.stringToBytes("F200")
                getBleSendManager(service, character).commandSender.sendCommand(bytes, sendResultCallBack)
                return
            }
            Logger.e("The device does not support history data")
        }
    }

    /*
    获取设备的WiFi参数
     */
    fun getWiFiParmameters(configWifiInfoInterface: PPConfigWifiInfoInterface?, sendResultCallBack: PPBleSendResultCallBack? = null) {
        // Stores the Wi-Fi listener on the hub and sends F500; the reply reaches the listener
        // through CallbackHub.
        obtainCallbackHub()?.configWifiInfoInterface = configWifiInfoInterface
        getBleSendManager(service, character).commandSender.sendCommand(ByteUtil.stringToBytes("F500"), sendResultCallBack)
    }

    override fun onConnectResponse(code: Int, bleGattProfile: BleGattProfile?) {
        Logger.d(tag+" connect device onResponse code:$code"+" deviceMac"+deviceModel?.deviceMac)
        // Code 0 means the connect succeeded; only then is the profile bound and the target*
        // callbacks can follow, any other code is reported as a connect failure.
        if (code == 0) {
            GattProfileHelper.bind(bleGattProfile, this)
        }else {
            bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateConnectFailed, deviceModel)
        }

    }

    /**
     * Parses advertisement hex text on executorService. Text of 38 or more characters drops its
     * first 16 characters; text of 34 to 37 drops its first 12. Shorter or null text is ignored.
     * For example, 40 characters leave 24 to check, and 36 characters also leave 24.
     */
    override fun onSearchResponse(data: String?) {
        this.executorService?.execute(Runnable {
            if (data != null) {
                if (data.length >= 38) {
                    val realData = data.substring(16)
                    val holder = ScaleProtocolParser.holder
                    // Parsing needs a parser in the holder and a valid signature; a failed check
                    // only logs.
                    if (holder.get() == null || !ScaleProtocolParser.verifySign(realData)) {
                        Logger.e("onSearchResponse sign is error outData:$realData")
                        return@Runnable
                    }
                    val model = deviceModel
                    if (model != null) {
                        holder.get()?.parse(realData, model)
                    }
                    return@Runnable
                } else if (data.length >= 34) {
                    val realData = data.substring(12)
                    val holder = ScaleProtocolParser.holder
                    if (holder.get() != null && ScaleProtocolParser.verifySign(realData)) {
                        val model = deviceModel
                        if (model != null) {
                            holder.get()?.parse(realData, model)
                        }
                        return@Runnable
                    }
                    Logger.e("onSearchResponse sign is error outData:$realData")
                    return@Runnable
                }
            }
        })
    }


    /**
     * 读取设备当前电量
     *
     * @param deviceInfoInterface 设备信息回调监听接口类
     */
    fun readDeviceBattery(deviceInfoInterface: PPDeviceInfoInterface?) {
        this.deviceInfoInterface = deviceInfoInterface

        // With no device model nothing is read, but the listener has already been stored.
        if (deviceModel != null) {
            //读电量
            Logger.d("$tag"+"readDeviceBattery read 电量 characterBatteryUUID = ${characterBatteryUUID?.toString()}")
            // Reads through the UUIDs stored by batteryRead and reports to the listener passed to
            // this method, not to the field.
            PPBluetoothKit.bluetoothClient?.read(deviceModel?.deviceMac, this.characterBatteryService, this.characterBatteryUUID) { i, data ->
                val hex = ByteUtil.byteToString(data)
                try {
                    // A null or single-byte result takes the hex-to-decimal path, a longer one
                    // takes the unsigned first byte, and both accept only 1 to 100.
                    if (data == null || data.size <= 1) {
                        val battery = ByteUtil.hexToTen(hex)
                        if (battery in 1..100) {
                            //读取成功
                            Logger.d(tag + "readDeviceBattery 电量=" + battery)
                            deviceModel?.devicePower = battery
                            deviceInfoInterface?.readDevicePower(battery, 0)
                        } else {
                            Logger.e(tag + "readDeviceBattery 电量 不支持 hex=" + hex + " i=" + i)
                            deviceInfoInterface?.readDevicePower(-1, -1)
                        }
                    } else {
                        val battery = data.get(0).toInt() and 0xFF
                        if (battery in 1..100) {
                            //读取成功
                            Logger.d(tag + "batteryRead notify 电量 = " + battery)
                            deviceModel?.devicePower = battery

                            if (deviceInfoInterface != null) {
                                deviceInfoInterface.readDevicePower(battery, 0)
                            }
                        } else {
                            Logger.e(tag + "batteryRead read 电量 不支持 hex=" + ByteUtil.byteToString(data))
                            deviceInfoInterface?.readDevicePower(-1, -1)
                        }
                    }
                }catch (e: Exception) {
                    Logger.e(tag+ "readDeviceBattery catch 电量 不支持 hex="+ hex + " i=" + i)
                    deviceInfoInterface?.readDevicePower(-1, -1)
                }
            }
        }
    }

    /**
     * 读设备信息
     *
     * @param deviceInfoInterface device info 接口类
     * @param sendResultCallBack  数据发送是否成功接口类
     */
    fun readDeviceInfo(deviceInfoInterface: PPDeviceInfoInterface?, sendResultCallBack: PPBleSendResultCallBack? = null) {
        // Needs characterDeviceInfoCharacters to be set by targetDeviceInfo and non-empty, since
        // the last element is taken before the loop; when it is null, nothing is read.
        this.deviceInfoInterface = deviceInfoInterface
        val characterDeviceInfoCharacters = this.characterDeviceInfoCharacters
        if (characterDeviceInfoCharacters != null) {
            val lastBleGattCharacter = characterDeviceInfoCharacters[characterDeviceInfoCharacters.size - 1]
            // Every read is started at once without waiting for the previous one; results arrive
            // asynchronously through readDeviceInfoFromCharcter.
            characterDeviceInfoCharacters.forEach {
                val uuid = it.uuid
                readDeviceInfoFromCharcter(uuid, deviceInfoInterface, lastBleGattCharacter, sendResultCallBack)
            }
        }

    }

    /**
     * 注册实时数据监听类
     *
     * @param dataChangeListener
     */
    fun registDataChangeListener(dataChangeListener: PPDataChangeListener) {
        // Does nothing when the holder has no parser; otherwise the parser passes live
        // measurements to this listener.
        ScaleProtocolParser.holder.get()?.run {
            this.state.dataChangeListener = dataChangeListener
        }
    }

    /**
     * 重置发送命令的监听类
     */
    fun resetSendListener() {
        // 发送器没有需要重置的监听状态
        getBleSendManager(service, character).commandSender
    }

    /*
    清空历史数据
     */
    fun sendDeleteHistoryData(sendResultCallBack: PPBleSendResultCallBack? = null) {
        // Sends F201 immediately through the sender for the stored write pair.
        getBleSendManager(service, character).commandSender.sendCommand(ByteUtil.stringToBytes("F201"), sendResultCallBack)
    }

    /*
    清除 WiFi 配网次数
     */
    fun sendDeleteWifiConfig(configWifiInfoInterface: PPConfigWifiInfoInterface?, sendResultCallBack: PPBleSendResultCallBack? = null) {
        // The listener goes on the hub before F400 is sent, so the device's answer reaches it.
        obtainCallbackHub()?.configWifiInfoInterface = configWifiInfoInterface
        val bytes = ByteUtil.stringToBytes("F400")
        getBleSendManager(service, character).commandSender.sendCommand(bytes, sendResultCallBack)
    }

    /*
    修改当前设备连接的域名
     */
    fun sendModifyServerDomain(domain: String, configWifiInfoInterface: PPConfigWifiInfoInterface?, sendResultCallBack: PPBleSendResultCallBack? = null) {
        obtainCallbackHub()?.configWifiInfoInterface = configWifiInfoInterface
        val commands = CommandBuilder.splitCommand(CommandBuilder.buildPayloadCommand("F800", if (domain.contains("http://")) domain.replace("http://", "") else domain))
        getBleSendManager(service, character).sendCommandList(commands, sendResultCallBack)
    }

    /*
    修改当前连接的服务器IP
     */
    fun sendModifyServerIp(serverIP: String?, configWifiInfoInterface: PPConfigWifiInfoInterface?, sendResultCallBack: PPBleSendResultCallBack? = null) {
        obtainCallbackHub()?.configWifiInfoInterface = configWifiInfoInterface
        // The IP is used as given, null included, in an F700 payload split into a command list.
        val commands = CommandBuilder.splitCommand(CommandBuilder.buildPayloadCommand("F700", serverIP))
        getBleSendManager(service, character).sendCommandList(commands, sendResultCallBack)
    }

    /**
     * 重置设备
     *
     * @param setInfoInterface
     * @param sendResultCallBack
     */
    fun sendResetDevice(setInfoInterface: PPDeviceSetInfoInterface, sendResultCallBack: PPBleSendResultCallBack?) {
        // The set-info listener is stored on the hub so the reset reply reaches it; F901 is sent
        // at once.
        obtainCallbackHub()?.deviceSetInfoInterface = setInfoInterface
        getBleSendManager(service, character).commandSender.sendCommand(ByteUtil.stringToBytes("F901"), sendResultCallBack)
    }

    /**
     * UTC-0  发送同步时间命令,utc时间
     *
     * @param sendResultCallBack
     */
    fun sendSyncTimeUTC(sendResultCallBack: PPBleSendResultCallBack? = null) {
        // Builds the time command: F1 followed by each field of the current GMT time (year, month,
        // day, hour, minute, second) converted by decimal2Hex, e.g. minute 45 becomes 2D. The
        // bytes go out after 300 ms.
        val commandSender = getBleSendManager(service, character).commandSender
        val format: DateFormat = SimpleDateFormat("yyyy/MM/dd/HH/mm/ss", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("Etc/GMT+0")
        val utcTime = format.format(Date())
        Logger.d("UTC-0 发送UTC时间 : utctime = $utcTime")
        println("utc:$utcTime")
        var command = "F1"
        for (part in utcTime.split("/")) {
            command += ByteUtil.decimal2Hex(part.toInt())
        }
        val bytes = ByteUtil.stringToBytes(command)
        commandSender.handler.postDelayed(SendCommandTask(commandSender, bytes, sendResultCallBack), 300L)
    }

    /*
    开始升级过程
     */
    fun startDFU(context: Context?, dfuPath: String?, otaStateListener: OnOTAStateListener?) {
        // The listener is added and isOTA is set on the delegate before internal-code mode starts,
        // so the DfuCallback runs with both already in place.
        this.dfuPath = dfuPath
        OTAManager.getInstance()?.addOnOtaStateListener(otaStateListener)
        (OTAManager.getInstance()?.otaDelegate)?.isOTA = true
        OTAManager.getInstance()?.startInternalCodeMode(DfuCallback(dfuPath, context, otaStateListener))
    }

    /*
    测试OTA
     */
    fun startTestOTA(sendResultCallBack: PPBleSendResultCallBack? = null) {
        // The ASCII text is converted to hex and then to bytes, so the device receives the
        // characters themselves.
        val bytes = ByteUtil.stringToBytes(ByteUtil.stringToHexString("AT+OTA"))
        getBleSendManager(service, character).commandSender.sendCommand(bytes, sendResultCallBack)
    }

    /**
     * 升级设置网络请求地址
     *
     * @param binPath
     */
    fun startUpgradeRequest(binPath: String?, context: Context?) {
        OTAManager.getInstance()?.startUpgradeRequest(binPath, context)
    }

    /*
     升级命令
     */
    fun startUserOTA(sendResultCallBack: PPBleSendResultCallBack? = null, otaStateListener: OnOTAStateListener? = null) {
        // The OTA listener goes on the hub before EF00 is sent, so progress coming back through
        // CallbackHub reaches it.
        obtainCallbackHub()?.otaStateListener = otaStateListener
        getBleSendManager(service, character).commandSender.sendCommand(ByteUtil.stringToBytes("EF00"), sendResultCallBack)
    }

    /**
     * 发送同步时间的命令
     *
     * @param sendResultCallBack
     */
    fun syncTime(sendResultCallBack: PPBleSendResultCallBack? = null) {
        // Wi-Fi devices and the Alternate4_1 calculation type get the UTC command built here;
        // every other device uses the send manager's own time sync.
        if (PPScaleHelper.isFuncTypeWifi(deviceModel?.deviceFuncType) || deviceModel?.deviceCalcuteType == PPScaleDefine.PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate4_1) {
            sendSyncTimeUTC(sendResultCallBack = sendResultCallBack)
            return
        }
        getBleSendManager(service, character).sendSyncTime(sendResultCallBack)
    }

    /**
     * 发送单位数据
     *
     * @param userUnit     当前单位信息
     * @param userModel    当前用户信息
     * @param sendResultCallBack
     */
    fun syncUnit(userUnit: PPUnitType?, userModel: PPUserModel, sendResultCallBack: PPBleSendResultCallBack? = null) {
        Logger.d("$tag"+" syncUnit:$userUnit")
        // The unit command list is built from unit, user and the current device model, then sent
        // in order by the send manager.
        val commands = CommandBuilder.buildUnitCommands(userUnit, userModel, deviceModel)
        getBleSendManager(service, character).sendCommandList(commands, sendResultCallBack)
    }

    /**
     * Only stores the device-info service and characteristics; reading waits for readDeviceInfo.
     */
    override fun targetDeviceInfo(uuid: UUID?, characters: List<BleGattCharacter>?) {
        this.characterDeviceInfoService = uuid
        this.characterDeviceInfoCharacters = characters
    }

    /**
     * Subscribes bleNotifyResponse, so from here on measurement data flows into the parser or the
     * hub.
     */
    override fun targetNotify(service: UUID?, character: UUID?) {
        Logger.d("targetResponse serviceUUID: $service uuid: $character")
        PPBluetoothKit.bluetoothClient?.notify(deviceModel?.deviceMac, service, character, bleNotifyResponse)
    }

    override fun targetResponseOTA1(serverUUID: UUID?, characterUUID: UUID?) {
        // OTA responses are ignored while no device model exists; otherwise the device and client
        // are bound to the delegate before the UUIDs are forwarded.
        if (deviceModel == null) {
            Logger.e("targetResponseOTA1 currentDevice is null")
            return
        }
        OTAManager.getInstance()?.otaDelegate?.bindDevice(deviceModel)
        OTAManager.getInstance()?.otaDelegate?.bindBleClient(PPBluetoothKit.bluetoothClient)
        OTAManager.getInstance()?.otaDelegate?.onResponseOTA1(serverUUID, characterUUID)
    }

    override fun targetResponseOTA2(serverUUID: UUID?, characterUUID: UUID?) {
        // Same binding order as targetResponseOTA1, forwarding to the second OTA response handler.
        if (deviceModel == null) {
            Logger.e("targetResponseOTA2 currentDevice is null")
            return
        }
        OTAManager.getInstance()?.otaDelegate?.bindDevice(deviceModel)
        OTAManager.getInstance()?.otaDelegate?.bindBleClient(PPBluetoothKit.bluetoothClient)
        OTAManager.getInstance()?.otaDelegate?.onResponseOTA2(serverUUID, characterUUID)
    }

    override fun targetWrite(service: UUID?, character: UUID?) {
        Logger.d("$tag"+" targetWrite serviceUUID: $service uuid: $character")
        // Sets the write pair that every getBleSendManager call in this class uses, and also hands
        // it to the OTA delegate.
        this.service = service
        this.character = character
        OTAManager.getInstance()?.otaDelegate?.bindDevice(deviceModel)
        OTAManager.getInstance()?.otaDelegate?.bindBleClient(PPBluetoothKit.bluetoothClient)
        OTAManager.getInstance()?.otaDelegate?.targetResponseOTAState(service, character)

        // The writable state is posted on the main thread 200 ms later, after the write pair is
        // stored, and deviceModel is read when the delay ends.
        GlobalScope.launch(Dispatchers.Main) {
            delay(200)
            bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateWritable, deviceModel)
        }
    }

}
