/*
 * Shows the oxygen concentration as a large bold number followed by a small "%" unit label, 3 dp
 * apart.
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

/** 氧气浓度：数值 + % */
@Composable
internal fun OxygenConcentrationContent(oxygenConcentration: Int) {
    NorveFenText222C_Bold(text = KotlinUtils.formatNumberOrDash(oxygenConcentration), fontSize = 35.sp)
    // No Row or Column wraps these three elements, so the caller's layout scope decides whether
    // the number, gap and unit line up side by side.
    Spacer(modifier = Modifier.width(3.dp))
    OxygenCardUnit(text = "%")
}
