/*
 * Draws a read-only position marker on a 60–210 scale: a Material 3 Slider with enabled set to
 * false, an empty track, and a thumb made of a coloured text label above a triangle pointer. The
 * caller's value only decides where the thumb sits. Because the slider is disabled it ignores
 * drags, so onValueChange is passed through but touch does not fire it. The label colour comes
 * from getGradeColorByType on exceptionTypeCode, parsed by android.graphics.Color.parseColor. The
 * two previews wrap the widget with a remembered value of 160.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.getGradeColorByType

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun CustomSlider(
    value: Float,
    exceptionType: String,
    exceptionTypeCode: String,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {

    androidx.compose.material3.Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = false,
        valueRange = 60f..210f,
        thumb = {
            // Label tinted by the grade colour, with a pointer below it
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val color = getGradeColorByType(exceptionTypeCode)
                // parseColor throws IllegalArgumentException for a string it cannot read as a
                // colour, such as one not in #RRGGBB or #AARRGGBB form, so getGradeColorByType
                // must return a parseable value for every code passed in.
                val colorInt: Int = android.graphics.Color.parseColor(color)
                Text(
                    text = exceptionType,
                    modifier = Modifier
                        .background(
                            color = Color(colorInt),
                            shape = RoundedCornerShape(3.dp)
                        )
                        .padding(horizontal = 4.dp),
                    color = Color.White,
                    fontSize = 11.sp
                )
                Spacer(modifier = Modifier.height(6.dp))
                Image(
                    painter = painterResource(id = R.mipmap.icon_triangle),
                    contentDescription = ""
                )
                // This spacer makes the thumb taller below the pointer, which moves the visible
                // label and pointer relative to the slider's centre line.
                Spacer(modifier = Modifier.height(50.dp))
            }
       },
        track = { }
    )
}

@Preview
@Composable
fun IndicatorWithLabel() {
    // The value is kept in remembered state so the lambda below could move the thumb, but the
    // disabled slider does not call it on touch.
    val value = remember { mutableStateOf(160f) }
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CustomSlider(value = value.value, onValueChange = {
            value.value = it
        }, exceptionType = "", exceptionTypeCode = ""
        )
    }
}

@Preview(backgroundColor = 0xffff2342, showBackground = true, widthDp = 400, heightDp = 48)
@Composable
fun IndicatorWithLabelPreView() {
    Box(modifier = Modifier.background(Color.White)) {
        IndicatorWithLabel()
    }
}
