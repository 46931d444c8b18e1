package com.norvefen.uhealth.view.activity.device.oxygenerator

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.viewinterop.AndroidView

/** 血氧面积图（近15分钟），height 为像素高度 */
@Composable
fun OxygenPlantChartOxiArea(dataList: List<Int>, height: Int, modifier: Modifier = Modifier) {
    val h = with(LocalDensity.current) { height.toDp() }
    AndroidView(
        factory = { OxiAreaChartView(it) },
        modifier = modifier.fillMaxWidth().height(h),
        update = { it.setData(dataList) }
    )
}

/** 脉率面积图（近15分钟），height 为像素高度 */
@Composable
fun OxygenPlantChartPulseArea(dataList: List<Int>, height: Int, modifier: Modifier = Modifier) {
    val h = with(LocalDensity.current) { height.toDp() }
    AndroidView(
        factory = { PulseAreaChartView(it) },
        modifier = modifier.fillMaxWidth().height(h),
        update = { it.setData(dataList) }
    )
}
