/*
 * Shows a centered dialog that explains one sleep metric at a time. The Build constructor sets up
 * the layout and makes both the OK button and the close control dismiss the dialog. Each public
 * show method then fills in the title and body through the private show helper and returns the
 * same builder, so calls can be chained.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.view.Gravity
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.DialogSleepDesBinding
import com.norvefen.uhealth.ext.onClick

/**
 * 睡眠指标说明弹窗
 */
class SleepDesDialog {

    class Build(context: Context) : BaseDialog.Builder<Build>(context) {
        private val binding: DialogSleepDesBinding

        init {
            setContentView(R.layout.dialog_sleep_des)
            setGravity(Gravity.CENTER)
            // getContentView() is non-null here only because setContentView ran on the line above,
            // so this bind must come after it; the !! throws if there is no view.
            binding = DialogSleepDesBinding.bind(getContentView()!!)
            // onClick ignores a second tap within 500 ms, so a double tap cannot run dismiss
            // twice.
            binding.btOk.onClick { dismiss() }
            binding.dismiss.onClick { dismiss() }
        }

        private fun show(title: String, content: String): Build {
            binding.tvTitle.text = title
            // The body text goes into tvSleepScore for every metric, not just for the score.
            binding.tvSleepScore.text = content
            return this
        }

        fun showSleepScore() = show(
            "睡眠评分",
            "睡眠评分综合睡眠时长、深睡比例、入睡后清醒次数和夜间血氧情况计算，满分100分。\n" +
                "90分及以上为优秀，80～89分为良好，60～79分为一般，60分以下为较差。"
        )

        fun showSleepPauseRisk() = show(
            "呼吸暂停风险",
            "根据夜间血氧饱和度下降事件估算每小时呼吸事件次数（AHI）：\n" +
                "小于5次为正常，5～15次为轻度，15～30次为中度，30次及以上为重度。\n" +
                "结果仅供参考，不能作为诊断依据，如有不适请及时就医。"
        )

        fun showSleepTime() = show(
            "睡眠时长",
            "睡眠时长为入睡到醒来之间实际处于睡眠状态的时间，不含夜间清醒时间。\n" +
                "成年人建议每晚睡眠7～9小时。"
        )

        fun showSleepSleepStructure() = show(
            "睡眠结构",
            "睡眠由浅睡、深睡和快速眼动（REM）睡眠组成，并夹杂短暂清醒。\n" +
                "深睡有助于体力恢复，一般占总睡眠的15%～25%；REM睡眠与记忆和情绪调节有关，一般占20%～25%。"
        )
    }
}
