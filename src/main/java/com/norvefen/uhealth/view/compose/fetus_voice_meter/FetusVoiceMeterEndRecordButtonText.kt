/*
 * Shows the white 18sp label for the end-recording button. It is a RowScope extension, so it can
 * only be called inside a Row.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.FetusVoiceMeterEndRecordButtonText() {
    Text(
        text = "结束录制",
        color = Color.White,
        fontSize = 18.sp
    )
}
