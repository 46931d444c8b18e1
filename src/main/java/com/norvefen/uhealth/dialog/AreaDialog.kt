/*
 * Shows region labels from the sys_region dictionary in a three-column grid and returns the one
 * the user selects. Both taps and setAre move the adapter's selection. getResult wires the OK
 * button to report the selected item and then close.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.AreaAdapter
import com.norvefen.uhealth.databinding.DialogListBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.DictLabelManger

/**
 * 区域弹窗
 */
class AreaDialog {
    class Build(content: Context) :
        BaseDialog.Builder<Build>(content) {
        val binding: DialogListBinding
        val list = ArrayList<String>()
        val areaAdapter = AreaAdapter()

        init {
            setContentView(R.layout.dialog_list)
            binding = DialogListBinding.bind(contentView!!)
            binding.recyclerView.layoutManager =
                GridLayoutManager(content, 3)
            binding.recyclerView.adapter = areaAdapter

            // If the dictionary has no sys_region entry, the list stays empty.
            DictLabelManger.getInstance().get("sys_region")?.forEach {
                list.add(it.dictLabel)
            }
            areaAdapter.submitList(list)
            areaAdapter.setOnItemClickListener { _, _, position ->
                areaAdapter.setSelectedPos(position)
            }
             binding.dismiss.onClick { dismiss() }
        }

        fun getResult(callBack: (result: String) -> Unit): Build {
            binding.btOk.onClick {
                // Reads the item at the adapter's position; if getItem gives null there, the !!
                // throws.
                callBack.invoke(areaAdapter.getItem(areaAdapter.position)!!)
                dismiss()
            }
            return this
        }

        fun setAre(region: String?) {
            region?.run {
                // Every match sets the selection, so with duplicate labels the last one wins; a
                // null region leaves the selection unchanged.
                list.forEachIndexed { index, s ->
                    if (s == region) {
                        areaAdapter.setSelectedPos(index)
                    }
                }
            }
        }
    }
}
