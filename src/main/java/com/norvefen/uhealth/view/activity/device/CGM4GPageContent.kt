/*
 * Renders a device page that shows either a device card or an empty-state guide, depending on
 * hasValidData. Every input is a Compose State holder, so reading its value inside invoke ties
 * this composition to it, and a change recomposes the matching branch. In the card branch, the
 * chat id decides whether a session is shown and supplies the click handler that opens the chat
 * screen.
 */
package com.norvefen.uhealth.view.activity.device

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.widgets.NorveFenAutoLoopGuidePlayingButton
import com.norvefen.uhealth.view.compose.widgets.NorveFenGuideItem
import unnamed.DeviceInformationBean

internal class CGM4GPageContent(
    private val chatRecordIdQAFirst: State<String?>,
    private val context: Context,
    private val hasValidData: MutableState<Boolean>,
    private val deviceInformationBean: State<DeviceInformationBean?>,
    private val answerQAFirst: State<String?>,
) {
    @Composable
    operator fun invoke() {
        Box (
            contentAlignment = Alignment.TopStart,
        ) {
            if (hasValidData.value) {
                // Precondition: whenever hasValidData is true, deviceInformationBean must already
                // hold a value, or this throws NullPointerException during composition.
                val info = deviceInformationBean.value!!
                val summary = answerQAFirst.value
                // 会话 id 为空或纯空白视为无会话
                val sessionId = chatRecordIdQAFirst.value?.takeIf { it.isNotBlank() }
                val hasSession = sessionId != null
                // The keys are the State holder and context rather than the id string, so the same
                // lambda survives id changes and reads the current id only when clicked.
                val onChatClick = remember(chatRecordIdQAFirst, context) {
                    {
                        chatRecordIdQAFirst.value?.let { chatRecordId ->
                            DeviceAgentActivityNavigator.gotoChatActivity(context, chatRecordId)
                        }
                        // Makes the lambda's type () -> Unit; without it, the last expression
                        // would be the nullable result of ?.let.
                        Unit
                    }
                }
                CGM4GItem(info, summary, hasSession, onChatClick)
            } else {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    NorveFenAutoLoopGuidePlayingButton(
                        listOf(
                            NorveFenGuideItem(
                                R.mipmap.icon_4gempty,
                                "若对设备操作不熟悉，点击下方“设备使用\n帮助”，即可获取详细指引"
                            )
                        ),
                        false,
                    )
                }
            }
        }
    }
}
