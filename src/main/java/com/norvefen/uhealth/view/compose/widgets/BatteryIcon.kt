/*
 * Draws a battery-level icon in Compose: a rounded body 14 dp tall inside a 24 dp wide box, with a
 * small terminal nub on the right, filled from the left in proportion to fraction. The fill and an
 * empty spacer share the body row by weight, so the fill takes that share of the row's width.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * 电池电量图标，fraction 为电量比例（0~1）
 */
@Composable
fun BatteryIcon(
    modifier: Modifier = Modifier,
    fraction:Float = 0f,
    backgroundColor: Color = Color(0x1A000000),
    fillColor: Color = Color(0xFF222222)
) {
    Box(modifier = modifier.width(24.dp)) {
        // The nub is aligned to the end and shifted 2.5 dp right so it sticks out past the body's
        // right edge.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .offset(x = 2.5.dp)
                .size(2.dp, 4.dp)
                .clip(RoundedCornerShape(topEnd = 2.dp, bottomEnd = 2.dp))
                .background(backgroundColor),
        )
        // The rounded clip also trims the fill, which is drawn taller than the row.
        Row(
            modifier = Modifier
                .height(14.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(backgroundColor),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Compose rejects a weight of zero, so when fraction is 0 the fill gets no weight and
            // ends up with zero width. For example, fraction 0.3 against spacer 0.7 gives a fill
            // 30% of the row.
            Box(
                modifier = if (fraction>0f) Modifier
                    .height(25.6.dp)
                    .weight(fraction)
                    .background(
                        fillColor,
                        shape = RoundedCornerShape(topStart = 2.dp, bottomStart = 2.dp),
                    )else Modifier
                    .height(25.6.dp)
                    .background(
                        fillColor,
                        shape = RoundedCornerShape(topStart = 2.dp, bottomStart = 2.dp),
                    ),
            )
            // The spacer is skipped at a full charge, because its weight of 1 - fraction would be
            // zero.
            if(fraction<1f){
                Spacer(Modifier.weight(1-fraction))
            }
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFF0F0F0)
@Composable
private fun BatteryIconPreview() {
    // Ten steps from 0.1 to 1.0 show each fill level.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        BatteryIcon(fraction = 0.1f)
        BatteryIcon(fraction = 0.2f)
        BatteryIcon(fraction = 0.3f)
        BatteryIcon(fraction = 0.4f)
        BatteryIcon(fraction = 0.5f)
        BatteryIcon(fraction = 0.6f)
        BatteryIcon(fraction = 0.7f)
        BatteryIcon(fraction = 0.8f)
        BatteryIcon(fraction = 0.9f)
        BatteryIcon(fraction = 1.0f)

    }
}
