/*
 * Shows a bottom dialog that lists age-of-onset options in a two-column grid. The options come
 * from the "sys_illness_age" dictionary when it is present, and otherwise from two built-in
 * labels. The constructor builds the list and the adapter, and getResult must then be called to
 * wire the confirm button and preselect the caller's current value.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.AreaAdapter
import com.norvefen.uhealth.databinding.DialogListBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.DictLabelManger

class AgeOnsetDialog {
    class Build(content: Context) : BaseDialog.Builder<Build?>(content) {
        /**
         * These fallback labels are used only when the dictionary lookup returns null.
         */
        val list = arrayListOf("50岁之前", "50岁之后")
        val areaAdapter: AreaAdapter = AreaAdapter()
        val binding: DialogListBinding

        init {
            setContentView(R.layout.dialog_list)
            setGravity(Gravity.BOTTOM)
            binding = DialogListBinding.bind(getContentView()!!)
            binding.tvTitle.text = "发病年龄"
            binding.recyclerView.layoutManager = GridLayoutManager(content, 2)
            binding.recyclerView.adapter = areaAdapter
            val diseaseNameList = DictLabelManger.instance["sys_illness_age"]
            // Any non-null result replaces the fallback labels entirely, so an empty dictionary
            // list leaves the grid empty.
            diseaseNameList?.let {
                list.clear()
            }
            diseaseNameList?.forEach {
                list.add(it.dictLabel)
            }
            areaAdapter.submitList(list)


            areaAdapter.setOnItemClickListener { _, _, position ->
                areaAdapter.setSelectedPos(position)
            }
            binding.dismiss.onClick {
                dismiss()
            }

        }

        fun getResult(value: String, callBack: ((String) -> Unit)): Build {
            binding.btOk.onClick {
                callBack(areaAdapter.getItem(areaAdapter.position)!!)
                dismiss()
            }


            // Labels are matched exactly. With duplicate labels the last match stays selected, and
            // no match leaves the selection unchanged.
            list.forEachIndexed { index, str ->
                if (str == value) {
                    areaAdapter.setSelectedPos(index)
                }
            }
            return this
        }


    }
}
