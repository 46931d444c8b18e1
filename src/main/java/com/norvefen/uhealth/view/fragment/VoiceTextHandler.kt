/*
 * Posts a recognised voice transcript as an ordinary type-1 text message and sends it; null or
 * blank text is silently ignored.
 */
package com.norvefen.uhealth.view.fragment

import android.util.Log
import com.norvefen.uhealth.viewModel.model.MsgBean

internal suspend fun HomeFragment.handleVoiceText(text: String?) {
    if (!text.isNullOrBlank()) {
        val msgBean = MsgBean(text, 1)
        chatFragment.addMessageView(msgBean)
        sendMessageChangeInputText()
        Log.e("tian", "Fragment voiceFileInfo: $text")
    }

}
