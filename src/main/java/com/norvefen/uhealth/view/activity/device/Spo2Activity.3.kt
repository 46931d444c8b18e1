package com.norvefen.uhealth.view.activity.device

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seldalia.mydemo.ui.theme.textColor_222
import com.seldalia.mydemo.ui.theme.textColor_999
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.compose.widgets.BoChartViewPreview
import com.norvefen.uhealth.view.compose.widgets.TitleBar
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_13Sp_60T
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold

// Data display screen: title bar, measurement time, and the latest saturation and
// pulse rate readings, each followed by its chart.
@Composable
fun Spo2Page5(
    pulseRates: MutableList<Int>,
    saturation: MutableList<Int>,
    time: String,
    callback: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            // Consumes clicks so they don't reach the content underneath
            .clickable(interactionSource = null, indication = null) {}
            .background(Color.White)
            .padding(start = 20.dp, end = 20.dp, bottom = 25.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Only the left action is forwarded to callback. The empty right text and the no-op
        // callback1 leave the right side without an action.
        TitleBar(title = "数据展示", rightText = "", callback = {
            callback.invoke()
        }, callback1 = {})

        Spacer(modifier = Modifier.height(15.dp))

        NorveFenText222C_13Sp_60T("本次测量时间: $time")
        Spacer(modifier = Modifier.height(12.dp))

        // Bottom alignment keeps the 14sp label and unit level with the bottom of the 35sp value,
        // not centred on it.
        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(text = "血氧饱和度", color = textColor_222, fontSize = 14.sp)
            Spacer(modifier = Modifier.width(10.dp))
            Row(
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The last element is taken as the latest reading, and an empty list shows "--"
                // instead of throwing.
                NorveFenText222C_Bold(
                    text = "${saturation.lastOrNull() ?: "--"}",
                    fontSize = 35.sp
                )
                Spacer(modifier = Modifier.width(3.dp))
                Text(text = "%", color = textColor_999, fontSize = 14.sp)
            }
        }
        Spacer(modifier = Modifier.height(15.dp))

        // Only two arguments are given, so every other chart parameter takes its default value.
        BoChartViewPreview(list = saturation, false)
        Spacer(modifier = Modifier.height(40.dp))

        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(text = "脉率", color = textColor_222, fontSize = 14.sp)
            Spacer(modifier = Modifier.width(10.dp))
            Row(
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The pulse rate follows the same rule as saturation: the last value is shown, or
                // "--" when the list is empty.
                NorveFenText222C_Bold(
                    text = "${pulseRates.lastOrNull() ?: "--"}",
                    fontSize = 35.sp
                )
                Spacer(modifier = Modifier.width(3.dp))
                Text(text = "次/分", color = textColor_999, fontSize = 14.sp)
            }
        }
        Spacer(modifier = Modifier.height(30.dp))

        // These arguments are positional, so their order must match the parameter list of
        // BoChartViewPreview. The tag image and "Pr" replace the defaults that the saturation
        // chart uses.
        BoChartViewPreview(
            list = pulseRates,
            false,
            40,
            120,
            "",
            R.drawable.ic_bo_pulse_chart_tag_img,
            60,
            100,
            "Pr"
        )
    }
}
