/*
 * Popup menu with three entries, each reporting a fixed id to a single callback: 0 for measure, 1
 * for the one labelled 分机, and 2 for add reminder. getResult must run before the entries respond.
 * Other methods toggle the reminder entry with its divider and the measure entry.
 */
package com.norvefen.uhealth.dialog

import android.content.Context

import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.PopBodyindexrightBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible

class BodyIndexRightPop {
    class Build(content : Context) : BasePopupWindow.Builder<Build>(content) {
        private val binding: PopBodyindexrightBinding
        init {
            setContentView(R.layout.pop_bodyindexright)
            binding = PopBodyindexrightBinding.bind(contentView!!)
        }
        fun getBinding() = binding
        fun getResult(call: (id:Int)->Unit){
            binding.tvCeLiang.onClick { //测量
                call.invoke(0)
            }
            binding.tvFenJi.onClick {//分机
                call.invoke(1)
            }
            binding.tvAddRemid.onClick { //添加提醒
                call.invoke(2)
            }
        }
        /**
         * Shows the reminder entry together with its divider, line2.
         */
        fun showRemid(){
            binding.tvAddRemid.visible()
            binding.line2.visible()
        }
       /**
        * Hides the measure entry, which showeTvCeLiang brings back.
        */
       fun dimisTvCeLiang(){
           binding.tvCeLiang.gone()
       }
        fun showeTvCeLiang(){
            binding.tvCeLiang.visible()
        }
    }
}
