/*
 * Offers a bottom sheet listing five repeat options in a three-column grid, so they fill one row
 * of three and one row of two. Tapping an item marks it as selected in the adapter. getResult
 * wires OK to pass the selected option's text to a callback and then close the dialog.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.AreaAdapter
import com.norvefen.uhealth.databinding.DialogListBinding
import com.norvefen.uhealth.ext.onClick

class ReminderDialog {

    class Build(content: Context) : BaseDialog.Builder<Build>(content) {

        val list = arrayListOf("一次性活动", "每天", "周一至周五","每周","每月")
        val areaAdapter: AreaAdapter = AreaAdapter()
        val binding: DialogListBinding

        init {
            setContentView(R.layout.dialog_list)
            binding = DialogListBinding.bind(contentView!!)
            binding.tvTitle.text = "重复"
            binding.recyclerView.layoutManager = GridLayoutManager(content, 3)
            binding.recyclerView.adapter = areaAdapter
            areaAdapter.submitList(list)
            areaAdapter.setOnItemClickListener { _, _, position ->
                areaAdapter.setSelectedPos(position)
            }
            binding.dismiss.onClick { dismiss() }
            setGravity(Gravity.BOTTOM)
        }

        /**
         * Until this is called, OK does nothing. It returns the builder so calls can be chained.
         */
        fun getResult(callBack: (item: String) -> Unit) : Build {
            binding.btOk.onClick {
                // Reads the item at the adapter's stored position; the !! throws if no item sits
                // at that position.
                val item = areaAdapter.getItem(areaAdapter.position)!!
                callBack(item)
                dismiss()
            }
            return this
        }

    }

}
