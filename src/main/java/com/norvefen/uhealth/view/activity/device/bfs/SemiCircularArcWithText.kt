/*
 * Draws circular gauge composables for a weight reading. SemiCircularArcWithText draws a
 * single-colour 270° ring with the value and labels centred inside it.
 * SemiCircularArcWithIndicator splits the same sweep into one coloured segment per
 * SemiCircularArcData entry and places a small rotated triangle at the segment whose name matches
 * the selected entry, with the value and the selected name shown below the ring. Legend lays the
 * same list out as dots with names, so passing one list to both keeps colours aligned.
 */
package com.norvefen.uhealth.view.activity.device.bfs

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.seldalia.mydemo.ui.theme.textColor_999
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.compose.widgets.NorveFenText
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold

import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * 上半圆盘体脂仪
 */
@Composable
fun SemiCircularArcWithText(
    modifier: Modifier = Modifier,
    value: String,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.matchParentSize()) {
            // Compose measures angles clockwise from three o'clock, so starting at 135° and
            // sweeping 270° runs from lower-left over the top to lower-right, leaving a 90°
            // opening at the bottom. With no topLeft or size the arc fills the whole canvas, so a
            // non-square box stretches it into an ellipse.
            drawArc(
                color = Color(0x2B08CFEB),
                startAngle = 135f,
                sweepAngle = 270f,
                useCenter = false,
                style = Stroke(
                    width = 14.dp.toPx(), cap = StrokeCap.Round
                )
            )
        }

        // The Box's centre alignment places this text block in the middle of the ring.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            NorveFenText222C_Bold(text = value, fontSize = 38.sp)
            NorveFenText(text = "kg", color = textColor_999, fontSize = 15.sp)
            Spacer(modifier = Modifier.height(10.dp))
            NorveFenText222C_Bold(text = "体重", fontSize = 15.sp)
        }
    }
}

/**
 * 上半圆盘 - 带有指示器的圆弧
 */
@Composable
fun SemiCircularArcWithIndicator(
    modifier: Modifier = Modifier,
    value: String,
    dataList: List<SemiCircularArcData>, // 圆弧数据
    data: SemiCircularArcData? = null,   // 选择的圆弧数据
) {
    // The ring's Box takes whatever height the text column below leaves, through weight(1f).
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = modifier){
        val strokeWidth = 14.dp  // 弧的厚度
        // Each entry gets an equal share of the 270° sweep; with four entries each segment spans
        // 67.5°.
        val gapAngle = 270f / dataList.size // 每段的弧度

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            Canvas(modifier = Modifier.matchParentSize()) {
                // Drawing inside a d×d square centred in the canvas keeps the ring circular even
                // when the box is not square. Round caps extend each segment by half the stroke
                // width, so neighbouring segments overlap at their joins.
                val d = size.minDimension
                dataList.forEachIndexed { index: Int, data: SemiCircularArcData ->
                    drawArc(
                        color = data.color,
                        startAngle = 135f + index * gapAngle,
                        sweepAngle = gapAngle,
                        useCenter = false,
                        topLeft = Offset((size.width - d) / 2, (size.height - d) / 2),
                        size = Size(d, d),
                        style = Stroke(
                            width = strokeWidth.toPx(), cap = StrokeCap.Round
                        )
                    )
                }
            }

            // Selection is matched by name, not by colour or identity, and the first entry with
            // that name wins; -1 leaves the pointer out.
            val position: Int = dataList.indexOfFirst { it.name == data?.name }
            if (position >= 0) {
                BoxWithConstraints(modifier = Modifier.matchParentSize()) {
                    val radius = minOf(this.maxWidth, this.maxHeight) / 2
                    // The pointer aims at the middle of its segment: for position 1 of 4 this is
                    // 135 + 67.5 + 33.75 = 236.25°. This local shadows the value parameter only
                    // inside this block.
                    val value: Float = 135f + position * gapAngle + gapAngle / 2
                    val rad = Math.toRadians(value.toDouble())
                    val density = LocalDensity.current
                    // The radius is pulled in by half the stroke plus 3dp, so the pointer sits
                    // just inside the ring's inner edge. This matches the Canvas radius only while
                    // both use the same box's smaller side.
                    val r = with(density) { radius.toPx() - strokeWidth.toPx() / 2 - 3.dp.toPx() }
                    // x and y are pixel offsets from the centre, with y growing downward. At
                    // 236.25° cos ≈ -0.56 and sin ≈ -0.83, so the pointer moves up and to the
                    // left.
                    val x = cos(rad).toFloat() * r
                    val y = r * sin(rad).toFloat()
                    // The offset is applied after centring. The rotation follows the segment angle
                    // plus a fixed 45°, so the image turns with its position around the ring.
                    Image(
                        painter = painterResource(id = R.mipmap.icon_triangle),
                        contentDescription = "pointer",
                        modifier = Modifier
                            .size(14.dp)
                            .align(alignment = Alignment.Center)
                            .offset { IntOffset(x.roundToInt(), y.roundToInt()) }
                            .rotate(value + 45f))
                }
            }
        }

        // 中间文字
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            NorveFenText222C_Bold(text = value, fontSize = 38.sp)
            NorveFenText(text = "kg", color = textColor_999, fontSize = 15.sp)
            Spacer(modifier = Modifier.height(10.dp))
            // With no selection the label shows "--" in white.
            val s = if (data != null) data.name else "--"
            val textColor = if (data != null) data.color else Color.White
            Text(text = s, color = textColor, fontSize =  15.sp, fontWeight = FontWeight.Bold)
        }
    }
}

// 表示圆弧的颜色表
@Composable
fun Legend(dataList: List<SemiCircularArcData>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Entries keep list order and share the row's width evenly.
        dataList.forEach { data ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Canvas(modifier = Modifier.size(8.dp)) {
                    drawCircle(color = data.color)
                }
                Spacer(modifier = Modifier.size(4.dp))
                NorveFenText(text = data.name, color = textColor_999, fontSize = 12.sp)
            }
        }
    }
}

/**
 * Padding after size leaves 160dp for the gauge inside a 200dp square.
 */
@Preview(widthDp = 300, heightDp = 300)
@Composable
fun SemiCircularArcPreview() {
    SemiCircularArcWithText(modifier = Modifier
        .size(200.dp, 200.dp)
        .padding(20.dp), value = "90.5")
}

@Preview(widthDp = 300, heightDp = 300)
@Composable
fun SemiCircularArcWithIndicatorPreview() {
    SemiCircularArcWithIndicator(modifier = Modifier
        .size(200.dp, 200.dp)
        .padding(20.dp), value = "90.5", dataList = listOf(
        SemiCircularArcData("过低", Color(0xFFF8D110)),
        SemiCircularArcData("正常", Color(0xFF7CD313)),
        SemiCircularArcData("超重", Color(0xFFFAA115)),
        SemiCircularArcData("肥胖", Color(0xFFF85757))
    ), data = SemiCircularArcData("正常", Color(0xFF7CD313)))
}

@Preview(widthDp = 300, heightDp = 300)
@Composable
fun SemiCircularArcWithIndicatorNormalPreview() {
    val list = listOf(
        SemiCircularArcData("过低", Color(0xFFF8D110)),
        SemiCircularArcData("正常", Color(0xFF7CD313)),
        SemiCircularArcData("超重", Color(0xFFFAA115)),
        SemiCircularArcData("肥胖", Color(0xFFF85757))
    )
    // One list is passed to both gauge and legend, so segment colours and legend dots correspond.
    Column(horizontalAlignment = Alignment.Start) {
        SemiCircularArcWithIndicator(
            modifier = Modifier
                .size(200.dp, 200.dp)
                .padding(20.dp), value = "65.0", dataList = list,
            data = SemiCircularArcData("正常", Color(0xFF7CD313))
        )
        Spacer(modifier = Modifier.height(20.dp))
        Legend(list)
    }
}
