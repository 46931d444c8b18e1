/*
 * Builds a fixed information dialog that defines four sleep breathing indices (AHI, OAI, HI and
 * CAI), each with the term set in bold via HTML, and closes when its OK view is tapped.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.text.Html
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.LayoutBreathTipsBinding
import com.norvefen.uhealth.ext.onClick

class BreathTipsDialog {
    class Build(content: Context) : BaseDialog.Builder<Build?>(content) {
        val binding: LayoutBreathTipsBinding

        init {
            setContentView(R.layout.layout_breath_tips)
            binding = LayoutBreathTipsBinding.bind(contentView!!)
            // Html.FROM_HTML_MODE_LEGACY is available from Android API 24, and the strong tags
            // render the index names in bold.
            binding.tvDesc1.setText(
                Html.fromHtml(
                    " <strong>呼吸暂停低通气指数（AHI）：</strong> 平均每小时睡眠中产生的呼吸暂停和低通气的次数。",
                    Html.FROM_HTML_MODE_LEGACY
                )
            )
            binding.tvDesc2.setText(
                Html.fromHtml(
                    " <strong>阻塞性呼吸暂停指数（OAI）：</strong> 每夜睡眠中平均每小时阻塞型呼吸暂停事件的次数。",
                    Html.FROM_HTML_MODE_LEGACY
                )
            )
            binding.tvDesc3.setText(
                Html.fromHtml(
                    " <strong>低通气指数（HI）：</strong> 平均每小时睡眠中低通气的次数。",
                    Html.FROM_HTML_MODE_LEGACY
                )
            )
            binding.tvDesc4.setText(
                Html.fromHtml(
                    " <strong>中枢性呼吸暂停指数（CAI）：</strong> 每小时发生中枢性睡眠呼吸暂停事件的次数。",
                    Html.FROM_HTML_MODE_LEGACY
                )
            )

            // Tapping the OK view dismisses the dialog.
            binding.sllOk.onClick {
                dismiss()
            }
        }
    }
}
