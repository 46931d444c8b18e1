/*
 * Builds a popup that lists FamilyUser entries, shows which one is chosen and hands the tapped
 * user back to the caller. The caller fills the adapter with submitList and may mark the current
 * user with setDictLabel. It then registers getResult to receive the tapped item.
 */
package com.norvefen.uhealth.dialog

import android.content.Context

import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.FamilyPopAdapter
import com.norvefen.uhealth.databinding.DevicebodtypepopBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.viewModel.model.FamilyUser

import java.util.ArrayList

/**
 * 切换用户  popwindow
 */
class ChoseFamiZDialog {
    class Build(content: Context) : BasePopupWindow.Builder<Build>(content) {
        val adapter = FamilyPopAdapter()
        val binding: DevicebodtypepopBinding

        init {
            setContentView(R.layout.devicebodtypepop)
            // The !! relies on setContentView having run on the line above.
            binding = DevicebodtypepopBinding.bind(contentView!!)
            binding.recyclerView.adapter = adapter
            // Tapping the outer container closes the popup without choosing anyone.
            binding.llFather.onClick {
                dismiss()
            }
        }

        fun submitList(listValue: ArrayList<FamilyUser>?) {
            adapter.submitList(listValue)
        }

        fun getResult(call: (FamilyUser) -> Unit) {
            adapter.setOnItemClickListener { _, _, position ->
                adapter.getItem(position)?.let {
                    call(it)
                }
                dismiss()
            }
        }

        /**
         * First clears every flag, then sets it on each item whose id matches. If there is no
         * match, none stays chosen.
         */
        fun setDictLabel(id: String) {
            adapter.items.forEach {
                it.chose = false
            }
            adapter.items.forEach {
                if (it.id == id) {
                    it.chose = true
                }
            }

            // A full refresh is needed because the flags change in place on the existing items.
            adapter.notifyDataSetChanged()
        }
    }
}
