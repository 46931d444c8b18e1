/*
 * Builds a popup with up to two item rows and a delete row for a blood-pressure device. An empty
 * item string hides that row and its divider line. popItemClick wires each row's click to one
 * callback that receives the view's tag as a string. The delete row first asks for confirmation in
 * a TipsDialog and calls the callback only after the result comes back.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.PopBpHelpBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.viewModel.repository.DeviceRepository

/**
 * 血压设备帮助弹窗
 */
class BpHelpPop {

    class Build(
        content: Context,
        item1: String,
        item2: String
    ) : BasePopupWindow.Builder<Build>(content) {

        val repository by lazy { DeviceRepository() }

        val binding: PopBpHelpBinding

        init {
            setContentView(R.layout.pop_bp_help)
            binding = PopBpHelpBinding.bind(contentView!!)
            if(item1.isEmpty()){
                binding.line1.gone()
                binding.tvItem1.gone()
            }else{
                binding.tvItem1.text = item1
            }
            if(item2.isEmpty()){
                binding.tvItem2.visibility = View.GONE
                binding.line2.gone()
                binding.tvItem2.gone()
            }else{
                binding.tvItem2.text = item2
            }
        }

        /**
         * Call this after construction; it returns the builder so calls can be chained.
         */
        fun popItemClick(call: (String) ->Unit):Build{
            binding.tvDelete.onClick {
                TipsDialog.Build(context).apply {
                    setGravity(Gravity.CENTER)
                    setText("确定解绑该设备?", "确定")
                    getResult {
                        // this@Build is needed because inside apply `this` is the TipsDialog
                        // builder; a null tag is passed on as the string "null".
                        call(this@Build.binding.tvDelete.tag.toString())
                    }
                    show()
                }
            }
            binding.tvItem1.onClick {
                call(binding.tvItem1.tag.toString())
            }
            binding.tvItem2.onClick {
                call(binding.tvItem2.tag.toString())
            }
            return this
        }

    }
}
