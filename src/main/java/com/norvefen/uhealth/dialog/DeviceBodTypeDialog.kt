/*
 * Shows a list of measurement types in a popup backed by DeviceBodyTypeAdapter, and a tap on
 * llFather dismisses it. At creation the adapter receives copies of the items from getDictLabel,
 * or an empty list when that returns null. getResult wires item taps to select the tapped row,
 * report its DictLabelModel and close the popup. setDictLabel moves the selection to the row whose
 * dictValue matches the given item.
 */
package com.norvefen.uhealth.dialog

import android.content.Context

import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.DeviceBodyTypeAdapter
import com.norvefen.uhealth.base.getDictLabel
import com.norvefen.uhealth.databinding.DevicebodtypedialogBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.viewModel.model.DictLabelModel

class DeviceBodTypeDialog {


    class Build(content: Context) : BasePopupWindow.Builder<Build>(content) {

        val adapter = DeviceBodyTypeAdapter()



        val binding: DevicebodtypedialogBinding


        init {

            setContentView(R.layout.devicebodtypedialog)
            binding = DevicebodtypedialogBinding.bind(contentView!!)

            binding.recyclerView.adapter = adapter

            binding.llFather.onClick {
                dismiss()
            }
            val list = arrayListOf<DictLabelModel>(
                DictLabelModel(dictValue = "weight", dictLabel = "体重", chose = false),
                DictLabelModel(dictValue = "bloodSugar", dictLabel = "血糖", chose = false),
                DictLabelModel(dictValue = "bloodPressure", dictLabel = "血压", chose = false),
                DictLabelModel(dictValue = "uricacid", dictLabel = "尿酸", chose = false),
                DictLabelModel(dictValue = "heartRate", dictLabel = "脉率", chose = false),
                DictLabelModel(dictValue = "spo2", dictLabel = "血氧饱和度", chose = false),
                DictLabelModel(dictValue = "temperature", dictLabel = "体温", chose = false),
                DictLabelModel(dictValue = "ahi", dictLabel = "呼吸事件", chose = false),
            )
            list.clear()

            getDictLabel()?.let {
                list.clear()
                // Each item is copied so the adapter holds its own instances rather than the ones
                // getDictLabel returned.
                it.forEach { list.add(it.copy()) }
            }




            adapter.submitList(list)

        }

        /**
         * Selection is updated before the callback, so the adapter already marks the tapped row
         * when the caller receives the item.
         */
        fun getResult(call: (dict: DictLabelModel) -> Unit) {
            adapter.setOnItemClickListener { datper, view, i ->

                adapter.setSelectedPos(i)
                val item = adapter.getItem(i)
                if (item != null)
                    call.invoke(item)

                dismiss()

            }
        }


        /**
         * A null item leaves the selection unchanged, and so does an item with no matching
         * dictValue; if several rows share the dictValue, setSelectedPos runs for each and the
         * last index wins.
         */
        fun setDictLabel(item: DictLabelModel?) {

            if (item == null) return
            adapter.items.forEachIndexed { index, it ->
                if (item.dictValue == it.dictValue) {
                    adapter.setSelectedPos(index)
                }
            }


        }

    }


}
