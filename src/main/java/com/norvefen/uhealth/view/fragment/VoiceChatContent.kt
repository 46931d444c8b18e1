/*
 * Draws the bottom voice and text input bar for the home fragment and wires the page's callbacks
 * back into the fragment and its chat fragment. The send button works as a three-state switch
 * shared with StatusCollector: 0 sends the typed text, 1 stops the streaming reply, and 2 opens
 * the picture chooser. Typing recomputes the state. The call button opens a voice dialog that puts
 * the chat in voice-answer mode until the dialog is dismissed.
 */
package com.norvefen.uhealth.view.fragment

import android.util.Log
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norvefen.uhealth.base.action.AppHelper
import com.norvefen.uhealth.databinding.LayoutChatFragmentBinding
import com.norvefen.uhealth.databinding.LayoutHomeFragmentBinding
import com.norvefen.uhealth.dialog.VoiceCommunicationDialog
import com.norvefen.uhealth.eventbus.EventMessage
import com.norvefen.uhealth.view.compose.voice.NorveFenVoiceToTextPage
import com.norvefen.uhealth.viewModel.model.MsgBean
import org.greenrobot.eventbus.EventBus

@Composable
internal fun VoiceChatContent(
    fragment: HomeFragment
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        val voiceViewModel = fragment.voiceToTextViewModel
        // These values are read once per composition. The remembered lambdas below keep their
        // first instance, so they read fragment fields directly instead of these locals, which
        // could be out of date.
        val inputText = fragment.inputText.value
        val enabled = fragment.enabled.value
        val sendState = fragment.sendButtonState.value
        val contentModifier = Modifier.align(Alignment.BottomCenter)
        NorveFenVoiceToTextPage(
            viewModel = voiceViewModel,
            text = inputText,
            hint = "有什么需要问我的吗～",
            textCallback = remember(fragment) {
                { text ->
                    fragment.inputText.value = text
                    // 根据输入框内容更新按钮状态
                    if (fragment.inputText.value.isNotBlank()) {
                        // For example, typing "hi" gives 0 (send). Clearing the text while a reply
                        // streams gives 1 (stop), and clearing it when idle gives 2 (pictures).
                        fragment.sendButtonState.value = 0
                    } else if (fragment.chatFragment.sseState == fragment.chatFragment.SSE_STATE_START) {
                        fragment.sendButtonState.value = 1
                    } else {
                        fragment.sendButtonState.value = 2
                    }
                }
            },
            sendState =sendState ,
            sendOnClick = remember(fragment) {
                { currentState ->
                    when (currentState) {
                        0 -> {
                            // Type 1 marks a plain text message, as in handleVoiceText; recorded
                            // voice messages use 6.
                            val msgBean = MsgBean(fragment.inputText.value, 1)
                            // 添加消息并处理发送
                            fragment.chatFragment.addMessageView(msgBean)
                            fragment.sendMessageChangeInputText()
                        }

                        1 -> {
                            // 停止流式输出按钮
                            fragment.chatFragment.stopSseOutput()
                        }

                        2 -> {
                            fragment.chosePic()
                        }
                    }
                }
            },
            enabled = enabled,
            highlighted = false,
            onSwitchClick = remember { {} },
            onVoiceResult = remember {
                { callType: Int -> Log.e("LQZ", "发送语音回调触发$callType") }
            },
            onCallClick = remember(fragment) {
                {
                    fragment.showLlTopCard(false)
                    fragment.chatFragment.answerMode =
                        fragment.chatFragment.ANSWER_MODE_BY_VOICE//回答模式设置为语音类型

                    // The dialog's callback sets the button to 1, the stop state.
                    fragment.voiceDialog = VoiceCommunicationDialog(
                        fragment.requireActivity(), fragment.chatFragment
                    ) { fragment.sendButtonState.value = 1 }
                    AppHelper.aiCall()
                    fragment.voiceDialog?.show()

                    // Any speech still playing is stopped once the dialog is shown.
                    fragment.chatFragment.stopSpeaking()

                    // 在 dialog 销毁时设置问答文本回调
                    fragment.voiceDialog?.setOnDismissListener {
                        // Clearing the reference lets the next call create a fresh dialog. The
                        // chat fragment goes back to the home fragment's own answer mode.
                        fragment.voiceDialog = null
                        fragment.chatFragment.answerMode = fragment.answerMode//恢复文本聊天(或问诊)模式
                        val llChatMain = (fragment.chatFragment.mBinding as LayoutChatFragmentBinding).llChatMain
                        // If the chat holds no message views after the call, a new chat is
                        // started.
                        if (llChatMain.childCount == 0) {
                            fragment.creatNewChart()
                        }
                    }
                }
            },
            onDismiss = remember { {} },
            onVoiceStart = remember(fragment) {
                {
                    // Speech playback is cancelled and two numbered bus events are posted before
                    // the restore bar is hidden, as status "1" also does.
                    EventBus.getDefault().post("CLOSE_TTS")//取消语音播报
                    EventBus.getDefault().post(EventMessage(13, null))
                    EventBus.getDefault().post(EventMessage(10, null))
                    (fragment.mBinding as LayoutHomeFragmentBinding).llRestore.llRestoreHistory.visibility = View.GONE
                }
            },
            modifier = contentModifier
        )
    }
}
