/*
 * Shows a timer setting, counted in minutes, as bold hours and minutes figures with unit labels,
 * laid out by the caller.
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
internal fun TimingHoursMinutes(timing: Int) {
    // Zero is treated as no timer and shows a dash; otherwise 90 minutes shows 1 hour.
    NorveFenText222C_Bold(
        text = if (timing == 0) "-" else {
            (timing / 60).toString()
        },
        fontSize = 21.sp
    )
    Spacer(modifier = Modifier.width(3.dp))
    OxygenCardTimeUnit(unit = "小时")
    // The remainder gives the leftover minutes, so 90 shows 30, and zero again shows a dash.
    NorveFenText222C_Bold(
        text = if (timing == 0) "-" else {
            (timing % 60).toString()
        },
        fontSize = 21.sp
    )
    Spacer(modifier = Modifier.width(3.dp))
    OxygenCardTimeUnit(unit = "分钟")
}
