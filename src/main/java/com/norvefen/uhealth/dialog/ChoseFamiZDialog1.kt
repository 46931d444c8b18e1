/*
 * Shows family members from a FamilyUser list in a popup backed by FamilyPopAdapter, and a tap on
 * llFather dismisses it. submitList can first insert an "全部" entry whose id, sex and userId are
 * empty. getResult attaches the click handler that reports the tapped user and closes the popup.
 * setDictLabel marks the user with a given id as chosen.
 */
package com.norvefen.uhealth.dialog

import android.content.Context

import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.FamilyPopAdapter
import com.norvefen.uhealth.databinding.Devicebodtypepop2Binding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.viewModel.model.FamilyUser

class ChoseFamiZDialog1 {


    class Build(content: Context) : BasePopupWindow.Builder<Build>(content) {

        val adapter = FamilyPopAdapter()

        val binding: Devicebodtypepop2Binding


        init {
            setContentView(R.layout.devicebodtypepop2)
            binding = Devicebodtypepop2Binding.bind(contentView!!)

            binding.recyclerView.adapter = adapter

            binding.llFather.onClick {
                dismiss()
            }

        }

        fun submitList(listValue: ArrayList<FamilyUser>? , showALL : Boolean = true) {

            // The entry is inserted into the caller's own list, so passing the same list twice
            // with showALL true adds two "全部" rows; a null list gets nothing added.
            if (showALL)
                listValue?.add(0,
                    FamilyUser(
                        sex = "",
                        id = "",
                        nickName = "全部",
                        chose = false,
                        userId = ""
                    )
                )

            adapter.submitList(listValue)

        }

        /**
         * Until this is called, item taps do nothing; each call replaces the previous click
         * listener.
         */
        fun getResult(call: (famiUser: FamilyUser) -> Unit) {
            adapter.setOnItemClickListener { datper, view, i ->
                val item = adapter.getItem(i)
                if (item != null)
                    call.invoke(item)

                dismiss()

            }
        }


        /**
         * Every item is reset first so at most the matching ids stay chosen; passing an empty id
         * marks the "全部" row, whose id is empty.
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
            adapter.notifyDataSetChanged()

        }

    }


}
