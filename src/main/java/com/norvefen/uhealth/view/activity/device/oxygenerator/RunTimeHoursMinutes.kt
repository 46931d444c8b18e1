/*
 * Shows a run time, counted in minutes, as bold hours and minutes figures with unit labels; it
 * adds no container of its own, so the caller's layout places the pieces.
 */
package com.norvefen.uhealth.view.activity.device.oxygenerator

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold

@Composable
internal fun RunTimeHoursMinutes(currRunTime: Int) {
    // A value of -1 marks an unknown run time and shows a dash; otherwise 125 minutes shows 2
    // hours.
    NorveFenText222C_Bold(
        text = if (currRunTime == -1) "-" else {
            (currRunTime / 60).toString()
        },
        fontSize = 21.sp
    )
    Spacer(modifier = Modifier.width(3.dp))
    OxygenCardTimeUnit(unit = "小时")
    // The remainder gives the leftover minutes, so 125 shows 5.
    NorveFenText222C_Bold(
        text = if (currRunTime == -1) "-" else {
            (currRunTime % 60).toString()
        },
        fontSize = 21.sp
    )
    Spacer(modifier = Modifier.width(3.dp))
    OxygenCardTimeUnit(unit = "分钟")
}
