/*
 * Renders the thermometer screen by switching on an integer state: states 0 and 2 share a
 * swipeable pager between a guide page and a record-completed page, and state 1 shows the measured
 * result with skip and record actions. Page changes go back through viewModel.setCurrentState, so
 * the state read here decides which page is shown. Confirming a record opens a family picker and
 * uploads the reading for the chosen member. When the upload's last callback fires, the signed-in
 * user is sent to state 2 or 0, and anyone else goes to a metric detail screen.
 */
package com.norvefen.uhealth.view.compose.thermometer

import android.content.Context
import android.util.Log

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.widgets.FamilyDialog
import com.norvefen.uhealth.view.compose.widgets.NorveFenSlideUpDown
import com.norvefen.uhealth.viewModel.model.ChartVoModel

import unnamed.DeviceInformationBean

/**
 * Takes State holders instead of plain values, so each click handler reads the latest value when
 * it fires.
 */
@Composable
internal fun ThermometerPageContent(
    viewModel: ThermometerViewModel,
    context: Context,
    measurementTime: State<String>,
    thermometerValue: State<String>,
    deviceDetailViewModel: NorveFenDeviceDetailViewModel,
    hasValidData: MutableState<Boolean>,
    currentState: State<Int>,
    answerQAFirst: State<String?>,
    chatRecordIdQAFirst: State<String?>,
    deviceInformationBean: State<DeviceInformationBean?>,
    isShowVoice: MutableState<Boolean>,
    isInitVoicePlaying: State<Boolean>,
    chartVoModel: State<ChartVoModel?>
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // 根据当前状态显示不同的内容
        when (currentState.value) {
            // Swiping between the two pages is enabled only when hasValidData is true; any state
            // other than 0, 1 or 2 renders an empty Box.
            0, 2 -> {
                // The callback is remembered with viewModel as its key, so the same lambda
                // instance survives recompositions while the view model stays the same.
                NorveFenSlideUpDown(
                    currentState.value,
                    0,
                    2,
                    callback = remember(viewModel) { { state: Int -> viewModel.setCurrentState(state) } },
                    isSwipeToSwitchEnabled = hasValidData.value,
                    key1 = answerQAFirst.value
                ) { page ->
                    when (page) {
                        // Auto-loop follows isShowVoice, but playing also needs
                        // isInitVoicePlaying; for example, isShowVoice true with
                        // isInitVoicePlaying false loops without playing. The voice callback
                        // clears isShowVoice, and the history button moves to state 2.
                        0 -> {
                            // 初始引导页面
                            ThermometerGuidePage(
                                bean = deviceInformationBean.value,
                                showHistoryButton = hasValidData.value,
                                isAutoLoop = isShowVoice.value,
                                isPlaying = isShowVoice.value && isInitVoicePlaying.value,
                                isShowVoiceCallback = remember { { isShowVoice.value = false } },
                                historyDataOnClick = remember(viewModel) { { viewModel.setCurrentState(2) } }
                            )
                        }

                        // The AI flow is enabled only for a non-null, non-blank record id; both
                        // null and "" give false.
                        2 -> {
                            // 体温记录完成页面
                            ThermometerRecordCompletedPage(
                                vo = deviceInformationBean.value?.pulseRateVo,
                                model = chartVoModel.value,
                                answer = answerQAFirst.value,
                                isAiFlowEnabled = chatRecordIdQAFirst.value?.isNotBlank() ?: false,
                                callback = remember(chatRecordIdQAFirst, context) {
                                    {
                                        // The id is read at click time, not when the lambda is
                                        // remembered, so a later update to the State is still
                                        // used.
                                        val chatRecordId = chatRecordIdQAFirst.value
                                        // A null id does nothing on click.
                                        if (chatRecordId != null) {
                                            DeviceAgentActivityNavigator.gotoChatActivity(context, chatRecordId)
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            }

            // State 1 shows the finished measurement; skipping is delegated to
            // viewModel.noRecording.
            1 -> {
                // 测量完成页面
                ThermometerMeasuringFinishPage(
                    measureTime = measurementTime.value,
                    temperatureText = thermometerValue.value,
                    noRecordingClick = remember(viewModel) { { viewModel.noRecording() } },
                    confirmRecordClick = remember(context, viewModel, deviceDetailViewModel, measurementTime, thermometerValue, hasValidData) {
                        {
                            // The State objects themselves are passed, so the time and value are
                            // read only after a family member is picked.
                            showFamilyDialog(context, viewModel, deviceDetailViewModel, measurementTime, thermometerValue, hasValidData)
                        }
                    }
                )
            }
        }
    }
}

internal fun showFamilyDialog(
    context: Context,
    viewModel: ThermometerViewModel,
    deviceDetailViewModel: NorveFenDeviceDetailViewModel,
    measurementTime: State<String>,
    thermometerValue: State<String>,
    hasValidData: MutableState<Boolean>
) {
    // The value picked in the dialog is used directly as the userId of the uploaded record.
    FamilyDialog(context, viewModel) { family ->
        val userId = family
        // LinkedHashMap keeps the four fields in insertion order.
        val map: MutableMap<String, String> = LinkedHashMap()
        map["userId"] = userId
        map["dataType"] = "TEMPERATURE"
        map["surveyTime"] = measurementTime.value
        map["surveyValue"] = thermometerValue.value
        // The second argument is an empty callback; the page change and navigation happen only in
        // the third.
        deviceDetailViewModel.addDeviceDataToService(map, { }, {
            // The picked id is compared with the stored current user id to decide whether to stay
            // on this screen.
            if (userId == MyMkv.getUserId()) {
                // 如果是当前用户的记录，根据测量结果显示不同页面
                if (hasValidData.value) {
                    // 有有效数据：跳转到记录完成页面
                    viewModel.setCurrentState(2)
                } else {
                    // 没有有效数据：返回引导页面
                    viewModel.setCurrentState(0)
                }
            } else {
                // This branch only logs; the navigation call below does the switch to the
                // temperature detail for the chosen member.
                Log.e("LQZ", "直接跳转到健康页面，并销毁当前页面")
                DeviceAgentActivityNavigator.gotoMetricDetailActivity(
                    context, "temperature", userId)
            }
        })
    }
}
