/*
 * Drives a Bluetooth food scale by sending hex command strings over the F1 and F2 characteristics
 * and routing notifications from F1, F2 and F3 to ProtocalLorreDeviceHelper for parsing. One
 * lazily created instance is shared, and its fields carry state between the steps of multi-call
 * exchanges: the user model for food history, and the encoded food payload that a "start" call
 * builds and a later sync call sends. Long payloads are split by the device MTU, or 20 when no
 * device is set, and sent as a list. The closing command goes out only after the send callback
 * reports success. Once the F2 subscription is confirmed, the code either runs authentication or
 * goes straight to an MTU request.
 */
package com.norveto.ppscale.business.lorre

import android.annotation.SuppressLint
import com.dornenex.bluetooth.library.connect.response.BleNotifyResponse
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.vo.PPUnitType
import com.dornenex.ppbluetoothkit.ble.AuthCommand
import com.dornenex.ppbluetoothkit.ble.AuthConfig
import com.dornenex.ppbluetoothkit.ble.AuthListener
import com.dornenex.ppbluetoothkit.ble.BleAuthManager
import com.dornenex.ppbluetoothkit.ble.BleDeviceHolder
import com.dornenex.ppbluetoothkit.ble.BleParams
import com.dornenex.ppbluetoothkit.ble.BleSessionHelper
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.ble.listener.PPFoodHistoryDataInterface
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.util.UnitUtil
import com.norveto.ppscale.vo.LFFoodScaleGeneral
import com.norveto.ppscale.vo.PPKorreFoodInfo
import com.norveto.ppscale.vo.PPKorreUserModel
import com.norveto.ppscale.vo.PPScaleSendState
import java.util.UUID

class LorreDelegate : BleDeviceHolder(){

    override fun initDeviceHelper() {
        Logger.e("liyp_ initDeviceHelper")
        // Points the parent's helper field at the shared ProtocalLorreDeviceHelper, so the buffer
        // clearing below and the parsing in the notify callbacks act on the same object.
        protocalTorreDeviceHelper = ProtocalLorreDeviceHelper.getInstance()
    }

    companion object{
        /**
         * Created on first access of instanceLorre; the init block then wires the device helper
         * once for that instance.
         */
        private val instance1 : LorreDelegate by lazy(  ) { LorreDelegate()  }
        val instanceLorre: LorreDelegate
            get() {
                return this.instance1
            }
    }

    init {
        Logger.e("liyp_ LorreDelegate")
        initDeviceHelper()
    }

    /**
     * Set by syncMemberFoodHistoryStart and read later by syncMemberFoodHistoryToSendUserInfo. The
     * start call must come first, or getUseridHex receives null IDs.
     */
    var userFoodListUserModel : PPKorreUserModel? = null

    var foodUserModel : PPKorreUserModel? = null

    /**
     * Replaced with a new gram-unit instance each time targetF3 runs, and handed to every F3
     * notification parse.
     */
    var foodScaleGeneral : LFFoodScaleGeneral? = null
    /**
     * Each food-info or nutrient start call overwrites this. syncFoodInfo and syncFoodNutrient
     * send whatever the latest start call left here.
     */
    var userDataHex : String? =  ""



    fun toZero() {
        Logger.d("Lorre toZero 开始归零")
        sendDataToF1("5000")
    }

    fun syncUnitLorre(unitType : PPUnitType, sendResultCallBack : PPBleSendResultCallBack) {
        Logger.d("Lorre syncUnitLorre unitType:$unitType")
        // The unit is mapped to the device's integer code, turned into hex by ByteUtil.decimal2Hex
        // and appended after the fixed "050201" prefix.
        val syncUnit = String.format("050201%s",ByteUtil.decimal2Hex(UnitUtil.ppKorreUnitToInt(unitType = unitType)))
        sendDataToF1(syncUnit, sendResultCallBack)
    }

    /**
     * 获取设备食物历史数据
     */
    fun syncMemberFoodHistory() {
        Logger.d("syncMemberFoodHistory 获取设备食物历史数据")
        sendDataToF2("0E0103")
    }


    fun syncMemberFoodHistoryEnd() {
        Logger.d("syncMemberFoodHistory 确认食物历史数据发送结束指令")
        sendDataToF2("0E0104")
    }


    /**
     * 确认同步食物历史
     */
    fun syncMemberFoodHistoryStart(userModel : PPKorreUserModel?  = null, foodHistoryDataInterface : PPFoodHistoryDataInterface) {
        Logger.d("syncMemberFoodHistory 开始确认同步历史数据")
        userFoodListUserModel = userModel
        // The callback object receives the send result and the history data listener.
        sendDataToF2("0E03018000", SyncMemberFoodHistoryCallBack(foodHistoryDataInterface))
    }

    /**
     * 下发用户ID信息
     */
    fun syncMemberFoodHistoryToSendUserInfo() {
        // Sets the parent's sendTag to 13, while getFoodListStart sets 12, so the two exchanges
        // leave different tags in place.
        sendTag = 13
        // Clears the helper's string buffer and any previously collected history records before
        // the new exchange starts.
        protocalTorreDeviceHelper?.clearStringBuffer()
        ProtocalLorreDeviceHelper.getInstance().clearFoodHistoryList()

        Logger.d(String.format("syncMemberFoodHistory 开始下发用户信息 uid:%s",userFoodListUserModel?.userID))
        val useridHex = LorreHelper.getUseridHex(userFoodListUserModel?.userID,userFoodListUserModel?.memberID)
        // The user ID hex is cut into chunks sized by the current device MTU, or 20 without a
        // device. If the send does not succeed, no further command follows.
        sendDataToF2List(ByteUtil.subAccordToMTU(useridHex, currentDevice?.mtu ?: 20 ), object : PPBleSendResultCallBack{
            override fun onResult(code: PPScaleSendState?) {
                if (code == PPScaleSendState.PP_SEND_SUCCESS){
                    Logger.d("syncMemberFoodHistory 用户食物历史数据用户ID数据下发完成[App->设备]")
                    // The end command is sent only after the list send reports PP_SEND_SUCCESS.
                    syncMemberFoodHistoryToUserInfoEnd()
                }
            }
        })
    }


    fun syncMemberFoodHistoryToUserInfoEnd() {
        Logger.d("syncMemberFoodHistory 用户食物历史数据用户ID数据下发结束指令")
        sendDataToF2("0E0102")
    }

    fun getFoodListStart() {
        Logger.d("Lorre getFoodListStart")
        sendTag = 12
        protocalTorreDeviceHelper?.clearStringBuffer()
        sendDataToF2("0D020500")
    }

    fun getFoodListEnd() {
        Logger.d("Lorre getFoodListEnd")
        sendDataToF2("0D020501")
    }

    fun syncFoodInfoStart(foodInfo: PPKorreFoodInfo ) {
        Logger.d("Lorre syncUserInfo 开始同步食物信息")
        this.foodInfo = foodInfo
        userDataHex = LorreHelper.getSyncFoodInfo(foodInfo, currentDevice)
        if (userDataHex != null) {
            // The payload length in bytes is half the hex length. For example, 300 hex chars give
            // 150 bytes, hex "96", padded to "0096", then reordered by hexToLittleEndianMode
            // before being appended to "0D0301".
            var length = userDataHex!!.length / 2
            val lengthHex = ByteUtil.decimal2Hex(length)
            val s = ByteUtil.autoLeftPadZero(lengthHex, 4) //4个字符HEX
            val leutul = ByteUtil.hexToLittleEndianMode(s)
            // This only announces the length; the payload itself goes out in syncFoodInfo, which
            // must be called after this.
            sendDataToF2("0D0301$leutul")
        }
    }

    /**
     * 确认同步食物历史数据
     */
    fun syncUserFoodHistory() {
        Logger.d("syncUserFoodHistory 获取设备食物历史数据")
        sendDataToF2("0E0109")
    }

    fun syncUserFoodHistoryEnd(isSuccess : Boolean) {
        Logger.d("syncUserFoodHistory 确认食物历史数据发送结束指令")
        if (isSuccess) {
            // The result byte after the "0E020A" prefix is 00 for success and 01 for failure.
            sendDataToF2("0E020A00")
        }else{
            sendDataToF2("0E020A01")
        }
    }
    fun syncFoodInfo() {
        // Needs a prior syncFoodInfoStart to fill userDataHex; otherwise only an error is logged.
        if (!userDataHex.isNullOrEmpty()){
            sendDataToF2List(ByteUtil.subAccordToMTU(userDataHex, currentDevice?.mtu ?: 20), object : PPBleSendResultCallBack{
                override fun onResult(code: PPScaleSendState?) {
                    if (code == PPScaleSendState.PP_SEND_SUCCESS){
                        Logger.d("Lorre syncFoodInfo 食物信息发送结束")
                        // The closing "0D0102" is sent only on a successful send result.
                        setFoodInfoEnd()
                    }
                }
            })
        }else{
            Logger.e("Lorre syncFoodInfo 食物信息数据为空")
        }
    }


    fun setFoodInfoEnd() {
        sendDataToF2("0D0102")
    }


    fun syncFoodNutrientStart(foodInfo: PPKorreFoodInfo ) {
        Logger.d("Lorre syncFoodNutrient 开始同步食物信息")
        this.foodInfo = foodInfo
        // Uses the same payload builder as syncFoodInfoStart; only the command prefix differs,
        // "0F0301" instead of "0D0301".
        userDataHex = LorreHelper.getSyncFoodInfo(foodInfo, currentDevice)
        if (userDataHex != null) {
            var length = userDataHex!!.length / 2
            val lengthHex = ByteUtil.decimal2Hex(length)
            val s = ByteUtil.autoLeftPadZero(lengthHex, 4) //4个字符HEX
            val leutul = ByteUtil.hexToLittleEndianMode(s)
            sendDataToF2("0F0301$leutul")
        }
    }

    fun syncFoodNutrient() {
        if (!userDataHex.isNullOrEmpty()){
            // Sent in MTU-sized chunks like syncFoodInfo and closed with "0F0102" on success.
            sendDataToF2List(ByteUtil.subAccordToMTU(userDataHex, currentDevice?.mtu ?: 20), object : PPBleSendResultCallBack{
                override fun onResult(code: PPScaleSendState?) {
                    if (code == PPScaleSendState.PP_SEND_SUCCESS){
                        Logger.d("Lorre syncFoodNutrient 食物信息发送结束")
                        setFoodNutrientEnd()
                    }
                }
            })
        }else{
            Logger.e("Lorre syncFoodNutrient 食物营养元素为空")
        }
    }


    fun setFoodNutrientEnd() {
        sendDataToF2("0F0102")
    }

    fun deleteAllFood() {
        Logger.d("Lorre deleteAllFood 删除全部食物信息")
        // FF in the index position is used here; deleteFood puts the hex form of the given number
        // in that position instead.
        sendDataToF2("0D0303FF00")
    }

    fun deleteFood(number : Int) {
        Logger.d("Lorre deleteFood 删除食物信息 $number")
        sendDataToF2("0D0303${ByteUtil.decimal2Hex(number)}00")
    }

    fun currentFoodSave() {
        Logger.d("Lorre currentFoodSave 保存当前食物")
        sendDataToF2("0F0104")
    }

    fun endFoodManager(sendResultCallBack : PPBleSendResultCallBack? = null) {
        Logger.d("Lorre endFoodManager 结束食物管理")
        // Food management is toggled by the last byte after "0D0206": 00 starts it, 01 ends it.
        sendDataToF2("0D020601", sendResultCallBack)
    }

    fun startFoodManager(sendResultCallBack : PPBleSendResultCallBack? = null) {
        Logger.d("Lorre startFoodManager 开始食物管理")
        sendDataToF2("0D020600", sendResultCallBack)
    }

    fun syncTimeLorre(timeMills: Long, timeType: Int, resultCallBack: PPBleSendResultCallBack?) {
        Logger.d("Lorre syncTimeLorre 同步时间")
        // Delegates to the parent's 24-hour time sync.
        super.syncTime24Hour(timeMills, timeType, resultCallBack)
    }


    /**
     * 用于蓝牙传输监听
     * @param service 服务
     * @param character 字段
     */
    @SuppressLint("MissingPermission")
    override fun targetF1(service: UUID?, character: UUID?, property: Int) {
        // Both a current device and a client are needed; otherwise the UUIDs are not stored and no
        // subscription is made.
        if (currentDevice == null){
            Logger.e("Borre targetF1 currentDevice is null")
            return
        }

        if (mBleClient == null) {
            Logger.e("Lorre targetF1 mBleClient is null")
            return
        }
        // Stored in shared fields that the notify callbacks and send methods use later.
        serverUUID = service
        characterUUID1 = character

        mBleClient?.notify(currentDevice?.deviceMac, serverUUID, characterUUID1, object : BleNotifyResponse{
            override fun onResponse(code: Int) {
                Logger.d("Lorre targetF1 onResponse  code = $code")
            }

            override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
                val valueHex = ByteUtil.byteToString(value)
                Logger.d("Lorre targetF1 onNotify1  mac = ${currentDevice?.deviceMac} value = $valueHex")
                // Notifications are converted to hex and passed to the generic parser, tagged with
                // characteristic 1.
                ProtocalLorreDeviceHelper.getInstance().analyticalData(valueHex!!, currentDevice, characterUUID1!!)
            }
        })

        // The same characteristic is also read once. Its bytes are turned into hex, then into
        // text, and stored as the device's calculateVersion.
        mBleClient?.read(currentDevice?.deviceMac, serverUUID, characterUUID1) { _: Int, value: ByteArray? ->
            if (currentDevice != null) {
                val s = ByteUtil.byteToString(value)
                Logger.d("Lorre 计算版本号 = $s")
                val toStr = ByteUtil.hexStringToString(s)
                Logger.d("Lorre 计算版本号Str = $toStr")
                currentDevice?.calculateVersion = toStr
            }
        }
    }

    /**
     * 用于蓝牙传输监听
     * @param service 服务
     * @param character 字段
     */
    @SuppressLint("MissingPermission")
    override fun targetF2(service: UUID?, character: UUID?, property: Int) {
        if (currentDevice == null){
            Logger.e("Lorre targetF2 currentDevice is null")
            return
        }
        if (mBleClient == null) {
            Logger.e("Lorre targetF2 mBleClient is null")
            return
        }
        serverUUID = service
        characterUUID2 = character
        mBleClient?.notify(currentDevice?.deviceMac, serverUUID, characterUUID2, object : BleNotifyResponse{
            override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
                // Refreshes the shared last-activity timestamp on every F2 notification before
                // routing.
                BleParams.lastSendOrReceiveDataTime = System.currentTimeMillis()
                // 首字节按无符号比较
                if ((value[0].toInt() and 0xFF) == 0xc1 || (value[0].toInt() and 0xFF) == 0xc3 || (value[0].toInt() and 0xFF) == 0xc5) { // 鉴权结果
                    BleAuthManager.getInstance().onDataReceived(value)
                }else if (value[0].toInt() == 0x0B){
                    Logger.d("Lorre targetF2 onNotify2  mac = ${currentDevice?.deviceMac} DFU数据传输ACK[设备 ->APP]")
                    ProtocalLorreDeviceHelper.getInstance().analyticalDFUData(value, currentDevice, characterUUID2)
                }else{
                    val valueHex = ByteUtil.byteToString(value)
                    // All other frames are parsed as hex text, tagged with characteristic 2.
                    ProtocalLorreDeviceHelper.getInstance().analyticalData(valueHex!!, currentDevice, characterUUID2!!)
                }
            }

            override fun onResponse(code: Int) {
                Logger.d("Lorre targetF2 onResponse code = $code")
                // Once the subscription is confirmed, a device needing auth gets the listener, the
                // device MAC, a fresh session and the AUTH_KEY command. In that case the MTU is
                // requested only after auth succeeds, through onAuthListenerLorre.
                if (currentDevice != null && currentDevice!!.needAuth) { // 说明 需要鉴权
                    BleAuthManager.getInstance().setAuthListener(onAuthListenerLorre)
                    Logger.d("开始鉴权")
                    AuthConfig.authInfo.deviceMac = currentDevice?.deviceMac
                    BleSessionHelper.reset()
                    sendDataToF2List(AuthCommand.Codes.AUTH_KEY)
                } else {
                    Logger.d("Lorre requestMtu 开始请求mtu")
                    mBleClient?.requestMtu(currentDevice?.deviceMac, BleParams.normalMtuLen, mtuResponse)
                }
            }
        })
    }

    /**
     * Drives the auth steps after AUTH_KEY: it sends AUTH_TOKEN when asked, and on the final
     * result either requests the MTU or calls authFailed. onAuthKeyResult does nothing here.
     */
    val onAuthListenerLorre: AuthListener = object : AuthListener() {
        override fun startAuthToken() {
            sendDataToF2List(AuthCommand.Codes.AUTH_TOKEN)
        }
        override fun onAuthResult(result: Boolean) {
            if (result) {
                Logger.d("鉴权成功")
                Logger.d("requestMtu 开始请求mtu")
                mBleClient?.requestMtu(currentDevice?.deviceMac, BleParams.normalMtuLen, mtuResponse)
            }else{
                authFailed()
            }
        }
        override fun onAuthKeyResult(result: Boolean) {
        }
    }


    /**
     * 用于蓝牙传输监听
     * @param service 服务
     * @param character 字段
     * @param property 特征属性
     */
    @SuppressLint("MissingPermission")
    override fun targetF3(service: UUID?, character: UUID?, property: Int){

        if (currentDevice == null){
            Logger.e("Lorre targetF3 currentDevice is null")
            return
        }
        if (mBleClient == null) {
            Logger.e("Lorre targetF3 mBleClient is null")
            return
        }
        serverUUID = service
        characterUUID3 = character

        // A fresh instance in grams replaces any earlier one each time F3 is set up, so readings
        // start from the gram unit.
        foodScaleGeneral = LFFoodScaleGeneral().apply {
            this.setUnit(PPUnitType.PPUnitG)
        }

        // Unlike F1 and F2, this passes the characteristic's property along to notifyOrIndicate.
        notifyOrIndicate(currentDevice?.deviceMac, serverUUID, characterUUID3, property, object : BleNotifyResponse {
            override fun onResponse(code: Int) {
                Logger.d("Lorre targetF3 onResponse  code = $code")

            }

            override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
                Logger.d("Lorre targetF3 onNotify  mac = ${currentDevice?.deviceMac} value = ${ByteUtil.byteToString(value)}")
                // Each frame goes to analyticalDataLorre together with the shared foodScaleGeneral
                // object.
                ProtocalLorreDeviceHelper.getInstance().analyticalDataLorre(ByteUtil.byteToString(value)!!, currentDevice!!, characterUUID3!!, foodScaleGeneral)

            }
        })
    }

}
