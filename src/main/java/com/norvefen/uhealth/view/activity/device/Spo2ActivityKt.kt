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

/**
 * Stateless page: it draws whatever mData it is given and keeps no state of its own. A null mData
 * shows placeholders in both cards. callback runs once for each press of the button.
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
        // Both cards use weight(1f), so they split the row width equally after the 15dp gap. They
        // stay the same height only while their contents keep the same layout, because the row
        // aligns them to the top.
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
                    // Bottom alignment lines up the small 14sp unit with the foot of the larger
                    // 21sp value rather than its top.
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // The string template turns the value into text, so 98 shows as "98". When
                        // mData is null, the Elvis operator shows "--" instead.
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
                        // Same fallback as the saturation value: "--" when mData is null.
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
        // This 10dp inset is added to the outer 20dp padding, so the hint sits 30dp from each
        // screen edge.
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
        // The button has a fixed 150x50dp size, so a longer label has to fit that width.
        NorvefenButtonBlueTwo(
            modifier = Modifier
                .width(150.dp)
                .height(50.dp),
            content = "查看曲线",
            callback = { callback() }
        )
    }

}
