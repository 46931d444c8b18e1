/*
 * Builds a popup with a delete row. getResult registers a callback that runs when the row is
 * tapped and then dismisses the popup, and it returns the builder so calls can be chained.
 */
package com.norvefen.uhealth.dialog

import android.content.Context

import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.PopDeleteAiCahtBinding
import com.norvefen.uhealth.ext.onClick

class DelteAiCahtPop {


    class Build(content: Context) : BasePopupWindow.Builder<Build>(content) {


        val binding: PopDeleteAiCahtBinding


        init {
            setContentView(R.layout.pop_delete_ai_caht)
            binding = PopDeleteAiCahtBinding.bind(contentView!!)


        }

        fun getResult(call:  () -> Unit): Build {

           binding.lldelete.onClick {
               // The callback runs before dismiss(), so it still sees the popup open.
               call.invoke()
               dismiss()

           }
            return this;
        }


    }
}
