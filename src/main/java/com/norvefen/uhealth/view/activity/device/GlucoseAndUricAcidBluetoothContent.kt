/*
 * Shows the glucose and uric acid device screen as a composable function object and picks which
 * page to draw from the integer in currentState. Pages 1, 2 and 4 are drawn directly. Pages 0 and
 * 3 sit inside one slide-up/down container, and its page changes go back through
 * viewModel.setCurrentState, so the shown page follows state the view model holds. Most inputs are
 * State or MutableState holders read during composition, so a change to any of them recomposes the
 * page that reads it.
 */
package com.norvefen.uhealth.view.activity.device

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.widgets.NorveFenSlideUpDown
import com.norvefen.uhealth.viewModel.model.ChartVoModel

import unnamed.DeviceInformationBean

/**
 * Because it implements a composable function type, an instance can be passed wherever a
 * composable lambda is expected.
 */
internal class GlucoseAndUricAcidBluetoothContent(
    private val viewModel: GlucoseAndUricAcidViewModel,
    private val deviceDetailViewModel: NorveFenDeviceDetailViewModel,
    private val currentState: State<Int>,
    private val hasValidData: MutableState<Boolean>,
    private val answerQAFirst: State<String>,
    private val answerQASecond: State<String>,
    private val isShowVoice: MutableState<Boolean>,
    private val isInitVoicePlaying: State<Boolean>,
    private val deviceInformationBean: State<DeviceInformationBean?>,
    private val chartVoModel: State<ChartVoModel>,
    private val chartHeartRateVoModel: State<ChartVoModel>,
    private val chatRecordIdQAFirst: State<String>,
    private val chatRecordIdQASecond: State<String>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // A value outside 0 to 4 matches no branch and leaves the Box empty.
            when (currentState.value) {
                1 -> GlucoseAndUricAcidPage1()
                2 -> GlucoseAndUricAcidPage2(
                    hasValidData.value,
                    viewModel,
                    deviceDetailViewModel
                )
                // Pages 0 and 3 share the slide-up/down container
                0, 3 -> {
                    // The remember call is keyed on viewModel, so recomposition reuses the same
                    // callback and only builds a new one when a different viewModel instance
                    // arrives.
                    val onPageChanged: (Int) -> Unit = remember(viewModel) {
                        { page -> viewModel.setCurrentState(page) }
                    }
                    // The content lambda below only handles pages 0 and 3, so any other page value
                    // it receives draws nothing.
                    NorveFenSlideUpDown(
                        currentState.value,
                        0,
                        3,
                        onPageChanged,
                        hasValidData.value,
                        answerQAFirst.value,
                        answerQASecond.value
                    ) { page ->
                        when (page) {
                            0 -> {
                                val connectMachine = hasValidData.value
                                val isShowVoiceUi = isShowVoice.value
                                val isVoicePlaying = isInitVoicePlaying.value
                                // This remember has no key, so the lambda is built once. A click
                                // sets isShowVoice to false, which recomposes this branch with
                                // isShowVoiceUi false.
                                val onVoicePlayerClick = remember {
                                    { isShowVoice.value = false }
                                }
                                GlucoseAndUricAcidPage0(
                                    connectMachine, viewModel,
                                    isShowVoiceUi, isVoicePlaying, onVoicePlayerClick
                                )
                            }
                            3 -> {
                                // The safe call passes null for pulseRateVo while
                                // deviceInformationBean still holds null.
                                GlucoseAndUricAcidPage3(
                                    deviceInformationBean.value?.pulseRateVo,
                                    chartVoModel.value, chartHeartRateVoModel.value,
                                    answerQAFirst.value, answerQASecond.value,
                                    chatRecordIdQAFirst.value, chatRecordIdQASecond.value
                                )
                            }
                        }
                    }
                }
                4 -> GlucoseAndUricAcidPage4()
            }
        }
    }
}
