/*
 * Compose widgets that show one health reading on a fixed-size card: a title, a large bold value,
 * a grey unit and, in two of the cards, a white badge on a grade color. BodyTemperatureCard,
 * BodyTitleValueUnitCard, BodyTemperatureStatusCard and BFCard each wrap a Material3 Card with
 * 12dp corners and a light grey container around a Box. The Box stacks its children at fixed
 * offsets from the top-left corner, set by padding rather than by layout flow. Badge colors come
 * from getGradeColorByType and are parsed with toColorInt. The preview functions at the end render
 * each card with sample strings.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import com.seldalia.mydemo.ui.theme.textColor_222
import com.norvefen.uhealth.base.getGradeColorByType

@Composable
fun ChoseCard(text1:String,text2:String?=null,text3:String?=null){

}

@Composable
fun BodyTemperatureCard(value: String) {
    // Card is fixed at 160x150dp. The Box inside repeats that size so its align modifiers position
    // children against the full card area.
    Card(
        modifier = Modifier
            .size(160.dp, 150.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFF7F8FA)
        )
    ) {
        Box(
            modifier = Modifier
                .size(160.dp, 150.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The title is fixed as the temperature label and sits 20dp from the left and 25dp
            // from the top.
            Text(
                text = "体温",
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(horizontal = 20.dp, vertical = 25.dp),
                color = textColor_222,
                fontSize = 14.sp
            )
            // The value row starts 75dp from the top, below the title, and is placed independently
            // of the title's height.
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 20.dp, top = 75.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Bottom
            ) {
                // The value is shown exactly as the caller formatted it; no rounding or unit
                // conversion happens here.
                NorveFenText222C_Bold(
                    text = value,
                    fontSize = 35.sp
                )
                // The row bottom-aligns its children, and this 6dp bottom padding lifts the small
                // unit relative to the 35sp value.
                Text(
                    modifier = Modifier
                        .padding(start = 6.dp,bottom = 6.dp),
                    text = "°C",
                    color = Color(0xFF999999),
                    fontSize = 14.sp
                )

            }
        }
    }
}
/**
 * A smaller 94dp-tall card with a caller-supplied title and unit. Its value row starts at 52dp, so
 * it has less vertical room than the 150dp temperature card.
 */
@Composable
fun BodyTitleValueUnitCard(title:String,value: String,unit:String) {
    Card(
        modifier = Modifier
            .size(160.dp, 94.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFF7F8FA)
        )
    ) {
        Box(
            modifier = Modifier
                .size(160.dp, 94.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(horizontal = 20.dp, vertical = 20.dp),
                color = textColor_222,
                fontSize = 14.sp
            )
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 20.dp, top = 52.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Bottom
            ) {
                NorveFenText222C_Bold(
                    text = value,
                    fontSize = 16.sp
                )
                Text(
                    modifier = Modifier
                        .padding(start = 2.dp),
                    text = unit,
                    color = Color(0xFF999999),
                    fontSize = 14.sp
                )

            }
        }
    }
}

/**
 * Temperature card that adds a colored status badge after the value. exceptionType is the badge
 * text and exceptionTypeCode selects its color.
 */
@Composable
fun BodyTemperatureStatusCard(surveyValue: String, exceptionType: String, exceptionTypeCode: String) {
    Card(
        modifier = Modifier
            .size(160.dp, 94.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFF7F8FA)
        )
    ) {
        // This Box has no size modifier, so it wraps its children inside the 160x94dp card.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "体温",
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(horizontal = 20.dp, vertical = 20.dp),
                color = textColor_222,
                fontSize = 14.sp
            )
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 20.dp, top = 52.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The value is centered vertically with the unit and badge. Unlike the cards that
                // bottom-align, the unit here has no extra padding.
                NorveFenText222C_Bold(
                    text = surveyValue,
                    fontSize = 21.sp
                )
                Text(
                    text = "°C",
                    color = Color(0xFF999999),
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.width(3.dp))
                // Background is applied before padding, so the colored rounded area includes the
                // 4dp/2dp inset around the text. toColorInt throws IllegalArgumentException if the
                // string it is given is not a recognized color.
                Text(
                    modifier = Modifier
                        .background(Color(getGradeColorByType(exceptionTypeCode).toColorInt()), shape = RoundedCornerShape(3.dp))
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    text =exceptionType,
                    color = Color.White
                )
            }
        }
    }
}

/**
 * Card for a reading that may be absent. A missing value shows as "-" and hides the grade badge;
 * typeCode may be null and is passed straight to getGradeColorByType.
 */
@Composable
fun BFCard(title:String, value: String?, unit:String,type:String,typeCode:String?) {
    Card(
        modifier = Modifier
            .size(160.dp, 88.dp)
        ,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFF7F8FA)
        )
    ) {
        // Blank values and the literal "null" count as missing
        val realValue = value?.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(horizontal = 15.dp, vertical = 20.dp),
                color = textColor_222,
                fontSize = 14.sp
            )
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 15.dp, top = 46.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When realValue is null, a dash is drawn in place of the number, while the unit
                // is still shown.
                NorveFenText222C_Bold(
                    text = realValue ?: "-",
                    fontSize = 21.sp
                )
                Spacer(modifier = Modifier.width(3.dp))
                Text(
                    text = unit,
                    color = Color(0xFF999999),
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.width(3.dp))
            }
            // The color is resolved on every composition, including when the badge below is not
            // drawn.
            val gradeColor = getGradeColorByType(typeCode).toColorInt()
            // realValue is non-null only when it is already non-blank, so this check amounts to a
            // null test.
            if (!realValue.isNullOrBlank()) {
                // This overlay fills the card and is inset 20dp from the top and 15dp from the
                // right. The badge, aligned TopEnd inside it, sits 15dp from the right edge, level
                // with the title's 20dp top padding.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.TopEnd)
                        .padding(top = 20.dp, end = 15.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .background(color = Color(gradeColor), shape = RoundedCornerShape(3.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        text = type,
                        fontSize = 11.sp,
                        color = Color.White
                    )
                }
            }
        }
    }
}
@Preview(showBackground = false)
@Composable
fun BodyTemperatureCardPreView(){
    // Formatting 36.7f with "%.1f" gives "36.7". The default locale is used, so some locales
    // produce "36,7".
    val value =    "%.1f".format(36.7f)
    BodyTemperatureCard(value)
}
@Preview(showBackground = false)
@Composable
fun BodyTemperatureStatusCardPreView(){
    BodyTemperatureStatusCard("37.5","正常","1")
}
@Preview(showBackground = false)
@Composable
fun BodyTitleValueUnitCardPreView(){
    // Arguments bind by position: title "37.5", value "正常", unit "mmHg".
    BodyTitleValueUnitCard("37.5","正常","mmHg")
}
@Preview(showBackground = false)
@Composable
fun BFCardPreView(){
    // By position, the value is "58", the unit is "公斤", the badge text is "正常" and "mmHg" is the
    // type code given to getGradeColorByType.
    BFCard("体重","58","公斤","正常","mmHg")
}
