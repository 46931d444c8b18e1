/*
 * Shows the blood-oxygen measurement screen, picking one page from the integer held in
 * currentState. Pages 0 and 2 sit inside one slide-up/down container, which asks the view model to
 * switch between them. Page 1 gets the current reading, page 3 takes no arguments, and page 4
 * shows the reading with a save action. Saving packs the latest reading and both recorded series
 * into a string map and sends it through the device detail view model. The next screen then
 * depends on which family member was picked and on hasValidData.
 */
package com.norvefen.uhealth.view.activity.device

import android.content.Context
import android.util.Log

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.norvefen.bluetooth.le.device.oxi.BloodOxygenData
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.widgets.FamilyDialog
import com.norvefen.uhealth.view.compose.widgets.NorveFenSlideUpDown
import com.norvefen.uhealth.viewModel.model.ChartVoModel

import unnamed.DeviceInformationBean

/**
 * Every input is a Compose State, so reading .value inside invoke makes the body recompose when
 * the owner changes it; of the mutable ones, only isShowVoice and isShowBiaoGe are written here.
 */
class Spo2BluetoothPageBody(
    private val viewModel: Spo2ViewModel,
    private val bpmData: State<BloodOxygenData?>,
    private val context: Context,
    private val saturation: State<List<Int>>,
    private val pulseRates: State<List<Int>>,
    private val deviceDetailViewModel: NorveFenDeviceDetailViewModel,
    private val hasValidData: MutableState<Boolean>,
    private val currentState: State<Int>,
    private val answerQAFirst: State<String?>,
    private val isShowVoice: MutableState<Boolean>,
    private val isInitVoicePlaying: State<Boolean>,
    private val deviceInformationBean: State<DeviceInformationBean?>,
    private val chartVoModel: State<ChartVoModel>,
    private val chartHeartRateVoModel: State<ChartVoModel>,
    private val answerQASecond: State<String>,
    private val chatRecordIdQAFirst: State<String>,
    private val chatRecordIdQASecond: State<String>,
    private val isShowBiaoGe: MutableState<Boolean>,
    private val time: MutableState<String>
) {
    /**
     * As an operator, an instance is called like a composable function, for example body().
     */
    @Composable
    operator fun invoke() {
        Box(Modifier, contentAlignment = Alignment.TopStart) {
            // Any value outside 0–4 falls to the empty else branch and draws nothing inside the
            // Box.
            when (currentState.value) {
                1 -> {
                    Spo2Page1(bpmData.value) {
                        // The page-1 callback only raises isShowBiaoGe; whatever it opens is
                        // handled by the owner that shares this state.
                        isShowBiaoGe.value = true
                    }
                }

                0, 2 -> {
                    // The container gets the current state, the two page bounds 0 and 2,
                    // hasValidData and the first answer; a page change it requests goes through
                    // setCurrentState, which updates currentState.
                    NorveFenSlideUpDown(
                        currentState.value,
                        0,
                        2,
                        {
                            viewModel.setCurrentState(it)
                        },
                        hasValidData.value,
                        answerQAFirst.value
                    ) {
                        // it is the page index the container asks to draw; only 0 and 2 have
                        // content.
                        when (it) {
                            0 -> {
                                Spo2Page0(
                                    hasValidData.value,
                                    viewModel,
                                    isShowVoice.value,
                                    isInitVoicePlaying.value
                                ) {
                                    // The page-0 callback clears isShowVoice.
                                    isShowVoice.value = false
                                }
                            }

                            2 -> {
                                // pulseRateVo is null while deviceInformationBean holds no value.
                                Spo2Page2(
                                    deviceInformationBean.value?.pulseRateVo,
                                    chartVoModel.value,
                                    chartHeartRateVoModel.value,
                                    answerQAFirst.value,
                                    answerQASecond.value,
                                    chatRecordIdQAFirst.value,
                                    chatRecordIdQASecond.value
                                )
                            }
                        }
                    }
                }

                3 -> {
                    Spo2Page3()
                }

                4 -> {
                    // The first callback returns to page 0; the trailing lambda is the save
                    // action.
                    Spo2Page4(bpmData.value, {
                        viewModel.setCurrentState(0)
                    }) {
                        // Without a reading the save action does nothing, so no dialog opens.
                        bpmData.value?.let { bpmValue ->
                            FamilyDialog(context, viewModel) { userId ->
                                val params: MutableMap<String, String> = java.util.LinkedHashMap()
                                params["type"] = "SPO2"
                                params["userId"] = userId
                                params["dataType"] = "SPO2"
                                params["surveyTime"] = time.value
                                params["surveyValue"] = bpmValue.saturation.toString()
                                params["pulse"] = bpmValue.pulseRate.toString()
                                // Each series is sent as comma-joined text, for example [97, 98]
                                // becomes "97,98".
                                params["lineSpoPath"] = saturation.value.joinToString(",")
                                params["lineHeartPath"] = pulseRates.value.joinToString(",")
                                // The first callback switches to page 3; the trailing lambda
                                // chooses where to go next.
                                deviceDetailViewModel.addDeviceDataToService(
                                    params,
                                    {
                                        viewModel.setCurrentState(3)
                                    }
                                ) {
                                    // Data saved for another family member: open that member's metric details
                                    if (userId != MyMkv.userId) {
                                        Log.e("LQZ", "直接跳转到健康页面，并销毁当前页面")
                                        DeviceAgentActivityNavigator.gotoMetricDetailActivity(
                                            context,
                                            "spo2",
                                            userId,
                                            "SPO2"
                                        )
                                    } else {
                                        // Data saved for the signed-in user returns to page 2 when
                                        // valid data exists, otherwise to page 0.
                                        if (hasValidData.value)
                                            viewModel.setCurrentState(2)
                                        else
                                            viewModel.setCurrentState(0)
                                    }
                                }
                            }
                        }
                    }
                }

                else -> {
                }
            }
        }
    }
}
