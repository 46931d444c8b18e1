/*
 * Shows a bottom sheet for exercise frequency where the user picks one label from a two-column
 * grid and confirms it. getResult wires the OK button to pass the selected label back, and
 * preselects the label that matches the caller's current value.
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

class FrequencyExerciseDialog {
    class Build(content: Context) : BaseDialog.Builder<Build>(content) {
        val binding: DialogListBinding

        /**
         * Fallback labels. They are replaced wholesale by the sys_exercise_frequency dictionary
         * whenever it returns a list, even an empty one.
         */
        val list = arrayListOf("每周6次及以上", "每周3至5次", "每周1至3次", "每月1-2次", "几乎不运动")
        val areaAdapter = AreaAdapter()

        init {
            setContentView(R.layout.dialog_list)
            setGravity(Gravity.BOTTOM)
            val view = getContentView()!!
            binding = DialogListBinding.bind(view)
            binding.tvTitle.text = "运动频次"
            binding.recyclerView.layoutManager = GridLayoutManager(content, 2)
            binding.recyclerView.adapter = areaAdapter

            DictLabelManger.getInstance().get("sys_exercise_frequency")?.let { list ->
                this.list.clear()
                list.forEach { model ->
                    this.list.add(model.dictLabel)
                }
            }
            areaAdapter.submitList(list)
            areaAdapter.setOnItemClickListener { _, _, position ->
                areaAdapter.setSelectedPos(position)
            }
            binding.dismiss.onClick { dismiss() }
        }

        fun getResult(value: String?, callBack: (String) -> Unit): Build {

            binding.btOk.onClick {
                callBack(areaAdapter.getItem(areaAdapter.position)!!)
                dismiss()
            }
            // A null value leaves the selection untouched, and a value absent from the list
            // selects nothing. If the value matched more than one label, the last match would win,
            // because the loop does not stop early.
            value?.let {
                list.forEachIndexed { index, s ->
                    if (s == value)
                        areaAdapter.setSelectedPos(index)
                }
            }
            return this
        }


    }

}
