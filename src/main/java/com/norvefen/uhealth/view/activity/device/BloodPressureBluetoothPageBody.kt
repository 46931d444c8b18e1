/*
 * Shows one of several blood-pressure device pages, picked by the integer in currentState, with
 * all data read from Compose State holders the caller passes in. Pages 0 and 2 share a slide
 * container, whose callback writes the chosen page back through viewModel.setCurrentState. Pages 1
 * and 3 are static views. Page 4 shows a finished measurement, and its save action opens a family
 * picker, uploads the reading and then moves the page on. Any other state value renders nothing.
 */
package com.norvefen.uhealth.view.activity.device

import android.content.Context
import android.util.Log

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.norvefen.bluetooth.le.device.bpm.BPMData
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.device_sync.DeviceStateUtil
import com.norvefen.uhealth.view.compose.widgets.FamilyDialog
import com.norvefen.uhealth.view.compose.widgets.NorveFenSlideUpDown
import com.norvefen.uhealth.viewModel.model.ChartVoModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import unnamed.DeviceInformationBean

/**
 * Each constructor argument is a State holder read through .value inside invoke, so a change to
 * any of them recomposes the page that is shown.
 */
class BloodPressureBluetoothPageBody(private val viewModel: BloodPressureViewModel,
                                     private val bpmData: State<BPMData?>,
                                     private val context: Context,
                                     private val deviceInformationBean: State<DeviceInformationBean?>,
                                     private val deviceDetailViewModel: NorveFenDeviceDetailViewModel,
                                     private val hasValidData: MutableState<Boolean>,
                                     private val currentState: State<Int>,
                                     private val answerQAFirst: State<String>,
                                     private val isShowVoice: MutableState<Boolean>,
                                     private val isInitVoicePlaying: State<Boolean>,
                                     private val chartModelFirst: State<ChartVoModel>,
                                     private val chartModelSecond: State<ChartVoModel>,
                                     private val answerQASecond: State<String>,
                                     private val chatRecordIdQAFirst: State<String>,
                                     private val chatRecordIdQASecond: State<String>) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier) {

            // The value is read once so that the outer when and the slide container work from the
            // same page number.
            val stateValue = currentState.value

            when (stateValue) {
                // Pages 0 and 2 share the slide container
                0, 2 -> {
                    // The container gets the current page, the two page numbers 0 and 2, a
                    // callback that stores the target page, the valid-data flag and the first
                    // answer text.
                    NorveFenSlideUpDown(
                        stateValue,
                        0,
                        2,
                        {
                            viewModel.setCurrentState(it)
                        },
                        hasValidData.value,
                        answerQAFirst.value
                    ) { targetState ->
                        when(targetState) {
                            // Only targets 0 and 2 draw content here; any other target draws
                            // nothing.
                            0 -> BloodPressurePage0(
                                deviceInformationBean.value,
                                hasValidData.value,
                                viewModel,
                                isShowVoice.value,
                                isInitVoicePlaying.value,
                                {
                                    // The dismiss callback clears isShowVoice, which is the only
                                    // MutableState besides hasValidData that this class can write.
                                    isShowVoice.value = false
                                })
                            2 -> {
                                BloodPressurePage2(
                                    deviceInformationBean.value,
                                    chartModelFirst.value,
                                    chartModelSecond.value,
                                    answerQAFirst.value,
                                    answerQASecond.value,
                                    chatRecordIdQAFirst.value,
                                    chatRecordIdQASecond.value
                                )
                            }
                            else -> {}
                        }
                    }
                }
                1 -> {
                    BloodPressurePage1(deviceInformationBean.value)
                }
                3 -> {
                    BloodPressurePage3()
                }
                4 -> {
                    BloodPressurePage4(deviceInformationBean.value,
                        bpmData.value,
                        {
                            // The first callback sends the user back to page 0 without saving
                            // anything.
                            viewModel.setCurrentState(0)
                        },
                        {
                            Log.e("LQZ", "bpmData = ${bpmData.value}")
                            val data = bpmData.value
                            // If no reading is present, the save action does nothing at all.
                            if (data != null) {
                                FamilyDialog(context, viewModel) { userId ->
                                    Log.e("LQZ", "userId = $userId")
                                    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                                    // A reading without a measureTime is stamped with the current
                                    // device time, for example the moment the user picked a family
                                    // member.
                                    val surveyTime = dateTimeFormat.format(data.measureTime ?: Date())
                                    val params = mutableMapOf<String, String>().apply {
                                        put("type", "ARTERIOTONY")
                                        put("userId", userId)
                                        put("highArteriotony", "${data.sbp}")
                                        put("lowArteriotony", "${data.dbp}")
                                        put("pulse", "${data.pulseRate}")
                                        put("surveyTime", surveyTime)
                                        put("dataType", "ARTERIOTONY")
                                        // The exception text is built from the current reading,
                                        // and the flag is true only when operateFlag equals
                                        // exactly "1".
                                        put("operateException", DeviceStateUtil.listToFormattedString(DeviceStateUtil.getBPMDataList(bpmData.value, true, deviceInformationBean.value?.operateFlag == "1")))
                                    }
                                    // The first callback moves the page to 3. The trailing
                                    // callback decides where to go once the upload returns.
                                    deviceDetailViewModel.addDeviceDataToService(params, {
                                        viewModel.setCurrentState(3)
                                    }) {
                                        // A reading saved for another family member opens that
                                        // member's blood-pressure detail screen. For the logged-in
                                        // user, the page returns to 2 when hasValidData is set,
                                        // and to 0 otherwise.
                                        if (userId != MyMkv.getUserId()) {
                                            Log.e("LQZ", "直接跳转到健康页面，并销毁当前页面")
                                            DeviceAgentActivityNavigator.gotoMetricDetailActivity(context, "bloodPressure", userId)
                                        } else {
                                            if (hasValidData.value) {
                                                viewModel.setCurrentState(2)
                                            } else {
                                                viewModel.setCurrentState(0)
                                            }
                                        }
                                    }
                                }
                            }
                        })
                }
                else -> {}
            }
        }
    }
}
