/*
 * Turns a finished voice recording into a voice chat message and sends it. It stops with a toast
 * when the device is offline, when the timing check reports the call came too fast, or when no
 * text was recognised. Otherwise it adds a type-6 message carrying the transcript, file path, name
 * and duration, then sends it.
 */
package com.norvefen.uhealth.view.fragment

import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.network.utils.NetworkUtil
import com.norvefen.uhealth.utils.CommonUtils
import com.norvefen.uhealth.view.compose.voice.NorveFenVoiceToTextViewModel
import com.norvefen.uhealth.viewModel.model.MsgBean
import com.norvefen.uhealth.viewModel.model.VoiceInfoBean

internal suspend fun HomeFragment.handleVoiceFileInfo(voiceFileInfo: NorveFenVoiceToTextViewModel.VoiceFileInfo?) {
    if (!NetworkUtil.isConnected(requireActivity())) {
        ToastUtils.show("网络不佳，请稍后重试")
        return
    }
    // This check runs before the null check, so even a null info can show this toast.
    if (CommonUtils.getInstance().isTooFast(true)) {
        ToastUtils.show("说话时长过短")
        return
    }
    // If the info is null, nothing happens and no toast is shown.
    voiceFileInfo?.let {
        if (it.voiceContent.isNotBlank()) {
            val msgBean = MsgBean(it.voiceContent, 6)
            // 创建 VoiceInfoBean 并设置给 MsgBean
            msgBean.voiceInfoBean(
                VoiceInfoBean(
                    it.voiceContent,
                    it.filePath,
                    it.fileName,
                    it.time.toString()
                )
            )
            // 添加消息并处理发送
            chatFragment.addMessageView(msgBean)
            sendMessageChangeInputText()
        } else {
            ToastUtils.show("未识别到文字")
            return
        }
    }
}
