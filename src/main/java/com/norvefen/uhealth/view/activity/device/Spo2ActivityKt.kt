/*
 * Two Compose screens for a blood oxygen measurement. Spo2Page1 shows the live saturation and
 * pulse rate from a BloodOxygenData, and its button hands control back to the caller through
 * callback. Spo2Page2 shows a stored result from a PulseRateVo, with a chart, a reference text and
 * a link that opens a web report. Spo2Page2 holds one piece of local state, selectedTab, and its
 * shown value, unit, grade label, chart, reference text and report link are all picked from that
 * index on each recomposition. Neither screen loads data: everything arrives as parameters, and
 * missing values render as placeholders.
 */
package com.norvefen.uhealth.view.activity.device

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seldalia.mydemo.ui.theme.TextColor_222
import com.seldalia.mydemo.ui.theme.TextColor_999
import com.norvefen.bluetooth.le.device.oxi.BloodOxygenData
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import com.norvefen.uhealth.view.compose.widgets.NorvefenButtonBlueTwo
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.seldalia.mydemo.ui.theme.textColor_222
import com.norvefen.uhealth.BuildConfig
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseWebActivity
import com.norvefen.uhealth.base.getGradeColorByType
import com.norvefen.uhealth.base.otherwise
import com.norvefen.uhealth.base.toDefaultEither
import com.norvefen.uhealth.base.toast
import com.norvefen.uhealth.base.yes
import com.norvefen.uhealth.view.compose.widgets.BoChartDataMock
import com.norvefen.uhealth.view.compose.widgets.BoChartViewPreview
import com.norvefen.uhealth.view.compose.widgets.NorveFenDeviceDetailsAIFlow
import com.norvefen.uhealth.view.compose.widgets.NorveFenPullDownHint
import com.norvefen.uhealth.view.compose.widgets.NorveFenTowLabelButton
import com.norvefen.uhealth.view.compose.widgets.NorveFenText_999C_12Sp
import com.norvefen.uhealth.viewModel.model.ChartVoModel
import unnamed.DeviceInformationBean

/**
 * When mData is null, both readings show "--"; the screen does not navigate itself and only calls
 * callback from its button.
 */
@Composable
fun Spo2Page1(mData: BloodOxygenData?, callback: () -> Unit) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 20.dp, bottom = 0.dp, start = 20.dp, end = 20.dp
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(15.dp))
        // Each Card has weight(1f), so the two cards split the row width equally around the 15dp
        // spacer, whatever their content.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            //血氧饱和度
            Card(
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color(0xfff7f8fa))
            ) {
                Column(
                    modifier = Modifier.padding(
                        horizontal = 20.dp, vertical = 25.dp
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "血氧饱和度",
                        color = TextColor_222,
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.height(36.dp))
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // The template turns the value into text; a null mData or a null
                        // saturation both yield "--".
                        NorveFenText222C_Bold(
                            text = "${mData?.saturation ?: "--"}",
                            fontSize = 21.sp
                        )
                        Spacer(modifier = Modifier.width(3.dp))
                        Text(
                            text = "%",
                            color = TextColor_999,
                            fontSize = 14.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(15.dp))
                }
            }
            Spacer(modifier = Modifier.width(15.dp))
            //脉率
            Card(
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color(0xfff7f8fa))
            ) {
                Column(
                    modifier = Modifier.padding(
                        horizontal = 20.dp, vertical = 25.dp
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "脉率",
                        color = TextColor_222,
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.height(36.dp))
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        NorveFenText222C_Bold(
                            text = "${mData?.pulseRate ?: "--"}",
                            fontSize = 21.sp
                        )
                        Spacer(modifier = Modifier.width(3.dp))
                        Text(
                            text = "次/分",
                            color = TextColor_999,
                            fontSize = 14.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(15.dp))
                }
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        Column(
            modifier = Modifier.padding(
                horizontal = 10.dp, vertical = 0.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NorveFenText222C_Bold(
                text = "如需结束测量，请取下指夹稍做等候，即可开始AI数据解读",
                fontSize = 18.sp
            )
        }
        Spacer(modifier = Modifier.height(50.dp))
        // The button has a fixed 150x50dp size, and each click calls callback once.
        NorvefenButtonBlueTwo(
            modifier = Modifier
                .width(150.dp)
                .height(50.dp),
            text = "查看曲线",
            onClick = { callback() }
        )
    }

}

/**
 * The chart models only decide whether a chart is drawn; the chart points come from the path
 * strings on vo. The suggest strings are appended to BuildConfig.ws_url to form report links.
 */
@Composable
fun Spo2Page2(
    vo: DeviceInformationBean.PulseRateVo?,
    oValueChartModel: ChartVoModel?,
    pulseChartModel: ChartVoModel?,
    boRef: String?,
    pulseRef: String?,
    boAISuggest: String?,
    pulseAISuggest: String?,
) {
    val context = LocalContext.current
    // Tab 0 is SpO2 and tab 1 is pulse rate, matching the label order passed to
    // NorveFenTowLabelButton. The value is remembered across recompositions.
    var selectedTab by remember { mutableStateOf(0) } // state for active tab
    // Each missing part becomes an empty string, so a null vo gives a line of just two spaces, and
    // a date with no week or time gives the date plus two trailing spaces.
    val dateTime = "${vo?.meaDate ?: ""} ${vo?.dayWeek ?: ""} ${vo?.meaTime ?: ""}"

    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NorveFenPullDownHint()
        Spacer(modifier = Modifier.height(25.dp))
        Text(
            text = dateTime,
            color = textColor_222,
            fontSize = 13.sp
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // Tab 0 reads surveyValue and tab 1 reads pulse, each falling back to "--" when vo or
            // the field is null.
            val num = if (selectedTab == 0) {
                "${vo?.surveyValue ?: "--"}"
            } else {
                "${vo?.pulse ?: "--"}"
            }

            val unit = if (selectedTab == 0)  "%" else "次/分"

            // toString() on a nullable value returns the text "null" when vo or the field is null,
            // so the label never receives a Kotlin null.
            val exceptionType = if (selectedTab == 0) vo?.exceptionType.toString() else vo?.pulseExceptionType.toString()

            // The code is mapped by getGradeColorByType and then parsed by
            // android.graphics.Color.parseColor, which throws if the returned string is not a
            // colour format it accepts, such as #RRGGBB.
            val exceptionTypeCode = if (selectedTab == 0) vo?.exceptionTypeCode.toString() else vo?.pulseExceptionTypeCode.toString()

            NorveFenText222C_Bold(num, fontSize = 30.sp)

            Spacer(modifier = Modifier.width(3.dp))
            NorveFenText_999C_12Sp(modifier = Modifier.padding(bottom = 4.dp), text = unit)
            Spacer(modifier = Modifier.width(6.dp))

            Text(
                modifier = Modifier.padding(bottom = 4.dp),
                text = exceptionType,
                color = Color(android.graphics.Color.parseColor(getGradeColorByType(exceptionTypeCode))),
                fontSize = 12.sp
            )
        }

        // On tab 0 the SpO2 chart appears only when oValueChartModel is non-null; the model itself
        // is not passed to the chart, which is built from lineSpoPath or from an empty string when
        // vo or the path is missing.
        if (selectedTab == 0) {
            if (oValueChartModel!= null){
                var pdfUrl by remember{
                    mutableStateOf("")
                }
                Spacer(Modifier.height(20.dp))
                BoChartViewPreview(covertData = BoChartDataMock.covertData(vo?.lineSpoPath ?: ""))

            }
        }else if (selectedTab == 1) {
            if (pulseChartModel != null) {
                var pdfUrl by remember{
                    mutableStateOf("")
                }
                Spacer(Modifier.height(20.dp))
                // The pulse chart overrides the widget's defaults: axis 40 to 120, good band 60 to
                // 100, dragging enabled, an empty unit, the pulse tag icon and the tag "Pr". The
                // SpO2 chart above uses the defaults.
                BoChartViewPreview(
                    covertData = BoChartDataMock.covertData(vo?.lineHeartPath ?: ""),
                    canDrag = true,
                    minValue = 40,
                    maxValue = 120,
                    unit = "",
                    iconRes = R.drawable.ic_bo_pulse_chart_tag_img,
                    goodMin = 60,
                    goodMax = 100,
                    tag = "Pr"
                )

            }
        }

        Spacer(Modifier.height(30.dp))

        // The label order fixes the index: "血氧" is 0 and "脉率" is 1. Writing selectedTab here
        // recomposes every part above and below that reads it.
        NorveFenTowLabelButton( "血氧",  "脉率", selectedTab) {
            selectedTab = it
        }

        // The reference text follows the same tab choice as the value, so boRef and pulseRef are
        // never shown together.
        val ref = if (selectedTab == 0) boRef else pulseRef

        Spacer(Modifier.height(20.dp))
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // The chat button shows only when the selected tab's suggest string is non-blank. The
            // click handler checks the selected tab again, so the link it opens always matches the
            // tab that is showing.
            NorveFenDeviceDetailsAIFlow(text = ref, showChatBtn = if (selectedTab == 0) !boAISuggest.isNullOrBlank() else !pulseAISuggest.isNullOrBlank(), modifier =  Modifier.align(Alignment.Center)) {
                if (selectedTab == 0) {
                    // With boAISuggest null, webUrl is just ws_url, so the blank check below fails
                    // only when ws_url and the suggest are both blank; for example, a blank ws_url
                    // with suggest "abc" still gives the non-blank "abc".
                    val webUrl = "${BuildConfig.ws_url}${boAISuggest ?: ""}"
                    webUrl.isNotBlank()
                        .toDefaultEither("webUrl")
                        .yes {
                            // The yes branch opens BaseWebActivity with the report link, and the
                            // otherwise branch shows a toast instead of navigating.
                            val intent = Intent(
                                context,
                                BaseWebActivity::class.java
                            )
                            // These string keys ("url", "title", "isHaveShare") are the only data
                            // handed to BaseWebActivity; renaming a key here alone changes what
                            // that activity receives.
                            intent.putExtra("url", webUrl)
                            intent.putExtra("title", "血氧报告")
                            intent.putExtra("isHaveShare", true)
                            // context comes from LocalContext.current, read once at the top of the
                            // composable, so the launch uses whatever context hosts this
                            // composition.
                            context.startActivity(intent)

                        }
                        .otherwise {
                            context.toast("血氧报告解读 URL 为空")
                        }
                } else {
                    // The pulse branch repeats the SpO2 flow with pulseAISuggest, the title "脉率报告"
                    // and its own toast text; a change to one branch usually has to be made in the
                    // other as well.
                    val webUrl = "${BuildConfig.ws_url}${pulseAISuggest ?: ""}"
                    webUrl.isNotBlank()
                        .toDefaultEither("webUrl")
                        .yes {
                            val intent = Intent(context, BaseWebActivity::class.java)
                            intent.putExtra("url", webUrl)
                            intent.putExtra("title", "脉率报告")
                            intent.putExtra("isHaveShare", true)
                            context.startActivity(intent)
                        }
                        .otherwise {
                            context.toast("脉率报告解读 URL 为空")
                        }
                }
            }
        }

        // The two spacers together leave an 80dp gap at the bottom of the column.
        Spacer(Modifier.height(15.dp))
        Spacer(Modifier.height(65.dp))
    }
}
