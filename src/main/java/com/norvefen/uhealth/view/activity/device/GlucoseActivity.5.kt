package com.norvefen.uhealth.view.activity.device

import android.graphics.Color
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seldalia.mydemo.ui.theme.TextColor_222
import com.norvefen.uhealth.base.getGradeColorByType
import com.norvefen.uhealth.view.compose.widgets.NorveFenChart
import com.norvefen.uhealth.view.compose.widgets.NorveFenDeviceDetailsAIFlow
import com.norvefen.uhealth.view.compose.widgets.NorveFenPullDownHint
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import com.norvefen.uhealth.view.compose.widgets.NorveFenText_999C_12Sp
import com.norvefen.uhealth.viewModel.model.ChartVoModel
import unnamed.DeviceInformationBean

// The GlucosePage3 screen: the measurement header, the survey values, the chart and the AI flow section.
@Composable
fun GlucosePage3(
    vo: DeviceInformationBean.PulseRateVo?,
    model: ChartVoModel?,
    aiContent: String?,
    aiFlag: Boolean,
    callback: () -> Unit,
) {
    // Kotlin templates print null as "null", so a missing vo gives the title "null null null".
    val title = "${vo?.meaDate} ${vo?.dayWeek} ${vo?.meaTime}"
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 0.dp)
    ) {
        NorveFenPullDownHint()
        Spacer(modifier = Modifier.height(25.dp))
        Text(text = title, color = TextColor_222, fontSize = 13.sp)
        Spacer(modifier = Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.Bottom) {
            val surveyValue = vo?.surveyValue ?: ""
            // With a null vo or field, toString() gives the text "null", not an empty string, and
            // that text is what reaches getGradeColorByType.
            val exceptionType = vo?.exceptionType.toString()
            val exceptionTypeCode = vo?.exceptionTypeCode.toString()
            NorveFenText222C_Bold(surveyValue, fontSize = 30.sp)
            Spacer(modifier = Modifier.width(3.dp))
            NorveFenText_999C_12Sp("mmol/L", Modifier.padding(bottom = 4.dp))
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = vo?.surveyPoint.toString(),
                modifier = Modifier.padding(bottom = 4.dp),
                color = TextColor_222,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.width(6.dp))
            // Color.parseColor throws IllegalArgumentException when the string from
            // getGradeColorByType is not a colour it can parse.
            Text(
                text = exceptionType,
                modifier = Modifier.padding(bottom = 4.dp),
                color = ComposeColor(Color.parseColor(getGradeColorByType(exceptionTypeCode))),
                fontSize = 12.sp
            )
        }
        model?.let {
            // Value picked on the chart, shown in the chart label
            var selectedValue by remember { mutableStateOf("") }
            Spacer(modifier = Modifier.height(20.dp))
            // The label is "mmol/L" until a point is picked, then, for example, "5.6mmol/L".
            NorveFenChart(
                it,
                0f,
                17f,
                selectedValue + "mmol/L",
                remember { { x: Float?, _: Float? -> selectedValue = (x ?: "").toString() } }
            )
        } ?: Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(210.dp)
        ) {
        }
        Spacer(modifier = Modifier.height(20.dp))
        Box(modifier = Modifier.fillMaxWidth()) {
            NorveFenDeviceDetailsAIFlow(aiContent, aiFlag, Modifier.align(Alignment.Center)) {
                callback()
            }
        }
        Spacer(modifier = Modifier.height(15.dp))
        Spacer(modifier = Modifier.height(65.dp))
    }
}
