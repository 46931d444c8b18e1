/*
 * Builds a popup with the background dimmed to half, offering a 7-day or a 30-day choice.
 * getResult connects each option's click to a callback with 7 or 30, and setDays colours the
 * current choice with themeColor and the other with textColor.
 */
package com.norvefen.uhealth.dialog

import android.content.Context

import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.databinding.PopDaysChoseBinding
import com.norvefen.uhealth.ext.onClick

class DaysChosePop {


    class Build(content: Context) : BasePopupWindow.Builder<Build>(content) {


        val binding: PopDaysChoseBinding


        init {
            setContentView(R.layout.pop_days_chose)

            setBackgroundDimAmount(0.50f)

            binding = PopDaysChoseBinding.bind(contentView!!)

        }

        /**
         * Neither click dismisses the popup; the callback must do so if needed.
         */
        fun getResult(call:  (days : Int) -> Unit) {

           binding.tvSenven.onClick {
               call.invoke(7)
           }
           binding.tvshtre.onClick {
               call.invoke(30)

           }
        }


        /**
         * Only the exact string "7" highlights the 7-day option; any other value, such as "14",
         * highlights the 30-day option.
         */
        fun setDays(day : String){
            if (day == "7"){
                binding.tvSenven.setTextColor(binding.tvSenven.context.color(R.color.themeColor))
                binding.tvshtre.setTextColor(binding.tvSenven.context.color(R.color.textColor))


            }else{
                binding.tvshtre.setTextColor(binding.tvSenven.context.color(R.color.themeColor))
                binding.tvSenven.setTextColor(binding.tvSenven.context.color(R.color.textColor))
            }
        }


    }
}
