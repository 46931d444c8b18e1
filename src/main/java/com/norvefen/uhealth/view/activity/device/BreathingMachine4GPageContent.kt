/*
 * Renders the 4G breathing-machine page as a composable object, showing either an empty-state
 * guide or a device item. All inputs are Compose state passed in through the constructor and read
 * through `.value` inside `invoke`, so a change to any of them recomposes the page. Clicking the
 * device item opens a chat screen for the current chat record id, using the stored context.
 */
package com.norvefen.uhealth.view.activity.device

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.widgets.NorveFenAutoLoopGuidePlayingButton
import com.norvefen.uhealth.view.compose.widgets.NorveFenGuideItem
import unnamed.DeviceInformationBean

/**
 * 4G 呼吸机 页：空态 / [BreathingMachine4GItem]。
 */
internal class BreathingMachine4GPageContent(
    private val context: android.content.Context,
    private val hasValidData: MutableState<Boolean>,
    private val deviceInformationBean: State<DeviceInformationBean?>,
    private val answerQAFirst: State<String?>,
    private val chatRecordIdQAFirst: State<String?>,
) {

    @Composable
    operator fun invoke() {
        androidx.compose.foundation.layout.Box(
            modifier = Modifier,
            contentAlignment = androidx.compose.ui.Alignment.TopStart
        ) {
            // When `hasValidData` is false, only the single-item guide is shown and the device,
            // answer and chat-record states are not read.
            if (!hasValidData.value) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                    horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                ) {
                    NorveFenAutoLoopGuidePlayingButton(
                        guideList = listOf(
                            NorveFenGuideItem(
                                imageRes = R.mipmap.icon_4gempty,
                                description = "若对设备操作不熟悉，点击下方“设备使用\n帮助”，即可获取详细指引"
                            ),
                        ),
                        useUHU = false,
                    )
                }
            } else {
                val deviceInformationBean = deviceInformationBean.value
                val pulseRateVo = deviceInformationBean?.pulseRateVo
                val answerQAFirst = answerQAFirst.value
                // `deviceId` is fed from the `answerQAFirst` text. `isFlag` is true only for a
                // non-blank chat record id, so null, "" and "  " all give false.
                BreathingMachine4GItem(
                    pulseRateVo = pulseRateVo,
                    deviceId = answerQAFirst,
                    isFlag = !chatRecordIdQAFirst.value.isNullOrBlank(),
                    onClick = {
                        chatRecordIdQAFirst.value?.let {
                            // The lambda reads `chatRecordIdQAFirst` at click time, so it
                            // navigates with the latest id. A null id makes the click do nothing.
                            DeviceAgentActivityNavigator.gotoChatActivity(
                                context,
                                it
                            )
                        }
                    },
                )
            }
        }
    }
}
