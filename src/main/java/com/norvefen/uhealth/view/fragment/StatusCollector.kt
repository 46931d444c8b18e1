/*
 * Collects string status codes and turns each into home screen changes. "1" hides the restore bar
 * and top card and shows the new-chat button. "2" shows the restore bar. "3" and "4" set the send
 * button state that VoiceChatContent reads. Any other value changes nothing.
 */
package com.norvefen.uhealth.view.fragment

import android.util.Log
import android.view.View
import com.norvefen.uhealth.databinding.LayoutHomeFragmentBinding
import kotlinx.coroutines.flow.FlowCollector

internal class StatusCollector<T>(private val fragment: HomeFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        Log.e("valuesss", value)
        when (value) {
            "1" -> {
                // 隐藏历史恢复栏
                (fragment.mBinding as LayoutHomeFragmentBinding).llRestore.llRestoreHistory.visibility = View.GONE
                // 隐藏 顶部卡片
                fragment.showLlTopCard(false)
                // 显示创建全新聊天按钮
                fragment.showCreateNewChatButton()
            }
            "2" -> {
                // 显示历史恢复浮框
                (fragment.mBinding as LayoutHomeFragmentBinding).llRestore.llRestoreHistory.visibility = View.VISIBLE
            }
            "3" -> {
                // State 1 makes the send button stop the streaming reply.
                fragment.sendButtonState.value = 1
            }
            "4" -> {
                // State 2 makes the button open the picture chooser, and input is enabled again.
                fragment.sendButtonState.value = 2
                fragment.enabled.value = true
            }
        }
    }
}
