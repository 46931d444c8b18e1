/*
 * Builds explicit intents for device-related screens and starts them through
 * ActivityUtils.startActivity. No method keeps state: each copies its arguments into extras keyed
 * by literal strings, so a key renamed here must also change wherever it is read. The context only
 * builds the intent, except in gotoMetricDetailActivity, which also casts it to Activity and
 * finishes it. gotoMeasuringRecord picks the target screen from the device type string and falls
 * back to a generic history screen for any other type.
 */
package com.norvefen.uhealth.view.activity.device.device_utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log

import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.view.activity.RingCheckResultRecordActivity
import com.norvefen.uhealth.view.activity.TemporaryChatActivity
import com.norvefen.uhealth.view.activity.body.BodyIndexActivity2
import com.norvefen.uhealth.view.activity.body.HistoryDeviceActivity
import com.norvefen.uhealth.view.activity.device.FetusVoiceMeterActivity
import com.norvefen.uhealth.view.activity.device.fat.BFHistoryActivity
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyRingUnreadHint
import com.norvefen.uhealth.view.compose.device_sync.DeviceSynchronizationActivity

object DeviceAgentActivityNavigator {

    /**
     * 跳转到“设备同步”页面
     */
    fun gotoDeviceSyncActivity(
        context: Context,
        deviceType: String,
        deviceSn: String = "",
        deviceId: String = "",
        isBluetooth: Boolean = false
    ) {
        DeviceLog.i("跳转到设备同步页面：$deviceType")
        val intent = Intent(context, DeviceSynchronizationActivity::class.java)
        // device_sn and device_id are always put, with empty-string defaults, so the receiver gets
        // empty values rather than absent extras.
        intent.putExtra("device_type", deviceType)
        intent.putExtra("isBluetooth", isBluetooth)
        intent.putExtra("device_sn", deviceSn)
        intent.putExtra("device_id", deviceId)
        ActivityUtils.startActivity(intent)
    }

    /**
     * 跳转到“指标详情”页面
     */
    fun gotoMetricDetailActivity(
        context: Context,
        deviceType: String,
        userId: String = "",
        hardwareType: String = ""
    ) {
        DeviceLog.i("跳转到指标详情页面：$deviceType")
        val intent = Intent(context, BodyIndexActivity2::class.java)
        intent.putExtra("dictLabel", deviceType)
        intent.putExtra("FamilyUserId", userId)
        intent.putExtra("hardwareType", hardwareType)
        ActivityUtils.startActivity(intent)
        // Only a call with a family user id closes the caller. The cast throws ClassCastException
        // if the context is not an Activity, so such callers must pass an Activity.
        if(userId.isNotEmpty()){
            (context as Activity).finish()
        }
    }

    /**
     * 跳转到“临时聊天”页面
     */
    fun gotoChatActivity(context: Context, chatId: String) {
        DeviceLog.i("跳转到临时聊天页面：$chatId")
        val intent = Intent(context, TemporaryChatActivity::class.java)
        // Type, title and source are fixed for this entry, so only the chat id differs between
        // calls.
        intent.putExtra("temporaryType", "2")
        intent.putExtra("title", "指标分析")
        intent.putExtra("fromType", "index_analysis")
        intent.putExtra("chatid", chatId)
        ActivityUtils.startActivity(intent)
    }

    /**
     * 跳转到“设备使用帮助”页面
     */
    fun gotoDeviceUseHelpActivity(
        context: Context,
        deviceType: String?,
        firstCategoryName: String?,
        secondCategoryName: String
    ) {
        DeviceLog.i("跳转到设备使用帮助页面：deviceType = $deviceType firstCategoryName = $firstCategoryName secondCategoryName = $secondCategoryName")
        val intent = Intent(context, TemporaryChatActivity::class.java)
        intent.putExtra("temporaryType", "3")
        intent.putExtra("title", "产品指导")
        intent.putExtra("deviceType", deviceType)
        // A null first category is sent as an empty string, but a null deviceType is put as a null
        // String extra.
        intent.putExtra("deviceClassify", firstCategoryName?:"")
        intent.putExtra("deviceSecondClassify", secondCategoryName)
        intent.putExtra("fromType", "equipment_use_guide")
        intent.putExtra(
            "autoCallText", when (deviceType) {
                // A null or empty deviceType leaves the model out of the prompt. For example,
                // deviceType "X1" with category "血压计" gives "请为我提供X1型血压计的使用指导".
                null, "" -> "请为我提供${secondCategoryName}的使用指导"
                else -> "请为我提供${deviceType}型${secondCategoryName}的使用指导"
            }
        )
        ActivityUtils.startActivity(intent)
    }

    /**
     * 跳转到测量记录页
     */
    fun gotoMeasuringRecord(
        context: Context,
        deviceType: String?,
        deviceId:String = "",
        familyUserId:String = "",
    ){
        Log.e("device_details", "familyUserId = $familyUserId")
        // Routing uses exact string matches. A null or unknown type reaches else and is passed
        // through as "dict". familyUserId is forwarded only for spo2pulse.
        when(deviceType){
            "spo2pulse" -> {
                // Clears this device's unread hint as a side effect of opening its records, before
                // the record screen is started.
                OxyRingUnreadHint.clear(deviceId)
                val intent = Intent(context, RingCheckResultRecordActivity::class.java)
                intent.putExtra("dict", deviceType)
                intent.putExtra("deviceId", deviceId)
                intent.putExtra("familyUserId", familyUserId)
                ActivityUtils.startActivity(intent)
            }
            "weight" -> {
                // The weight history gets only the device id; the type and family user are
                // dropped.
                val intent = Intent(context, BFHistoryActivity::class.java)
                intent.putExtra("deviceId", deviceId)
                ActivityUtils.startActivity(intent)
            }
            "fetal" -> {
                // Fetal records open the meter screen itself, with fromDeviceFragment always set
                // to true, rather than a separate history screen.
                val intent = Intent(context, FetusVoiceMeterActivity::class.java).apply {
                    putExtra("deviceId" , deviceId)
                    putExtra("fromDeviceFragment" , true)
                }
                ActivityUtils.startActivity(intent)
            }
            else -> {
                val intent = Intent(context, HistoryDeviceActivity::class.java)
                intent.putExtra("dict", deviceType)
                intent.putExtra("deviceId", deviceId)
                ActivityUtils.startActivity(intent)
            }

        }

    }

}
