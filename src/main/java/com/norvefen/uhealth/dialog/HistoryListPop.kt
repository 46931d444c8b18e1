/*
 * Builds a popup window from hitory_pop whose dismiss view closes it; the binding is exposed so
 * callers can fill or wire the rest.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.HitoryPopBinding
import com.norvefen.uhealth.ext.onClick

class HistoryListPop {
    class Build(content: Context) : BasePopupWindow.Builder<Build>(content) {

        val binding: HitoryPopBinding

        init {
            setContentView(R.layout.hitory_pop)
            binding = HitoryPopBinding.bind(contentView!!)
            binding.dismiss.onClick { dismiss() }
        }
    }
}
