/*
 * Adds a fixed 30dp vertical gap. It is a LazyItemScope extension, so it can only be called from
 * lazy list item content.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.FetusVoiceMeterMeasuringResultSpacer30() {
    Spacer(modifier = Modifier.height(30.dp))
}
