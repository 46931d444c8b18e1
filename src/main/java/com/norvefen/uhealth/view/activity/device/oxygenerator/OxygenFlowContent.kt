/*
 * Shows the oxygen flow as a large bold number followed by a small "L/min" unit label, 3 dp apart.
 */
package com.norvefen.uhealth.view.activity.device.oxygenerator

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norvefen.uhealth.utils.KotlinUtils
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold

/** 流量：数值 + L/min */
@Composable
internal fun OxygenFlowContent(oxygenFlow: Float) {
    // The Float is handed to the same formatting helper as the integer concentration, so both
    // readings share one display style.
    NorveFenText222C_Bold(text = KotlinUtils.formatNumberOrDash(oxygenFlow), fontSize = 35.sp)
    // No container wraps these elements, so the caller's scope arranges the number, gap and unit.
    Spacer(modifier = Modifier.width(3.dp))
    OxygenCardUnit(text = "L/min")
}
