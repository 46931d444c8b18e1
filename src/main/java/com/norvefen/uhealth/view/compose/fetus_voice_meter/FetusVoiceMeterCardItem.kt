/*
 * Shows one lazy-list item: a full-width white card with 12dp rounded corners and no shadow, whose
 * body is drawn entirely by FetusVoiceMeterCardContent. This class reads none of the state holders
 * itself. It forwards the view model and every holder unchanged, so all reads and recompositions
 * happen inside the content.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.norvefen.uhealth.view.compose.fetus_voice_meter.data.FetusVoiceMeterDetailsBean

class FetusVoiceMeterCardItem(
    private val viewModel: FetusVoiceMeterMeasuringResultViewModel,
    private val fetusVoiceMeterDetailsBean: State<FetusVoiceMeterDetailsBean?>,
    private val showIssueDialog: MutableState<Boolean>,
    private val isPlay: State<Boolean>,
    private val timerValue: State<Int>,
    private val totalTime: State<Int>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White,
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 0.dp
            )
        ) {
            // showIssueDialog goes through as a MutableState, so the content can set it.
            FetusVoiceMeterCardContent(
                viewModel,
                fetusVoiceMeterDetailsBean,
                showIssueDialog,
                isPlay,
                timerValue,
                totalTime
            )
        }
    }
}
