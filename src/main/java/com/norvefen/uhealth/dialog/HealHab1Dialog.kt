/*
 * Shows a bottom sheet listing the "sys_activity" labels from DictLabelManger as a single-column
 * list in which one row can be selected. Tapping a row moves the adapter's selection. getResult
 * wires the OK button and can preselect a row from a previous value.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.ActivityLevelAdapter
import com.norvefen.uhealth.databinding.DialogListBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.DictLabelManger

class HealHab1Dialog {
    class Build(content: Context): BaseDialog.Builder<Build>(content) {
        val binding: DialogListBinding
        val activityLevelAdapter = ActivityLevelAdapter()

        init {
            setContentView(R.layout.dialog_list)
            setGravity(Gravity.BOTTOM)
            binding = DialogListBinding.bind(contentView!!)
            binding.tvTitle.text = "活动水平"
            binding.recyclerView.layoutManager = GridLayoutManager(content, 1)
            binding.recyclerView.adapter = activityLevelAdapter
            // The list comes from the shared dictionary instance at construction time, so labels
            // loaded later do not appear in an already built dialog.
            activityLevelAdapter.submitList(DictLabelManger.getInstance().get("sys_activity"))
            activityLevelAdapter.setOnItemClickListener { _, _, position ->
                activityLevelAdapter.setSelectedPos(position)
            }
            binding.dismiss.onClick {
                dismiss()
            }
        }


        /**
         * Call this after construction so that the adapter already holds its items when the
         * preselection loop runs.
         */
        fun getResult(value: String?, callBack: (String) -> Unit): Build {

            binding.btOk.onClick {
                // Reads the adapter's current position; if that yields no item, the callback is
                // skipped and the dialog stays open.
                val currentItem = activityLevelAdapter.getItem(activityLevelAdapter.position)
                currentItem?.let {
                    // Only the text before the first "|" is returned; for example, "A|B" gives
                    // "A", and a label without "|" is returned whole.
                    callBack(if (currentItem.dictLabel.contains("|"))currentItem.dictLabel.split("|")[0] else currentItem.dictLabel)
                    dismiss()
                }
            }
            value?.takeIf { it.isNotEmpty() }?.let {
                // Preselection uses contains, not equality, so every label containing value
                // matches and the last match stays selected. An empty value keeps the first row.
                activityLevelAdapter.items.forEachIndexed { index, familyUser ->
                    if (familyUser.dictLabel.contains(it)) {
                        activityLevelAdapter.setSelectedPos(index)
                    }
                }
            }
            return this
        }
    }
}
