/*
 * Shows live blood-oxygen and pulse readings from a ring-type oximeter in Compose. The screen
 * composable sets the Bluetooth view model's device type once, then collects the connection state,
 * the device title, the current readings and the reading histories as Compose state, so every new
 * emission recomposes the screen. While connected it passes those values to PulseOximeterPage1,
 * which draws a value header and a chart for each measure. While disconnected it shows
 * UseGuidePage instead.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter.screen

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.norvefen.uhealth.utils.KotlinUtils
import com.norvefen.uhealth.view.activity.device.oxygenerator.OxygenPlantChartOxiArea
import com.norvefen.uhealth.view.activity.device.oxygenerator.OxygenPlantChartPulseArea
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.PulseOximeterViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel
import com.norvefen.uhealth.view.compose.widgets.TitleBarClose
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold

@Composable
fun BloodOxygenRingRealTimeDataScreen(
    controller: NavController? = null,
    deviceModel: String? = null,
    bluetoothViewModel: NorveFenDeviceDetailBluetoothViewModel,
    viewModel: PulseOximeterViewModel
) {
    val context = LocalContext.current
    // Keyed on Unit, so initDeviceType runs only on first composition and is not repeated on
    // recomposition.
    LaunchedEffect(Unit) {
        bluetoothViewModel.initDeviceType("OXYRING")
    }
    // Each collectAsState subscription makes this composable recompose whenever its flow emits,
    // and isConnect alone decides which branch below is shown.
    val isConnect by bluetoothViewModel.isBluetoothConnect.collectAsState()
    val modelAndName by bluetoothViewModel.deviceModelAndName.collectAsState()
    val bload by viewModel.bload.collectAsState()
    val heartRate by viewModel.heartRate.collectAsState()
    val bloadList by viewModel.bloadList.collectAsState()
    val heartRateList by viewModel.heartRateList.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F8FA))
    ) {
        // Fall back to the connected device's model and name when no title is given
        val title = deviceModel ?: modelAndName
        // The close action finishes the hosting activity; the controller parameter is not used
        // here.
        TitleBarClose(title = title) {
            (context as Activity).finish()
        }
        // Switches the whole content area, so connecting replaces the guide with live data and a
        // disconnect brings the guide straight back.
        if (isConnect) {
            PulseOximeterPage1(
                bloodOxygen = bload,
                heartRate = heartRate,
                bloodOxygenHistory = bloadList,
                heartRateHistory = heartRateList
            )
        } else {
            UseGuidePage()
        }
    }
}

@Composable
fun PulseOximeterPage1(
    bloodOxygen: Int,
    heartRate: Int,
    bloodOxygenHistory: List<Int>,
    heartRateHistory: List<Int>
) {
    // Stateless: it renders only the values passed in, so the caller owns every update. Two
    // matching sections follow, blood oxygen first and then pulse rate, each made of a header row
    // and a chart.
    Column {
        Spacer(modifier = Modifier.height(30.dp))
        Column(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = 0.dp,
                    end = 20.dp,
                    bottom = 0.dp
                )
        ) {
            // SpaceBetween pushes the label to the start edge and the value group to the end edge.
            // Bottom alignment, plus 3dp of bottom padding on the smaller texts, lines those texts
            // up near the base of the 40sp number.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                NorveFenText222C(text = "血氧", modifier = Modifier.padding(bottom = 3.dp), fontSize = 14.sp)
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // The number is formatted by KotlinUtils.formatNumberOrDash rather than by
                    // toString, so any placeholder display is decided there.
                    NorveFenText222C_Bold(text = KotlinUtils.formatNumberOrDash(bloodOxygen), fontSize = 40.sp)
                    NorveFenText222C(text = "%", modifier = Modifier.padding(bottom = 3.dp))
                }

            }
            Spacer(modifier = Modifier.height(15.dp))
            // The full history list is passed again on each recomposition, so the chart always
            // reflects the latest list emitted by the view model.
            OxygenPlantChartOxiArea(
                dataList = bloodOxygenHistory,
                height = 900,
            )
            Spacer(modifier = Modifier.height(20.dp))

            Spacer(modifier = Modifier.height(30.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                NorveFenText222C(text = "脉率", modifier = Modifier.padding(bottom = 3.dp), fontSize = 14.sp)
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Same layout as the blood-oxygen header, with the pulse value formatted by
                    // the same helper.
                    NorveFenText222C_Bold(text = KotlinUtils.formatNumberOrDash(heartRate), fontSize = 40.sp)
                    NorveFenText222C(text = "次/分", modifier = Modifier.padding(bottom = 3.dp))
                }

            }
            Spacer(modifier = Modifier.height(15.dp))
            // Draws the pulse history with the same height argument as the blood-oxygen chart, so
            // the two charts get matching size settings.
            OxygenPlantChartPulseArea(
                dataList = heartRateHistory,
                height = 900,
            )
            Spacer(modifier = Modifier.height(15.dp))

            Spacer(modifier = Modifier.height(65.dp))
        }

    }
}
