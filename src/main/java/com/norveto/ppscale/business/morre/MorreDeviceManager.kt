/*
 * Makes a single shared manager for the Morre scale that reuses the Torre manager and sends each
 * operation on to MorreDelegate.instanceMorre. Most calls first give the helper a listener and
 * then start the command on the delegate, so replies from the device can reach the caller. The
 * food methods all use the helper's one food listener slot, and the firmware-update methods do the
 * same with its update listener.
 */
package com.norveto.ppscale.business.morre

import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.vo.PPUnitType
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.ble.listener.PPFoodInfoInterface
import com.norveto.ppscale.business.torre.TorreDeviceManager
import com.norveto.ppscale.business.torre.listener.OnDFUStateListener
import com.norveto.ppscale.vo.PPKorreFoodInfo

class MorreDeviceManager : TorreDeviceManager() {

    companion object {
        val instance: MorreDeviceManager by lazy { MorreDeviceManager() }
    }

    /**
     * Runs initDelegate at construction so delegate is already set when any method reads
     * morreDelegate.
     */
    init {
        initDelegate()
    }

    override fun initDelegate() {
        delegate = MorreDelegate.instanceMorre
    }

    /**
     * The cast runs on every access and throws ClassCastException if delegate is not a
     * MorreDelegate, for example if a subclass overrides initDelegate.
     */
    val morreDelegate: MorreDelegate
        get() = delegate as MorreDelegate

    override fun getDeviceHelper(): ProtocalMorreDeviceHelper {
        return ProtocalMorreDeviceHelper.instance
    }

    /**
     * The listener goes to the helper before the update starts, so the helper and the delegate
     * report to the same listener from the first event.
     */
    override fun startDFU(dfuFilePath: String?, dfuStateListener: OnDFUStateListener?) {
        deviceHelper?.setTorreDFUListener(dfuStateListener)
        morreDelegate.startDFU(dfuFilePath,dfuStateListener)
    }

    override fun startSmartDFU(
        dfuFilePath: String?,
        firmwareVersion: String?,
        dfuStateListener: OnDFUStateListener?
    ) {
        deviceHelper?.setTorreDFUListener(dfuStateListener)
        morreDelegate.startSmartDFU(dfuFilePath, firmwareVersion, dfuStateListener)
    }

    /**
     * 同步时间
     */
    fun syncTimeMorre(callback: (Boolean) -> Unit) {

        // The callback is wired both to the helper's command result and to the delegate's result
        // callback, so either path can report back.
        deviceHelper?.setCommonInterface(object : PPCommonCallBackInterface {
            override fun onResultForSendCMD(isSuccess: Boolean) {
                callback(isSuccess)
            }

        })

        // Sends the current time in epoch milliseconds, with 0 as the second argument.
        morreDelegate.syncTimeMorre(System.currentTimeMillis(), 0,
            object : PPCommonCallBack.SimpleResultCallBack {
                override fun onBleCallBack(resultType: PPBleResultStatus?) {
                    // Success is true only for BLE_RESULT_SUCCESS, and a null or any other status
                    // gives false.
                    callback(resultType == PPBleResultStatus.BLE_RESULT_SUCCESS)
                }
            })
    }

    fun syncUnitMorre(unitType: PPUnitType, sendResultCallBack: PPBleSendResultCallBack) {
        morreDelegate.syncUnitMorre(unitType, sendResultCallBack)
    }

    /**
     * 开始食物管理
     */
    fun startFoodManager() {
        Logger.d("Morre startFoodManager 开始食物管理")
        morreDelegate.startFoodManager()
    }

    /**
     * 当前食物保存
     */
    fun currentFoodSave() {
        Logger.d("Morre currentFoodSave 保存当前食物")
        morreDelegate.currentFoodSave()
    }

    /**
     * 结束食物管理
     */
    fun endFoodManager() {
        Logger.d("Morre endFoodManager 结束食物管理")
        morreDelegate.endFoodManager()
    }

    /**
     * The listener is registered before getFoodListStart, so the list replies have somewhere to
     * go.
     */
    fun getFoodList( foodInfoInterface: PPFoodInfoInterface?) {
        deviceHelper?.setFoodInfoInterface(foodInfoInterface)
        morreDelegate.getFoodListStart()
    }

    /**
     * 同步食物信息
     */
    fun syncFoodInfo(foodInfo: PPKorreFoodInfo, foodInfoInterface: PPFoodInfoInterface?) {
        deviceHelper?.setFoodInfoInterface(foodInfoInterface)
        morreDelegate.syncFoodInfoStart(foodInfo)
    }

    fun syncFoodNutrient(foodInfo: PPKorreFoodInfo, foodInfoInterface: PPFoodInfoInterface?) {
        deviceHelper?.setFoodInfoInterface(foodInfoInterface)
        morreDelegate.syncFoodNutrientStart(foodInfo)
    }

    /**
     * number is passed to the delegate unchecked, so its range is up to the delegate and the
     * device.
     */
    fun deleteFood(number:Int,  foodInfoInterface: PPFoodInfoInterface?) {
        deviceHelper?.setFoodInfoInterface(foodInfoInterface)
        morreDelegate.deleteFood(number)
    }

    fun deleteAllFood(foodInfoInterface: PPFoodInfoInterface?) {
        deviceHelper?.setFoodInfoInterface(foodInfoInterface)
        morreDelegate.deleteAllFood()
    }

    fun toZero() {
        morreDelegate.toZero()
    }
}
