/*
 * Shows a popup window with a copy-question row. popClick attaches a callback to that row and
 * returns the builder for chaining, but does not close the popup itself.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.LayoutChatCopyPopBinding
import com.norvefen.uhealth.ext.onClick

class AiChatCopyPop {
    class Build(content: Context) : BasePopupWindow.Builder<Build?>(content) {
        val binding: LayoutChatCopyPopBinding

        init {
            setContentView(R.layout.layout_chat_copy_pop)
            binding = LayoutChatCopyPopBinding.bind(getContentView()!!)
        }

        fun popClick(call: () -> Unit): Build {
            binding.sllCopyQuestion.onClick {
                call()
            }
            return this
        }
    }
}
