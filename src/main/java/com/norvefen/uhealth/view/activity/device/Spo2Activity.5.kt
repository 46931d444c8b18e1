package com.norvefen.uhealth.view.activity.device

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norvefen.bluetooth.le.device.oxi.BloodOxygenData
import com.norvefen.uhealth.view.compose.widgets.BodyTitleValueUnitCard
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_13Sp_60T
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import com.norvefen.uhealth.view.compose.widgets.NorvefenButtonBlue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows one oximeter reading with two actions. This screen never saves anything itself: keeping or
 * discarding the reading is left to the two callbacks.
 */
@Composable
fun Spo2Page4(data: BloodOxygenData?, noRecordingClick: () -> Unit, confirmRecordClick: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(25.dp))
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 0.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            NorveFenText222C_Bold(text = "本次测量结果", fontSize = 18.sp)
            // The time is read from the clock each time this composes, not taken from data, so a
            // recomposition can move it forward. It uses the device's default locale and time
            // zone, giving e.g. "2024-05-01 09:30".
            NorveFenText222C_13Sp_60T(
                text = "测量时间: ${
                    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(
                        Date())
                }"
            )
        }
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 15.dp, end = 20.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            // When data is null, the safe call makes toString() return the literal text "null", so
            // both cards then show "null" rather than a blank value.
            BodyTitleValueUnitCard(title = "血氧饱和度", value = data?.saturation.toString(), unit = "%")
            Spacer(modifier = Modifier.width(15.dp))
            BodyTitleValueUnitCard(title = "脉率", value = data?.pulseRate.toString(), unit = "次/分")
        }

        Spacer(modifier = Modifier.height(35.dp))
        Row(modifier = Modifier
            .padding(horizontal = 25.dp, vertical = 0.dp)
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            // This button is outlined with a grey border, while the confirm button is filled.
            NorvefenButtonBlue(modifier = Modifier
                .width(150.dp)
                .height(50.dp), text = "不记录", showStroke = true, borderColor = Color(0xFFCCCCCC), onClick = { noRecordingClick() })

            NorvefenButtonBlue(modifier = Modifier
                .width(150.dp)
                .height(50.dp), text = "确认记录", isFill = true, onClick = { confirmRecordClick() })

        }
    }

}
