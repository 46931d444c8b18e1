package com.norvefen.uhealth.view.activity.device

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.widgets.NorveFenSlideUpDown
import com.norvefen.uhealth.viewModel.model.ChartVoModel

import unnamed.DeviceInformationBean

/**
 * Page content passed around as a composable lambda. It holds the State objects rather than their
 * values, so each read happens while this content composes, and a change to any of them recomposes
 * it.
 */
internal class GlucoseBluetoothPageContent(
    private val viewModel: GlucoseViewModel,
    private val deviceDetailViewModel: NorveFenDeviceDetailViewModel,
    private val currentState: State<Int>,
    private val hasValidData: MutableState<Boolean>,
    private val answerQAFirst: State<String>,
    private val chatRecordIdQAFirst: State<String>,
    private val context: Context,
    private val isShowVoice: MutableState<Boolean>,
    private val isInitVoicePlaying: State<Boolean>,
    private val deviceInformationBean: State<DeviceInformationBean?>,
    private val chartVoModel: State<ChartVoModel>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // States 0 and 3 share the slide up/down pager; 1, 2 and 4 are standalone pages
            when (currentState.value) {
                1 -> GlucosePage1()
                2 -> GlucosePage2(hasValidData.value, viewModel, deviceDetailViewModel)
                4 -> GlucosePage4()
                0, 3 -> {
                    // The callback is rebuilt whenever the view model instance changes, so a swipe
                    // never reaches an outdated view model.
                    val onCurrentStateChanged: (Int) -> Unit = remember(viewModel) {
                        { index -> viewModel.setCurrentState(index) }
                    }
                    // Pager shared by states 0 and 3. Swipes report the new index through
                    // onCurrentStateChanged into the view model, and that index feeds back through
                    // currentState.
                    NorveFenSlideUpDown(
                        currentState.value,
                        0,
                        3,
                        onCurrentStateChanged,
                        hasValidData.value,
                        answerQAFirst.value
                    ) { page ->
                        // Renders only indexes 0 and 3. Any other index shows nothing.
                        if (page == 0) {
                            // Remembered with no keys. It captures the isShowVoice state object,
                            // not its value, so one instance stays valid for the life of this slot.
                            val initVoiceState: () -> Unit = remember { { isShowVoice.value = false } }
                            GlucosePage0(
                                hasValidData.value,
                                viewModel,
                                isShowVoice.value,
                                isInitVoicePlaying.value,
                                initVoiceState
                            )
                        } else if (page == 3) {
                            // Rebuilt when the chat id state object or the context changes. The id
                            // itself is read at click time, so the latest value is used.
                            val onChatClick: () -> Unit = remember(chatRecordIdQAFirst, context) {
                                {
                                    // A null id makes the click do nothing.
                                    chatRecordIdQAFirst.value?.let {
                                        DeviceAgentActivityNavigator.gotoChatActivity(context, it)
                                    }
                                }
                            }
                            // With no device information yet, page 3 receives a null pulse rate
                            // instead of failing. The chat is enabled only for a non-blank id.
                            GlucosePage3(
                                deviceInformationBean.value?.pulseRateVo,
                                chartVoModel.value,
                                answerQAFirst.value,
                                !chatRecordIdQAFirst.value.isNullOrBlank(),
                                onChatClick
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
