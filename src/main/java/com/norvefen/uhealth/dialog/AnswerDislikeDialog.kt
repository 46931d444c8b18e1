/*
 * Builds a feedback dialog where the user marks what was wrong with an answer, using three groups
 * of toggle chips plus a free-text box, and hands the picks to a caller. The constructor fills
 * each group from a fixed label list and lays it out three to a row. For each group it keeps a
 * list of chosen labels in step with each item's choose flag. A watcher keeps a character counter
 * under the text box. submitFeedBackContent wires the upload button, which checks that something
 * was picked or typed before passing all four values on.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.ContentQualityAdapter
import com.norvefen.uhealth.adapter.LijieNengLiAdapter
import com.norvefen.uhealth.databinding.DialogAnswerDislikeBinding
import com.norvefen.uhealth.ext.onClick
import unnamed.DislikeFeedBackBean

/**
 * 答案不喜欢弹窗
 */
class AnswerDislikeDialog {

    class Build(content: Context) :
        BaseDialog.Builder<Build>(content) {

        val binding: DialogAnswerDislikeBinding
        /**
         * Holds the chosen labels of the first group, in the order they were tapped; the next two
         * lists do the same for the second and third groups.
         */
        var ljnlChooseString: MutableList<String> = mutableListOf()
        var contentQuChooseString: MutableList<String> = mutableListOf()
        var paiBanChooseString: MutableList<String> = mutableListOf()

        init {
            setContentView(R.layout.dialog_answer_dislike)
            binding = DialogAnswerDislikeBinding.bind(contentView!!)
            val ljnlBeans = mutableListOf<DislikeFeedBackBean>().apply {
                add(DislikeFeedBackBean("答非所问", false))
                add(DislikeFeedBackBean("未结合上下文", false))
            }

            val ljnlManager = GridLayoutManager(content, 3)
            val ljnlAdapter = LijieNengLiAdapter().apply {
                submitList(ljnlBeans)
            }
            binding.rvComprehension.layoutManager = ljnlManager
            binding.rvComprehension.adapter = ljnlAdapter
            // Tapping flips the item at position: a chosen item is cleared and its label removed,
            // while an unchosen one is marked and its label appended, so tapping the second item
            // twice leaves the list as it began. A position outside the list matches no index and
            // changes nothing.
            ljnlAdapter.setOnItemClickListener { _, _, position ->
                ljnlBeans.forEachIndexed { index, dislikeFeedBackBean ->
                    if (position == index) {
                        if (dislikeFeedBackBean.choose) {
                            dislikeFeedBackBean.choose = false
                            ljnlChooseString.remove(dislikeFeedBackBean.content)
                        } else {
                            ljnlChooseString.add(dislikeFeedBackBean.content)
                            dislikeFeedBackBean.choose = true
                        }
                    }
                }
                // Redraws every cell so the adapter shows the new choose flag.
                ljnlAdapter.notifyDataSetChanged()
            }


            val contentQuBeans = mutableListOf<DislikeFeedBackBean>().apply {
                add(DislikeFeedBackBean("事实性错误", false))
                add(DislikeFeedBackBean("有害内容", false))
                add(DislikeFeedBackBean("逻辑混乱", false))
                add(DislikeFeedBackBean("专业性差", false))
                add(DislikeFeedBackBean("内容不完整", false))
            }
            val contentQuAdapter =
                ContentQualityAdapter().apply { submitList(contentQuBeans) }
            val contentQuManager = GridLayoutManager(content, 3)
            binding.rvContentQuality.layoutManager = contentQuManager
            binding.rvContentQuality.adapter = contentQuAdapter
            // Uses the same toggle rule as the first group, with the labels kept in
            // contentQuChooseString.
            contentQuAdapter.setOnItemClickListener { _, _, position ->
                contentQuBeans.forEachIndexed { index, dislikeFeedBackBean ->
                    if (position == index) {
                        if (dislikeFeedBackBean.choose) {
                            dislikeFeedBackBean.choose = false
                            contentQuChooseString.remove(dislikeFeedBackBean.content)
                        } else {
                            contentQuChooseString.add(dislikeFeedBackBean.content)
                            dislikeFeedBackBean.choose = true
                        }
                    }
                }

                contentQuAdapter.notifyDataSetChanged()
            }


            val paiBanBeans = mutableListOf<DislikeFeedBackBean>().apply {
                add(DislikeFeedBackBean("格式错误", false))
                add(DislikeFeedBackBean("存在乱码", false))
                add(DislikeFeedBackBean("内容重复", false))
            }
            val paiBanAdapter =
                ContentQualityAdapter().apply { submitList(paiBanBeans) }
            val paiBanManager = GridLayoutManager(content, 3)
            binding.rvPaiban.layoutManager = paiBanManager
            binding.rvPaiban.adapter = paiBanAdapter
            // Uses the same toggle rule again, with the labels kept in paiBanChooseString.
            paiBanAdapter.setOnItemClickListener { _, _, position ->
                paiBanBeans.forEachIndexed { index, dislikeFeedBackBean ->
                    if (position == index) {
                        if (dislikeFeedBackBean.choose) {
                            dislikeFeedBackBean.choose = false
                            paiBanChooseString.remove(dislikeFeedBackBean.content)
                        } else {
                            paiBanChooseString.add(dislikeFeedBackBean.content)
                            dislikeFeedBackBean.choose = true
                        }
                    }

                }
                paiBanAdapter.notifyDataSetChanged()
            }

            binding.etAdd.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(content: Editable?) {
                    val s = content.toString()
                    // Blank text, including text of only spaces, shows 0/300; otherwise the full
                    // length counts, so " a " shows 3/300.
                    if (s.isNotBlank()) binding.tvInputLimit.text =
                        "${s.length}/300"
                    else binding.tvInputLimit.text = "0/300"
                }
            })

            // The close icon only dismisses; nothing is reported to the caller.
            binding.ivDismiss.onClick {
                dismiss()
            }
        }

        /**
         * 提交反馈内容
         */
        fun submitFeedBackContent(callBack: (ljnlChooseString: List<String>, contentQuChooseString: List<String>, paiBanChooseString: List<String>, String) -> Unit): Build {
            binding.btUpload.onClick {
                val s = binding.etAdd.text.toString()
                // Upload is refused with a toast only when all three lists are empty and the text
                // is blank; one chip alone, or text alone, is enough.
                if (ljnlChooseString.isEmpty() && contentQuChooseString.isEmpty() && paiBanChooseString.isEmpty()) {
                    if (s.isBlank()) {
                        ToastUtils.showShort("请选择或者填写反馈内容")
                        return@onClick
                    }
                }
                // The callback receives the builder's own mutable lists rather than copies, and
                // this handler does not dismiss the dialog, so later taps still change the lists
                // the caller holds.
                callBack.invoke(ljnlChooseString, contentQuChooseString, paiBanChooseString, s)
            }
            return this
        }

    }
}
