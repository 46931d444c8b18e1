package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** White 12sp text, e.g. on a dark chart tooltip. */
@Composable
fun NorveFenText_FFFFFF_12Sp(
    text: String,
    modifier: Modifier = Modifier,
) {
    NorveFenText(
        text,
        modifier,
        color = Color.White,
        fontSize = 12.sp
    )
}
