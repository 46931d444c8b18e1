package com.norvefen.uhealth.view.activity.device

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.compose.widgets.PlayGif
import com.norvefen.uhealth.view.compose.widgets.NorveFenAiButton
import com.norvefen.uhealth.view.compose.widgets.NorveFenAutoLoopGuidePlayingButton
import com.norvefen.uhealth.view.compose.widgets.NorveFenGuideItem
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold

@Composable
fun GlucosePage0(
    showAnalysisButton: Boolean,
    viewModel: GlucoseViewModel,
    isAutoPlay:Boolean,
    isVoiceEnabled:Boolean,
    isShowVoiceCallback:()->Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The three guide steps keep this list order, and the auto-play, voice and callback
        // arguments go straight to the button unchanged.
        NorveFenAutoLoopGuidePlayingButton(
            listOf(
                NorveFenGuideItem(
                    R.mipmap.device_glucose_guide_1,
                    "把有商标一面的试纸条朝上，稳稳插进试纸的卡槽",
                    R.raw.device_glucose_voice_1,
                    "插入试纸"
                ),
                NorveFenGuideItem(
                    R.mipmap.device_glucose_guide_2,
                    "先揉揉指尖并消毒，将采血笔垂直紧贴指尖上，用拇指推紧，并按下发射按钮刺破皮肤，获得足量血样",
                    R.raw.device_glucose_voice_2,
                    "采血"
                ),
                NorveFenGuideItem(
                    R.mipmap.device_glucose_guide_3,
                    "立即将血滴轻触试纸的测试区域，自动吸入血样",
                    R.raw.device_glucose_voice_3,
                    "测量"
                ),
            ),
            isAutoPlay,
            isVoiceEnabled,
            isShowVoiceCallback
        )
        // The history-interpretation button exists only when showAnalysisButton is true; otherwise
        // the guide is followed directly by the spacers.
        if (showAnalysisButton) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 25.dp, vertical = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The click lambda is remembered per viewModel, so recomposition reuses the same
                // onClick instance and only rebuilds it when a different viewModel is passed in.
                // Clicking sets the view model state to 3.
                NorveFenAiButton(
                    Modifier.width(200.dp).height(40.dp), "查看历史指标解读",
                    enabled = true,
                    onClick = remember(viewModel) { { viewModel.setCurrentState(3) } }
                )
            }
        }
        // The two spacers together leave 80dp of bottom space.
        Spacer(modifier = Modifier.height(15.dp))

        Spacer(modifier = Modifier.height(65.dp))
    }
}

@Composable
fun GlucosePage1() {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(60.dp))
        // The animation fills the width at a fixed 180dp height.
        PlayGif(
            R.raw.device_glucose,
            Modifier
                .fillMaxWidth()
                .height(180.dp)
        )
        Spacer(modifier = Modifier.height(40.dp))
        NorveFenText222C_Bold("测量中，请勿移动..", fontSize = 18.sp)
    }
}
