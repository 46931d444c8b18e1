package com.norvefen.uhealth.view.activity.device.pulse_oximeter.screen

import android.content.Context
import android.content.Intent
import androidx.navigation.NavController
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.view.activity.body.BodyIndexActivity2
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator

/** 从哪个页面发起切换使用人 */
enum class SwitchFamilyFromPage { DEVICE_DETAIL, DEVICE_MANAGEMENT }

/** 切换使用人的流程：记下发起页并打开设备管理页，选定后由管理页决定是否直接返回 */
object FamilySwitchScope {
    var fromPage: SwitchFamilyFromPage? = null
        private set

    fun startSwitchFromPage(navController: NavController, from: SwitchFamilyFromPage) {
        fromPage = from
        navController.navigate(PulseOximeterScreens.BloodOxygenRingDeviceManagementScreen.createRoute(from.name))
    }

    fun finishSwitch() {
        fromPage = null
    }
}

/** 戒指测量记录（有效数据列表），同时清除未读提示 */
object OxyMeasurementRecordValidDataNavigator {
    fun gotoMeasurementRecordListActivity(context: Context, deviceId: String, familyUserId: String) {
        DeviceAgentActivityNavigator.gotoMeasuringRecord(context, "spo2pulse", deviceId, familyUserId)
    }
}

/** 打开使用人的指标统计页，不关闭当前设备页 */
private fun gotoIndexStatistics(context: Context, dictLabel: String, userId: String) {
    DeviceLog.i("血氧戒指数据统计：$dictLabel userId=$userId")
    ActivityUtils.startActivity(Intent(context, BodyIndexActivity2::class.java).apply {
        putExtra("dictLabel", dictLabel)
        putExtra("FamilyUserId", userId)
        putExtra("hardwareType", "OXYRING")
    })
}

object OxyoxymetryTestActivityNavigator {
    fun gotoOxymetryTestActivity(context: Context, userId: String) = gotoIndexStatistics(context, "spo2", userId)
}

object PulseRateTestActivityNavigator {
    fun gotoPulseRateTestActivity(context: Context, userId: String) = gotoIndexStatistics(context, "heartRate", userId)
}

object SleepTestActivityNavigator {
    fun gotoSleepTestActivity(context: Context, userId: String) = gotoIndexStatistics(context, "sleep", userId)
}
