/*
 * Compose screen for a Bluetooth body-fat scale, built on three Hilt view models: device details,
 * Bluetooth connection and scale measurements. Their state flows are collected here, and the page
 * is drawn inside DeviceDetailFrame with bottom links to measurement history and the weight trend.
 * The body shows the family-member chips, a profile prompt while isSync is true, a measuring or
 * connection hint, and the latest reading with a link to the full report. Once the Bluetooth view
 * model reports a bound device, its id replaces deviceId in the detail and measurement view
 * models.
 */
package com.norvefen.uhealth.view.activity.device

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.view.activity.BodyFatUserEditActivity
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.activity.device.fat.BFHistoryActivity
import com.norvefen.uhealth.view.activity.device.fat.BFReportActivity
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.widgets.BottomNavItem
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_13Sp_60T
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import com.norvefen.uhealth.view.compose.widgets.NorvefenButtonBlue
import com.seldalia.mydemo.ui.theme.enabledButtonColor
import com.seldalia.mydemo.ui.theme.textColor_999
import java.io.Serializable

/**
 * 智能体脂秤（BFS）：选择家人后上秤测量，测量结果自动上传；展示最近一次记录，可查看历史与报告。
 * 家人资料（性别、身高、年龄）不全时只显示提示，读数不会上传。
 */
@Composable
fun BFBluetoothPage(
    deviceId: String,
    isMeasure: Boolean = false,
    viewModel: NorveFenBFViewModel = hiltViewModel(),
    deviceDetailViewModel: NorveFenDeviceDetailViewModel = hiltViewModel(),
    bluetoothViewModel: NorveFenDeviceDetailBluetoothViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val info = deviceDetailViewModel.deviceInformationBean.collectAsState()
    val isLoading = deviceDetailViewModel.isLoading.collectAsState()
    val isConnect = bluetoothViewModel.isBluetoothConnect.collectAsState()
    val bindDevice = bluetoothViewModel.bindDevice.collectAsState()
    val currentState = viewModel.currentState.collectAsState()
    val bodyFat = viewModel.bodyFatData.collectAsState()
    val familyList = viewModel.familyListBean.collectAsState()
    val currFamily = viewModel.currFamily.collectAsState()
    val isSync = viewModel.isSync.collectAsState()

    // DeviceLifecycleEffect receives two callbacks. The first sets the BFS device type and passes
    // the id to the detail and measurement view models. The second reloads history and the member
    // list.
    DeviceLifecycleEffect({
        bluetoothViewModel.initDeviceType("BFS")
        deviceDetailViewModel.initDeviceId(deviceId)
        viewModel.initDeviceId(deviceId)
    }, {
        // 从编辑资料页返回时刷新家人资料
        deviceDetailViewModel.getHistoricalData()
        viewModel.queryMemberList()
    })
    // Keyed on the bound device, so this reruns whenever another device is reported. A null value
    // leaves the ids unchanged.
    LaunchedEffect(bindDevice.value) {
        bindDevice.value?.let {
            deviceDetailViewModel.initDeviceId(it.id)
            viewModel.initDeviceId(it.id)
        }
    }
    // Logs each change of connection state together with isMeasure.
    LaunchedEffect(isConnect.value) { DeviceLog.i("体脂秤连接状态：${isConnect.value} measure=$isMeasure") }

    DeviceDetailFrame(
        info = info.value,
        typeName = "体脂秤",
        connected = isConnect.value,
        isLoading = isLoading.value,
        connectionType = "BLUETOOTH",
        deviceId = deviceId,
        deviceDetailViewModel = deviceDetailViewModel,
        navItems = listOf(
            BottomNavItem("测量记录", onClick = {
                ActivityUtils.startActivity(Intent(context, BFHistoryActivity::class.java).putExtra("deviceId", deviceId))
            }),
            BottomNavItem("体重趋势", onClick = { DeviceAgentActivityNavigator.gotoMetricDetailActivity(context, "weight") }),
        ),
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
        NorveFenText222C_Bold("测量人", Modifier.padding(horizontal = 20.dp), fontSize = 16.sp)
        Spacer(Modifier.height(10.dp))
        // Selecting a chip passes that member to updateData, which is how the person being
        // measured is changed.
        FamilyChips(familyList.value, currFamily.value) { viewModel.updateData(it) }
        Spacer(Modifier.height(15.dp))
        Column(modifier = Modifier.padding(horizontal = 20.dp)) {
            // When isSync is true, a prompt to complete the member's profile, with an edit button,
            // is placed above the status text.
            if (isSync.value) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(12.dp))
                        .padding(15.dp)
                ) {
                    Text("完善测量人的性别、身高、年龄后才能计算体脂数据", color = textColor_999, fontSize = 14.sp)
                    Spacer(Modifier.height(10.dp))
                    NorvefenButtonBlue(Modifier.fillMaxWidth().height(40.dp), "去完善资料", enabled = true) {
                        // With no current member the button does nothing. The member is sent under
                        // fat_model as Serializable, so its class must implement Serializable or
                        // the cast throws.
                        currFamily.value?.let {
                            ActivityUtils.startActivity(Intent(context, BodyFatUserEditActivity::class.java).apply {
                                putExtra("fat_model", it as Serializable)
                            })
                        }
                    }
                }
                Spacer(Modifier.height(15.dp))
            }
            // State 0 is shown as an ongoing measurement and takes precedence over the connection
            // hint. Any other state shows the hint only while disconnected.
            if (currentState.value == 0) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(Modifier.size(18.dp), color = enabledButtonColor, strokeWidth = 2.dp)
                    Text("  测量中，请赤脚站上秤面保持不动", color = textColor_999, fontSize = 14.sp)
                }
            } else if (!isConnect.value) {
                Text("请赤脚站上秤面，设备亮屏后将自动连接", color = textColor_999, fontSize = 14.sp)
            }
            Spacer(Modifier.height(20.dp))
            // Reading the value into a local once lets the null check smart-cast data for the rest
            // of the block.
            val data = bodyFat.value
            if (data == null) {
                NorveFenText222C_13Sp_60T("暂无测量数据")
            } else {
                // A missing survey time is shown as an empty string.
                ScaleLatestTitle(data.surveyTime ?: "")
                Spacer(Modifier.height(15.dp))
                // The grade arguments keep their null defaults here, so only the values and units
                // are passed.
                ScaleBodyValues("${data.weight}", "${data.bmi}", "${data.fat}", "${data.muscle}")
                Spacer(Modifier.height(12.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    DeviceValueCard("水分", "${data.water}", "%")
                    DeviceValueCard("基础代谢", "${data.bmr}", "kcal")
                }
                Spacer(Modifier.height(20.dp))
                NorvefenButtonBlue(Modifier.fillMaxWidth().height(45.dp), "查看体脂报告", enabled = true) {
                    // The whole record is passed to the report screen under KEY_FAT_DATA.
                    ActivityUtils.startActivity(Intent(context, BFReportActivity::class.java).putExtra("KEY_FAT_DATA", data))
                }
            }
        }
        Spacer(Modifier.height(90.dp))
    }
}

/** "最近一次测量"标题与测量时间 */
@Composable
internal fun ScaleLatestTitle(time: String) {
    // Puts the title on the left and the time on the right, across the full width.
    Row(horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
        NorveFenText222C_Bold("最近一次测量", fontSize = 18.sp)
        NorveFenText222C_13Sp_60T(time)
    }
}

/** 体重、BMI、体脂率、肌肉量两行卡片，可附带各项评价 */
@Composable
internal fun ScaleBodyValues(
    weight: String?, bmi: String?, fat: String?, muscle: String?,
    weightGrade: String? = null, bmiGrade: String? = null, fatGrade: String? = null, muscleGrade: String? = null,
) {
    // Each grade goes to the card it belongs to, and BMI gets an empty unit. Cards are spaced 12
    // dp apart both within a row and between the two rows.
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        DeviceValueCard("体重", weight, "kg", weightGrade)
        DeviceValueCard("BMI", bmi, "", bmiGrade)
    }
    Spacer(Modifier.height(12.dp))
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        DeviceValueCard("体脂率", fat, "%", fatGrade)
        DeviceValueCard("肌肉量", muscle, "kg", muscleGrade)
    }
}
