/*
 * OK-style dialog. It shows HTML content and extra fluctuation text picked by a type key, and its
 * sllOk button dismisses it. setText fills the content and chooses, per type, whether the tvBd
 * block shows.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.text.Html
import android.view.View

import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.DialogBodyIndexBinding
import com.norvefen.uhealth.ext.onClick

class BodyIndexTipsDialog {
    class Build(content: Context) : BaseDialog.Builder<Build>(content){
        private val binding: DialogBodyIndexBinding

        init {
            setContentView(R.layout.dialog_body_index)
            binding = DialogBodyIndexBinding.bind(contentView!!)
            binding.sllOk.onClick {
                dismiss()
            }
        }

        fun getBinding() : DialogBodyIndexBinding{
            return binding
        }
        /**
         * The glucose types append lixiangText and zhuyiText to the labels' current text. Calling
         * this twice appends them twice. Any unlisted type sets only the content and leaves tvBd's
         * visibility unchanged.
         */
        fun setText(content: String,type : String,lixiangText : String,zhuyiText : String) {
            binding.tvContent.text = Html.fromHtml(content)
            when (type){
                "glucose" -> {
                    binding.tvLixiangbodong.text = binding.tvLixiangbodong.text.toString() + lixiangText.toString()
                    binding.tvZhuyibodong.text = binding.tvZhuyibodong.text.toString() + zhuyiText.toString()
                    binding.tvBd.visibility = View.VISIBLE
                }
                "glucosebianyi" -> {
                    binding.tvLixiangbodong.text = binding.tvLixiangbodong.text.toString() + lixiangText.toString()
                    binding.tvZhuyibodong.text = binding.tvZhuyibodong.text.toString() + zhuyiText.toString()
                    binding.tvBd.visibility = View.VISIBLE
                }
                "breath" -> {
                    binding.tvBd.visibility = View.GONE
                }
                "tir" -> {
                    binding.tvBd.visibility = View.GONE
                }
            }
        }
    }
}
