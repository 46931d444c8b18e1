/*
 * Shows one of three fetus voice meter screens in a centered LazyColumn, picked by the integer in
 * currentState. The guide screen reads and clears the shared isInitPlaying and isShowVoice flags.
 * The recording screen ends through viewModel.finishRecord. Its callback then opens the result
 * route for the new record and sets the next state from the Bluetooth connection flag.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter

import android.content.Context
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.navigation.NavController
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.widgets.rememberThrottledClick

/**
 * Takes State holders rather than plain values, so reading .value inside invoke makes the content
 * recompose when they change.
 */
internal class FetusVoiceMeterContent(
    private val currentState: State<Int>,
    private val viewModel: FetusVoiceMeterViewModel,
    private val context: Context,
    private val deviceDetailViewModel: NorveFenDeviceDetailViewModel,
    private val navCtrl: NavController,
    private val isBluetoothConnect: State<Boolean>,
    private val isInitPlaying: MutableState<Boolean>,
    private val isShowVoice: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        LazyColumn(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                // 0: guide, 1: before measurement, 2: recording
                when (currentState.value) {
                    0 -> {
                        FetusVoiceMeterGuidePage(
                            isInitPlaying = isInitPlaying.value,
                            isShowVoice = isShowVoice.value,
                            closeVoice = {isShowVoice.value = false}
                        )
                    }
                    1 -> {
                        FetusVoiceMeterBeforeMeasurement()
                    }
                    2 -> {
                        FetusVoiceMeterRecordingPage(
                            viewModel = viewModel,
                            onClickFinish = rememberThrottledClick {
                                DeviceLog.i("胎心仪，点击录制按钮，延时校验之后")
                                viewModel.finishRecord(
                                    context,
                                    deviceDetailViewModel.deviceId
                                ) { recordId ->
                                    navCtrl.navigate("fetus_voice_meter_result/$recordId")
                                    // After navigating, a connected device returns to state 1
                                    // (before measurement), and a disconnected one falls back to
                                    // state 0 (guide).
                                    if (isBluetoothConnect.value) {
                                        viewModel.setCurrentState(1)
                                    } else {
                                        viewModel.setCurrentState(0)
                                    }
                                }
                            }
                        )
                    }

                }
            }
        }
    }
}
