/*
 * Shows a bottom-anchored dialog of family-relationship labels in a three-column grid and reports
 * the chosen label. The init blocks run in declaration order, so the layout is set before the
 * binding is created, and the list is then filled and handed to the adapter. The caller then
 * chains getResult, which preselects the label matching the current value and makes the confirm
 * button return the selected label.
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

class KinshipDialog {
    class Build(content: Context) : BaseDialog.Builder<Build>(content) {


        init {
            setContentView(R.layout.dialog_list)
            setGravity(Gravity.BOTTOM)
        }

        val binding=DialogListBinding.bind(contentView!!)

        val areaAdapter = AreaAdapter()
        val list=arrayListOf("爸爸","妈妈","(外)祖父母","儿子","女儿","兄弟姐妹")

        init{
            binding.tvTitle.text = "亲属关系"
            binding.recyclerView.layoutManager = GridLayoutManager(content,3)
            binding.recyclerView.adapter=areaAdapter

            val dictList=DictLabelManger.getInstance().get("sys_family")
            // Any non-null dictionary list, even an empty one, replaces the six built-in labels,
            // so an empty cached dictionary leaves the grid empty.
            if(dictList!=null)
                list.clear()
            dictList?.forEach {
                list.add(it.dictLabel)
            }
            areaAdapter.submitList(list)

            areaAdapter.setOnItemClickListener { _, _, position ->
                areaAdapter.setSelectedPos(position)
            }

            binding.dismiss.onClick { dismiss() }

        }

        fun getResult(value:String,callBack: (String) -> Unit):Build{
            binding.btOk.onClick {
                // The !! throws if getItem returns null for the adapter's current position.
                callBack(areaAdapter.getItem(areaAdapter.position)!!)
                dismiss()
            }
            list.forEachIndexed { index, s ->
                if (s==value)
                    areaAdapter.setSelectedPos(index)
            }

            return this
        }


    }
}
