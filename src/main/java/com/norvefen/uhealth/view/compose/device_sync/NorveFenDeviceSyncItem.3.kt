package com.norvefen.uhealth.view.compose.device_sync

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.seldalia.mydemo.ui.theme.enabledButtonColor
import com.seldalia.mydemo.ui.theme.textColor_222

private fun MutableIntState.getGlucoseItemIntValue(): Int {
    return intValue
}

private fun onGlucoseSyncClick(sync: GlucoseSync, click: (recordId: String) -> Unit) {
    click.invoke(sync.id)
}

private fun onGlucoseSliderChange(
    offset: Float,
    sync: GlucoseSync,
    slideDeleting: (recordId: String) -> Unit
) {
    if (offset < -60f) {
        slideDeleting.invoke(sync.id)
    } else {
        slideDeleting.invoke(sync.id)
    }
}

private fun onGlucoseToggle(
    sync: GlucoseSync,
    checked: Boolean,
    toggle: (delete: Boolean, recordId: String) -> Unit
) {
    // The checked state is passed as the delete flag.
    toggle.invoke(checked, sync.id)
}

@Composable
fun TabItem(text: String, selected: Boolean, onClick: () -> Unit) {
    // Order matters: background and border come before clickable so the touch area matches the
    // drawn shape. wrapContentSize comes last, so the text is centred inside the fixed 68x33 dp
    // box. When unselected, the border matches the background colour, so it is invisible but still
    // 1 dp wide and the size stays the same in both states.
    Text(
        text = text,
        modifier = Modifier
            .width(68.dp)
            .height(33.dp)
            .background(
                if (selected) Color(0xFFF5FEFF) else Color(0xFFF6F7FB),
                shape = RoundedCornerShape(6.dp)
            )
            .border(
                width = 1.dp,
                color = if (selected) enabledButtonColor else Color(0xFFF6F7FB),
                shape = RoundedCornerShape(6.dp)
            )
            .clickable(onClick = onClick)
            .wrapContentSize(Alignment.Center),
        color = if (selected) enabledButtonColor else textColor_222,
        textAlign = TextAlign.Center
    )
}
