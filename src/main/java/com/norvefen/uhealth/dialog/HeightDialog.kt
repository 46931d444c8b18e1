/*
 * Shows a ruler picker for one of three measurements, chosen by type. setUiData sets the title,
 * unit and ruler range and mirrors every ruler change into tvValue. getResult passes back the text
 * currently shown in tvValue, so the caller receives that string as displayed, not a number.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.DialogHeightBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils

class HeightDialog {

    class Build(content: Context): BaseDialog.Builder<Build>(content) {

        val binding: DialogHeightBinding

        init {
            setContentView(R.layout.dialog_height)
            binding = DialogHeightBinding.bind(contentView!!)
            binding.dismiss.onClick { dismiss() }
        }

        /**
         * getResult returns Unit rather than Build, so it cannot be chained with the builder
         * calls.
         */
        fun getResult(callback:(String)->Unit){
            binding.btOk.onClick {
                val text = AtyUtils.getText(binding.tvValue)
                callback(text)
                dismiss()
            }
        }


        /**
         * Each type raises a value below its range floor to that floor; for example, type 1 with
         * value 0 starts at 50. Any type other than 1, 2 or 3 leaves the title, unit and ruler
         * untouched.
         */
        fun setUiData(type: Int, value: Float) {
            when(type){
                1->{
                    binding.tvPre.text = "cm"
                    binding.title.text = "身高"
                    // Type 1 runs from 50 to 260 in whole steps, and the text drops the fraction,
                    // so 172.6 shows as "172".
                    binding.rulerHeight.setValue(if (value < 50f)50f else value, 50f,260f,1f)
                    binding.tvValue.text = (if (value < 50f)50f else value).toInt().toString()
                }
                2->{
                    binding.title.text = "体重"
                    binding.tvPre.text = "kg"
                    // Type 2 runs from 10 to 250 in steps of 0.1 and keeps the decimal in the
                    // text, such as "10.0".
                    binding.rulerHeight.setValue(if (value < 10f)10f else value, 10f,250f,0.1f)
                    binding.tvValue.text = (if (value < 10f)10f else value).toString()
                }
                3->{
                    binding.title.text = "腰围"
                    binding.tvPre.text = "cm"
                    binding.rulerHeight.setValue(if (value < 20f)20f else value, 20f,150f,1f)
                    binding.tvValue.text = (if (value < 20f)20f else value).toInt().toString()
                }
            }
            binding.rulerHeight.setOnValueChangeListener{_,value->
               when(type){
                   1,3->{
                       // Types 1 and 3 truncate the ruler value to an integer; type 2 shows the
                       // float as it is.
                       binding.tvValue.text = value.toInt().toString()
                   }
                   2->{
                       binding.tvValue.text = value.toString()
                   }
               }
            }

        }



    }

}
