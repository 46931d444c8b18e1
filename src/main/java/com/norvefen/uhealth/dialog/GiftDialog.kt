/*
 * Shows a bottom feedback sheet that cannot be closed by back or by an outside touch, only by its
 * dismiss view. The user picks one of five satisfaction levels. That choice enables submit,
 * reveals the top section and swaps in a level-specific set of tag chips. Tags toggle
 * independently, and the comment box shows a live character count. subMite wires the submit button
 * to build a GiftSubmitModel from the chosen level, the chosen tags and the typed text, then hands
 * it to the callback without closing the dialog.
 */
package com.norvefen.uhealth.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.GiftAdapter
import com.norvefen.uhealth.adapter.GiftFaceAdapter
import com.norvefen.uhealth.databinding.DialogGifteBinding
import com.norvefen.uhealth.ext.isGone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.FeedBackModel
import com.norvefen.uhealth.viewModel.model.GiftModel
import com.norvefen.uhealth.viewModel.model.GiftSubmitModel
import com.norvefen.uhealth.widget.FlowLayoutManager

class GiftDialog {

    class Build(content: Context) : BaseDialog.Builder<Build>(content) {

        val binding: DialogGifteBinding

        /**
         * Five levels in ascending satisfaction. Each carries its label, two icon resources and a
         * chose flag that the click handler keeps exclusive.
         */
        val list = ArrayList<GiftModel>()
        lateinit var adapter: GiftAdapter

        val feedBackRecyclerAdapter = GiftFaceAdapter()

        /**
         * Starts empty, so no tags appear until a level is picked. setNewUi replaces it with a new
         * list rather than editing it in place.
         */
        var questionList = ArrayList<FeedBackModel>()

        init {
            setContentView(R.layout.dialog_gifte)

            val view = getContentView()!!
            binding = DialogGifteBinding.bind(view)
            setCanceledOnTouchOutside(false)
            setCancelable(false)

            setGravity(Gravity.BOTTOM)
            binding.edInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Counts the whole field after each change; for example, seven typed
                    // characters show 7/100. The 100 is fixed text in this label.
                    binding.tvNumber.text = "${AtyUtils.getText(binding.edInput).length}/100"
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
            binding.dismiss.onClick {
                dismiss()
            }
            list.add(GiftModel("非常不满意", R.mipmap.icon_gift1, R.mipmap.icon_gift12, false))
            list.add(GiftModel("不满意", R.mipmap.icon_gift13, R.mipmap.icon_gift14, false))
            list.add(GiftModel("一般", R.mipmap.icon_gift15, R.mipmap.icon_gift16, false))
            list.add(GiftModel("满意", R.mipmap.icon_gift17, R.mipmap.icon_gift18, false))
            list.add(GiftModel("非常满意", R.mipmap.icon_gift19, R.mipmap.icon_gift120, false))
            adapter = GiftAdapter(list)
            binding.recyclerView.adapter = adapter

            adapter.setOnItemClickListener { _, _, position ->
                adapter.data.forEach {
                    it.chose = false
                }
                adapter.getItem(position)?.chose = true
                adapter.notifyDataSetChanged()

                setNewUi(position)

            }

            binding.lvFeedbackQuestion.layoutManager = FlowLayoutManager()
            binding.lvFeedbackQuestion.adapter = feedBackRecyclerAdapter
            feedBackRecyclerAdapter.submitList(questionList)
            // Each tap flips a tag, so any number of tags can be chosen. The state lives in the
            // FeedBackModel items until the list is replaced.
            feedBackRecyclerAdapter.setOnItemClickListener { _, _, position ->
                feedBackRecyclerAdapter.getItem(position)?.choose =
                    !feedBackRecyclerAdapter.getItem(position)?.choose!!
                feedBackRecyclerAdapter.notifyDataSetChanged()

            }

        }

        /**
         * Enabling submit and showing llTop repeat on every pick. Each branch builds fresh
         * FeedBackModel objects, so switching level discards tags chosen under the previous one.
         * Levels 0 to 2 offer six tags and levels 3 and 4 offer five; a position outside 0 to 4
         * keeps the current list.
         */
        @SuppressLint("SetTextI18n")
        fun setNewUi(pos: Int) {

            binding.tvSubmit.isEnabled = true
            if (binding.llTop.isGone)
                binding.llTop.visible()

            when (pos) {
                0 -> {
                    questionList = arrayListOf(
                        FeedBackModel("卡顿崩溃", false),
                        FeedBackModel("操作混乱", false),
                        FeedBackModel("功能异常", false),
                        FeedBackModel("响应慢", false),
                        FeedBackModel("专业性差", false),
                        FeedBackModel("数据同步异常", false)
                    )
                }
                1 -> {
                    questionList = arrayListOf(
                        FeedBackModel("偶尔闪退", false),
                        FeedBackModel("使用复杂", false),
                        FeedBackModel("功能不全", false),
                        FeedBackModel("响应延迟", false),
                        FeedBackModel("界面杂乱", false),
                        FeedBackModel("数据同步异常", false)
                    )

                }
                2 -> {
                    questionList = arrayListOf(
                        FeedBackModel("较为稳定", false),
                        FeedBackModel("操作略繁琐", false),
                        FeedBackModel("功能够用", false),
                        FeedBackModel("界面普通", false),
                        FeedBackModel("界面杂乱", false),
                        FeedBackModel("数据同步正常", false)
                    )
                }
                3 -> {
                    questionList = arrayListOf(
                        FeedBackModel("流畅稳定", false),
                        FeedBackModel("操作直观", false),
                        FeedBackModel("功能完善", false),
                        FeedBackModel("界面美观", false),
                        FeedBackModel("数据分析准确", false),
                    )


                }
                4 -> {
                    questionList = arrayListOf(
                        FeedBackModel("流畅稳定", false),
                        FeedBackModel("操作便捷", false),
                        FeedBackModel("功能丰富", false),
                        FeedBackModel("界面美观", false),
                        FeedBackModel("数据分析准确", false),
                    )
                }
            }
            feedBackRecyclerAdapter.submitList(questionList)

        }

        /**
         * Only registers the click handler. The callback receives the model while the dialog stays
         * open, so closing it is up to the caller.
         */
        fun subMite(call: (GiftSubmitModel) -> Unit): Build {

            binding.tvSubmit.onClick {
                val model = GiftSubmitModel()
                model.userId = MyMkv.getUserId()
                // The click handler keeps at most one level chosen. If none is chosen, level keeps
                // whatever GiftSubmitModel starts with.
                adapter.data.forEach {
                    if (it.chose) {
                        model.level = it.name
                    }
                }
                val stringBuffer = StringBuffer()
                feedBackRecyclerAdapter.items.forEach {
                    if (it.choose) {
                        // A comma goes before every tag but the first. Choosing the first and
                        // third tags of level 3 gives 流畅稳定,功能完善, and choosing none gives an empty
                        // string.
                        if (stringBuffer.isNotEmpty()) {
                            stringBuffer.append(",")
                        }
                        stringBuffer.append(it.string)

                    }

                }
                model.options = stringBuffer.toString()
                model.content = AtyUtils.getText(binding.edInput)
                call(model)
            }



            return this
        }

    }


}
